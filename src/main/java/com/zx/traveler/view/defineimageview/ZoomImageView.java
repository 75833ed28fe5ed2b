package com.zx.traveler.view.defineimageview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that grows from the rectangle of the thumbnail it was opened from to the whole view
 * (transformIn) and shrinks back to it (transformOut), telling its ZoomListener when each is done.
 */
public class ZoomImageView extends ImageView {

	public static final int STATE_TRANSFORM_IN = 1;
	public static final int STATE_TRANSFORM_OUT = 2;

	private int originalWidth, originalHeight, originalLocationX, originalLocationY;
	private ZoomListener zoomListener;

	public ZoomImageView(Context context) {
		super(context);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The thumbnail's size and its position on the screen. */
	public void setOriginalRect(int width, int height, int locationX, int locationY) {
		originalWidth = width;
		originalHeight = height;
		originalLocationX = locationX;
		originalLocationY = locationY;
	}

	public void setZoomListener(ZoomListener zoomListener) {
		this.zoomListener = zoomListener;
	}

	public void transformIn() {
		animateZoom(0f, 1f, STATE_TRANSFORM_IN);
	}

	public void transformOut() {
		animateZoom(1f, 0f, STATE_TRANSFORM_OUT);
	}

	/**
	 * Moves between the original rectangle (progress 0) and the whole view (progress 1).
	 */
	private void animateZoom(float from, float to, final int state) {
		ValueAnimator animator = ValueAnimator.ofFloat(from, to);
		animator.setDuration(300);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				applyProgress((Float) animation.getAnimatedValue());
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (zoomListener != null) {
					zoomListener.onZoomEvent(state);
				}
			}
		});
		animator.start();
	}

	private void applyProgress(float progress) {
		if (getWidth() == 0 || getHeight() == 0 || originalWidth == 0 || originalHeight == 0) {
			return;
		}
		float startScaleX = (float) originalWidth / getWidth();
		float startScaleY = (float) originalHeight / getHeight();
		setPivotX(0);
		setPivotY(0);
		setScaleX(startScaleX + (1 - startScaleX) * progress);
		setScaleY(startScaleY + (1 - startScaleY) * progress);
		setTranslationX(originalLocationX * (1 - progress));
		setTranslationY(originalLocationY * (1 - progress));
	}
}
