package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import standin.service.Store;

/** The profile: shown in the user centre, its name and photos edited and saved (with the identity photos). */
public class AccountsProfileTest extends AccountsTestBase {

	/** The user centre, then its 完善资料 entry, loaded from the service. */
	static AuthenUserActivity openProfile() {
		PersonCenterActivity center = start(PersonCenterActivity.class);
		click(center.getWindow().getDecorView(), R.id.authenticLL);
		AuthenUserActivity profile = next(center, AuthenUserActivity.class);
		waitFor(() -> profile.findViewById(R.id.regist2RL).getVisibility() == View.VISIBLE);
		return profile;
	}

	/** Takes a picture for a photo slot with the camera and crops it, as the user does. */
	static void takePhoto(AuthenUserActivity profile, int slot) throws IOException {
		click(profile.getWindow().getDecorView(), slot);
		ShadowDialog.getLatestDialog().findViewById(R.id.capturePicTV).performClick();
		IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		File shot = new File(((android.net.Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		shot.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(shot)) {
			Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);
		IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
		CutPicActivity cut = start(CutPicActivity.class, crop.intent);
		click(cut.getWindow().getDecorView(), R.id.confirm);
		assertTrue(cut.isFinishing());
		shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, null);
	}

	@Test
	public void aPortraitPhotoIsShownUnstretchedForCropping() throws IOException {
		File shot = File.createTempFile("portrait", ".jpg");
		try (FileOutputStream out = new FileOutputStream(shot)) {
			Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		CutPicActivity cut = start(CutPicActivity.class, intent(CutPicActivity.class).putExtra("picturePath", shot.getPath()));
		float[] values = new float[9];
		((ImageView) cut.findViewById(R.id.cutPicView)).getImageMatrix().getValues(values);
		assertEquals(values[Matrix.MSCALE_X], values[Matrix.MSCALE_Y], 0.001f);
	}

	@Test
	public void aPickedPictureNoProviderCanReadIsRefusedWithoutACrash() throws IOException {
		File shot = File.createTempFile("picked", ".jpg");
		CutPicActivity cut = start(CutPicActivity.class, intent(CutPicActivity.class).putExtra("picturePath", shot.getPath()));
		click(cut.getWindow().getDecorView(), R.id.btn_left);
		IntentForResult pick = shadowOf(cut).getNextStartedActivityForResult();
		shadowOf(cut).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(shot)));
		assertEquals(cut.getString(R.string.use_capture), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void profileIsShownAndItsNameAndPhotoAreSaved() throws IOException {
		JsonObject u = user(PHONE, "abc12345", "3", "王师傅");
		signIn(u);
		AuthenUserActivity profile = openProfile();
		View v = profile.getWindow().getDecorView();
		assertEquals("王师傅", text(v, R.id.userNameET));
		assertEquals(PHONE, text(v, R.id.accountsTV));

		takePhoto(profile, R.id.userPhotoLL);
		waitForToast("个人照片上传成功");
		JsonObject photo = Store.table("files").find(u.get("userPriceId").getAsString());
		assertTrue(photo.get("size").getAsInt() > 0);

		type(v, R.id.userNameET, "王大力");
		click(v, R.id.saveBtn);
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		waitForToast("保存成功");
		assertEquals("王大力", u.get("linkMan").getAsString());
		assertEquals("王大力", AppConfig.userName);
		assertEquals(photo.get("url").getAsString(), u.get("userPicture").getAsString());
		assertEquals("N", u.get("flag").getAsString());
	}

	@Test
	public void identityPhotosCompleteTheProfileForReview() throws IOException {
		JsonObject u = user(PHONE, "abc12345", "3", "王师傅");
		signIn(u);
		AuthenUserActivity profile = openProfile();
		int[] slots = { R.id.userPhotoLL, R.id.identifyLL, R.id.handIdentifyLL, R.id.licenseLL };
		String[] done = { "个人照片上传成功", "证件照片上传成功", "手持身份证照片上传成功", "资质照片上传成功" };
		for (int i = 0; i < slots.length; i++) {
			takePhoto(profile, slots[i]);
			waitForToast(done[i]);
		}
		assertEquals("Y", u.get("flag").getAsString());
		assertEquals("2", u.get("checkFlag").getAsString());
		assertEquals(AppConfig.flagYes, AppConfig.echoFlag);
	}

	@Test
	public void companyProfileIsSaved() {
		JsonObject u = user(PHONE, "abc12345", "4", "陈经理");
		signIn(u);
		PersonCenterActivity center = start(PersonCenterActivity.class);
		click(center.getWindow().getDecorView(), R.id.authenticLL);
		AuthenUserActivity profile = next(center, AuthenUserActivity.class);
		waitFor(() -> profile.findViewById(R.id.regist3RL).getVisibility() == View.VISIBLE);
		View v = profile.getWindow().getDecorView();
		assertEquals("陈经理", text(v, R.id.userNameET));
		type(v, R.id.companyNameET, "顺达物流");
		type(v, R.id.leadingNameET, "陈顺达");
		type(v, R.id.companyAddressET, "广州市天河区");
		click(v, R.id.saveBtn);
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		waitFor(() -> u.has("companyName") && "顺达物流".equals(u.get("companyName").getAsString()));
		assertEquals("陈顺达", u.get("legalPerson").getAsString());
		assertEquals("广州市天河区", u.get("companyAddress").getAsString());
	}

	@Test
	public void userCentreRouteRowOpensTheRouteSubscriptions() {
		signIn(user(PHONE, "abc12345", "3", "王师傅"));
		PersonCenterActivity center = start(PersonCenterActivity.class);
		click(center.getWindow().getDecorView(), R.id.ll_person_center_line);
		MyAttentionActivity routes = next(center, MyAttentionActivity.class);
		assertEquals("线路设置", text(routes.getWindow().getDecorView(), R.id.tv_guid1));
	}

	@Test
	public void anotherUsersDetailsAreShown() {
		signIn(user(PHONE, "abc12345", "3", "王师傅"));
		JsonObject other = user("13900000005", "", "9", "李老板");
		android.content.Intent i = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
				UserInfosActivity.class);
		i.putExtra("userId", other.get("id").getAsString());
		i.putExtra("userType", "9");
		i.putExtra("userTypeName", "货主");
		i.putExtra("singleUserType", true);
		UserInfosActivity details = start(UserInfosActivity.class, i);
		View v = details.getWindow().getDecorView();
		waitFor(() -> "李老板".equals(text(v, R.id.tv_userName)));
		assertEquals("13900000005", text(v, R.id.tv_accountsTV));
		assertEquals("货主", text(v, R.id.tv_userTypeTV));
	}

	@Test
	public void aPhotoTappedBeforeTheDetailsArriveOpensNothing() {
		signIn(user(PHONE, "abc12345", "3", "王师傅"));
		JsonObject other = user("13900000005", "", "9", "李老板");
		Intent i = new Intent(app(), UserInfosActivity.class);
		i.putExtra("userId", other.get("id").getAsString());
		i.putExtra("userType", "9");
		i.putExtra("userTypeName", "货主");
		i.putExtra("singleUserType", true);
		UserInfosActivity details = start(UserInfosActivity.class, i);
		click(details, R.id.userPhotoIV);
		click(details, R.id.identifyIV);
		assertNull(next(details));
	}

	@Test
	public void unchangedOrNamelessProfileIsNotSaved() {
		JsonObject u = user(PHONE, "abc12345", "3", "王师傅");
		signIn(u);
		AuthenUserActivity profile = openProfile();
		View v = profile.getWindow().getDecorView();
		click(v, R.id.saveBtn);
		assertEquals("资料没有修改", ShadowToast.getTextOfLatestToast());

		type(v, R.id.userNameET, "");
		click(v, R.id.saveBtn);
		assertEquals("请输入正确的姓名", ShadowToast.getTextOfLatestToast());
		type(v, R.id.userNameET, "王大力");
		type(v, R.id.invitePhoneNumberET, PHONE);
		click(v, R.id.saveBtn);
		assertEquals("邀请人手机号格式不正确", ShadowToast.getTextOfLatestToast());
		settle();
		assertEquals("王师傅", u.get("linkMan").getAsString());
		assertFalse(profile.isFinishing());
	}
}
