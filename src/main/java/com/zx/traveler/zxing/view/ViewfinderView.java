package com.zx.traveler.zxing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.zx.traveler.zxing.camera.CameraManager;

/**
 * Lies over the camera preview: darkens all but the framing square, draws its border and a
 * moving scan line, and after a scan shows the frame that held the code inside the square.
 */
public final class ViewfinderView extends View {

	private static final long ANIMATION_DELAY = 80L;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Bitmap resultBitmap;
	private int scanLineTop = -1;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		CameraManager manager = CameraManager.getInstance();
		if (manager == null) {
			return;
		}
		Rect frame = manager.getFramingRect();
		int width = getWidth();
		int height = getHeight();
		paint.setColor(resultBitmap != null ? Color.argb(176, 0, 0, 0) : Color.argb(96, 0, 0, 0));
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);
		if (resultBitmap != null) {
			canvas.drawBitmap(resultBitmap, null, frame, paint);
			return;
		}
		paint.setColor(Color.rgb(255, 138, 0));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		canvas.drawRect(frame, paint);
		paint.setStyle(Paint.Style.FILL);
		if (scanLineTop < frame.top || scanLineTop > frame.bottom - 4) {
			scanLineTop = frame.top;
		}
		canvas.drawRect(frame.left + 8, scanLineTop, frame.right - 8, scanLineTop + 4, paint);
		scanLineTop += 8;
		postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
	}

	/** Back to scanning: the last result picture is dropped. */
	public void drawViewfinder() {
		resultBitmap = null;
		invalidate();
	}

	/** Shows the scanned picture in the frame until the next drawViewfinder. */
	public void drawResultBitmap(Bitmap barcode) {
		resultBitmap = barcode;
		invalidate();
	}
}
