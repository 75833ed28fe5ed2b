package com.zx.traveler.view.cutimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView with a square frame in its middle; the picture is moved and scaled under the frame
 * (by the caller's image matrix) and getCroppedBitmap gives what the frame shows.
 */
public class ImageCut extends ImageView {

	private final Paint shadePaint = new Paint();
	private final Paint framePaint = new Paint();

	public ImageCut(Context context) {
		super(context);
		init();
	}

	public ImageCut(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		shadePaint.setColor(Color.argb(136, 0, 0, 0));
		framePaint.setColor(Color.WHITE);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	/** The square frame: the view's width (or height, if smaller), centred. */
	private Rect frameRect() {
		int side = Math.min(getWidth(), getHeight());
		int left = (getWidth() - side) / 2;
		int top = (getHeight() - side) / 2;
		return new Rect(left, top, left + side, top + side);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Rect frame = frameRect();
		canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
		canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
		canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
		canvas.drawRect(frame, framePaint);
	}

	/**
	 * The part of the picture inside the frame, as placed now; null before the view is laid out.
	 */
	public Bitmap getCroppedBitmap() {
		Rect frame = frameRect();
		if (frame.width() <= 0) {
			return null;
		}
		Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(whole);
		canvas.concat(getImageMatrix());
		if (getDrawable() != null) {
			getDrawable().draw(canvas);
		}
		return Bitmap.createBitmap(whole, frame.left, frame.top, frame.width(), frame.height());
	}
}
