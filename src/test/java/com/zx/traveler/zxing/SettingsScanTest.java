package com.zx.traveler.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.fenrarex.ui.QRCodeActivity;
import com.fenrarex.ui.SettingsTestBase;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.Base64Util;
import com.zx.traveler.zxing.view.CanvasRQ;
import com.zx.traveler.zxing.camera.CameraManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Hashtable;

import standin.service.Store;

/**
 * The scan screen: a camera preview frame holding a QR code (made with zxing's encoder) is decoded and
 * acted on: a business card opens, an order opens, a payment starts, others are refused.
 */
public class SettingsScanTest extends SettingsTestBase {

	@Test
	public void aScannedBusinessCardOpensTheCardPage() {
		String card = "http://127.0.0.1:18088/files/3/appCard.html?userId=MTIz";
		CaptureActivity a = scan(card);
		Intent opened = next(a);
		assertEquals("com.fenrarex.ui.BussinessCodeLookActivity", opened.getComponent().getClassName());
		assertEquals(card, opened.getStringExtra("shopurl"));
	}

	@Test
	public void ordersAndPaymentsOpenTheirScreensAndOtherCodesAreRefused() {
		// the order's code as the order's QR code screen draws it (the order id comes Base64-encoded)
		QRCodeActivity code = start(QRCodeActivity.class,
				intent(QRCodeActivity.class).putExtra("orderId", Base64Util.encode("101")));
		String orderCode = read(((CanvasRQ) code.findViewById(R.id.view_myCanvasRQ)).getQrBitmap());
		CaptureActivity order = scan(orderCode);
		Intent opened = next(order);
		assertEquals("com.fenrarex.ui.MyOrderScanningActivity", opened.getComponent().getClassName());
		assertEquals("101", opened.getStringExtra("orderId"));
		assertEquals(String.valueOf(AppConfig.userId), opened.getStringExtra("userId"));

		CaptureActivity pay = scan("pay?userId=MTIz&toBillId=MTM4MDAwMDAwMDE=&businessTypes=MQ==&userType=Mg==&payMoney=12.5");
		Intent paying = next(pay);
		assertEquals("com.fenrarex.ui.PayActivity", paying.getComponent().getClassName());
		assertEquals("123", paying.getStringExtra("userId"));
		assertEquals("12.5", paying.getStringExtra("payMoney"));

		CaptureActivity invite = scan("http://www.logistics-app.example/portal/invite_register1.html?invitationCode=9");
		assertNull(next(invite));
		assertEquals("您已是示例货运服务用户，请邀请未注册用户。", toast());

		CaptureActivity other = scan("http://www.elsewhere.example/");
		assertNull(next(other));
		assertEquals("亲，不是示例货运服务的二维码！", toast());
		assertTrue(Store.table("invites").all().isEmpty());
	}

	static String read(Bitmap code) {
		int[] pixels = new int[code.getWidth() * code.getHeight()];
		code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
		try {
			return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Opens the scan screen, lets its surface appear and holds the code before the camera. */
	static CaptureActivity scan(String text) {
		ActivityController<CaptureActivity> screen = Robolectric.buildActivity(CaptureActivity.class,
				intent(CaptureActivity.class)).setup();
		CaptureActivity a = screen.get();
		SurfaceView preview = (SurfaceView) a.findViewById(R.id.preview_view);
		a.surfaceCreated(preview.getHolder());
		Camera camera = ReflectionHelpers.getField(CameraManager.getInstance(), "camera");
		Camera.Parameters p = camera.getParameters();
		p.setPreviewSize(320, 240);
		camera.setParameters(p);
		shadowOf(camera).invokePreviewCallback(frame(text, 320, 240));
		waitFor(a::isFinishing);
		screen.pause().stop().destroy();
		return a;
	}

	/** A YUV420 preview frame: the code in the luminance plane, grey colour planes. */
	static byte[] frame(String text, int width, int height) {
		try {
			Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
			hints.put(EncodeHintType.MARGIN, 2);
			BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, height, height, hints);
			byte[] yuv = new byte[width * height * 3 / 2];
			int left = (width - m.getWidth()) / 2;
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					int mx = x - left;
					boolean dark = mx >= 0 && mx < m.getWidth() && y < m.getHeight() && m.get(mx, y);
					yuv[y * width + x] = (byte) (dark ? 16 : 235);
				}
			}
			for (int i = width * height; i < yuv.length; i++) {
				yuv[i] = (byte) 128;
			}
			return yuv;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
