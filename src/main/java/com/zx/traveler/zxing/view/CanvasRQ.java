package com.zx.traveler.zxing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * Draws a QR code made with zxing from a text, scaled to fill the view's square.
 */
public class CanvasRQ extends View {

	private static final int QR_SIZE = 400;

	private Bitmap qrBitmap;
	private final Paint paint = new Paint();

	public CanvasRQ(Context context) {
		super(context);
	}

	public CanvasRQ(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Encodes text (UTF-8) as a QR code and shows it; a text zxing cannot encode shows nothing. */
	public void createQrCode(String text) {
		Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		hints.put(EncodeHintType.MARGIN, 1);
		try {
			BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
			int[] pixels = new int[QR_SIZE * QR_SIZE];
			for (int y = 0; y < QR_SIZE; y++) {
				for (int x = 0; x < QR_SIZE; x++) {
					pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			qrBitmap = Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
		} catch (WriterException e) {
			qrBitmap = null;
		}
		invalidate();
	}

	/** The code shown, or null before createQrCode. */
	public Bitmap getQrBitmap() {
		return qrBitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (qrBitmap != null) {
			int side = Math.min(getWidth(), getHeight());
			int left = (getWidth() - side) / 2;
			int top = (getHeight() - side) / 2;
			canvas.drawBitmap(qrBitmap, null, new Rect(left, top, left + side, top + side), paint);
		}
	}
}
