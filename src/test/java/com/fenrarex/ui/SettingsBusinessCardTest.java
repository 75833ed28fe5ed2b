package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

import standin.service.Store;

/** 二维码名片: the card's QR code comes from the service and is shared. */
public class SettingsBusinessCardTest extends SettingsTestBase {

	@Test
	public void myCardCodeIsLoadedAndShared() throws Exception {
		AppConfig.qrCodeUrl = "";
		BussinessCardQRCodeActivity.shareUrl = null;
		BussinessCardQRCodeActivity a = start(BussinessCardQRCodeActivity.class,
				intent(BussinessCardQRCodeActivity.class));
		assertEquals("张经理", text(a, R.id.bussiness_card_name_text));
		assertEquals(PHONE, text(a, R.id.bussiness_card_phone_number));
		waitFor(() -> BussinessCardQRCodeActivity.shareUrl != null);
		JsonObject card = Store.table("cards").findBy("userId", me.get("id"));
		assertNotNull(card);
		assertEquals(card.get("qrCodeUrl").getAsString(), BussinessCardQRCodeActivity.shareUrl);

		BufferedImage picture = ImageIO.read(new URL(BussinessCardQRCodeActivity.shareUrl));
		int[] pixels = picture.getRGB(0, 0, picture.getWidth(), picture.getHeight(), null, 0, picture.getWidth());
		String read = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels)))).getText();
		String userId = Base64.encodeToString(me.get("id").getAsString().getBytes("UTF-8"), Base64.NO_WRAP);
		assertTrue(read, read.contains("appCard.html?userId=" + userId));

		click(a, R.id.btn_right);
		latestDialog().findViewById(R.id.inviteQQLL).performClick();
		settle();
		assertTrue(ShadowLog.getLogsForTag("BussinessCardQRCodeActivity").stream()
				.anyMatch(l -> l.msg.startsWith("分享成功")));
	}
}
