package com.zx.traveler.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zx.traveler.zxing.CaptureActivity;
import com.zx.traveler.zxing.camera.CameraManager;

import java.util.Vector;

/**
 * Runs the scan loop of CaptureActivity: asks the camera for a preview frame, has the decode
 * thread read it, and on success hands the result to the activity, else asks for the next frame.
 */
public final class CaptureHandler extends Handler {

	static final int DECODE = 1;
	static final int DECODE_SUCCEEDED = 2;
	static final int DECODE_FAILED = 3;
	static final int QUIT = 4;

	private final CaptureActivity activity;
	private final DecodeThread decodeThread;
	private boolean running;

	public CaptureHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		this.activity = activity;
		decodeThread = new DecodeThread(activity, decodeFormats, characterSet);
		decodeThread.start();
		running = true;
		CameraManager.getInstance().startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case DECODE_SUCCEEDED:
			running = false;
			Bitmap barcode = message.getData() == null ? null
					: (Bitmap) message.getData().getParcelable(DecodeHandler.BARCODE_BITMAP);
			activity.handleDecode((Result) message.obj, barcode);
			break;
		case DECODE_FAILED:
			if (running) {
				CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), DECODE);
			}
			break;
		default:
			break;
		}
	}

	/** Stops the preview and the decode thread; no further result reaches the activity. */
	public void quit() {
		running = false;
		CameraManager.getInstance().stopPreview();
		Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
		try {
			decodeThread.join(500);
		} catch (InterruptedException e) {
			// go on
		}
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}

	private void restartPreviewAndDecode() {
		CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), DECODE);
		activity.drawViewfinder();
	}
}
