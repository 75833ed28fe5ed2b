package com.zx.traveler.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.zx.traveler.bean.LoginBean;
import com.zx.traveler.bean.PhotoBean;
import com.zx.traveler.bean.RegistBean;
import com.zx.traveler.bean.SystemConfigBean;
import com.zx.traveler.bean.UpdateVersionConfigBean;
import com.zx.traveler.config.AppConfig;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.service.AccountCodes;
import standin.service.ServiceStub;
import standin.service.Store;

/** HttpManager against the service stand-in: encoding both ways, the answer statuses. */
@RunWith(RobolectricTestRunner.class)
public class ServiceHttpManagerTest {
	private Context context;

	@BeforeClass
	public static void startService() {
		ServiceStub.start();
	}

	@Before
	public void setUp() {
		ServiceStub.reset();
		context = RuntimeEnvironment.getApplication();
		AppConfig.tokenId = "";
		AppConfig.userId = -1;
	}

	private Map<String, Object> request(String inCode, Object... content) {
		Map<String, Object> c = new HashMap<String, Object>();
		for (int i = 0; i < content.length; i += 2) {
			c.put((String) content[i], content[i + 1]);
		}
		Map<String, Object> req = new HashMap<String, Object>();
		req.put("inCode", inCode);
		req.put("tokenId", AppConfig.tokenId);
		req.put("content", c);
		return req;
	}

	private <T> T post(Class<T> bean, String inCode, Object... content) {
		return HttpManager.parseBean(HttpManager.postJson(context, request(inCode, content)), bean);
	}

	@Test
	public void storedConfigComesBackDecodedIntoTheBean() {
		Store.table("config").insert(Store.rec("cfgName", "ABOUT_US", "cfgValue", "关于我们：货运平台", "cfgSystem", 1));

		SystemConfigBean bean = post(SystemConfigBean.class, "50040");

		assertEquals(200, bean.getStatus());
		assertEquals(Store.table("config").size(), bean.getContent().getNumRows());
		String value = null;
		for (UpdateVersionConfigBean item : bean.getContent().getItems()) {
			value = "ABOUT_US".equals(item.getCfgName()) ? item.getCfgValue() : value;
		}
		assertEquals("关于我们：货运平台", value);
	}

	@Test
	public void registerThenLoginBySmsCodeAndPasswordGivesATokenThatActsForTheUser() {
		post(RegistBean.class, "40010", "billId", "13800000001");
		RegistBean reg = post(RegistBean.class, "60017", "billId", "13800000001", "userType", "3", "captcha",
				AccountCodes.smsCode("13800000001"), "address", "广州市天河区");
		assertEquals(200, reg.getStatus());
		assertEquals("广州市天河区", Store.table("users").find(reg.getContent().getUserId()).get("address").getAsString());

		assertEquals(501, post(LoginBean.class, "100010", "billId", "13800000001", "validCode", "000000").getStatus());
		post(LoginBean.class, "40010", "billId", "13800000001", "flag", "17");
		LoginBean login = post(LoginBean.class, "100010", "billId", "13800000001", "validCode",
				AccountCodes.smsCode("13800000001"));
		assertEquals("3", login.getContent().getUserType());

		Store.table("users").update(reg.getContent().getUserId(), Store.rec("pwd", "pass1234"));
		assertEquals(501, post(LoginBean.class, "0000", "billId", "13800000001", "pwd", Base64Util.encrypt("pass123")).getStatus());
		login = post(LoginBean.class, "0000", "billId", "13800000001", "pwd", Base64Util.encrypt("pass1234"));
		assertEquals(String.valueOf(reg.getContent().getUserId()), login.getContent().getUserId());

		AppConfig.tokenId = login.getContent().getTokenId();
		post(LoginBean.class, "100011", "loginType", "1");
		assertEquals(1, Store.table("loginReports").where("reportUserId", reg.getContent().getUserId()).size());
	}

	@Test
	public void uploadedFileIsServedBackAtItsUrl() throws Exception {
		File photo = File.createTempFile("photo", ".jpg");
		Files.write(photo.toPath(), new byte[] { 'J', 'P', 'G' });
		Map<String, Object> req = request("60008");

		PhotoBean bean = HttpManager.parseBean(HttpManager.postFile(context, req, photo), PhotoBean.class);

		assertEquals(200, bean.getStatus());
		assertEquals("JPG", HttpManager.httpGet(bean.getContent().getPictureUrl(), new HashMap<String, Object>()));
	}

	@Test
	public void endedOrReplacedLoginIsCleared() {
		assertClearedAfter("unknown-token", 403);

		post(RegistBean.class, "40010", "billId", "13800000002");
		String first = post(RegistBean.class, "60017", "billId", "13800000002", "userType", "1", "captcha",
				AccountCodes.smsCode("13800000002")).getContent().getTokenId();
		post(LoginBean.class, "40010", "billId", "13800000002", "flag", "17");
		post(LoginBean.class, "100010", "billId", "13800000002", "validCode", AccountCodes.smsCode("13800000002"));
		assertClearedAfter(first, 505); // the second login replaced the first one's token
	}

	private void assertClearedAfter(String token, int status) {
		SharedPreferences prefs = context.getSharedPreferences("LogisticShareperference", Context.MODE_PRIVATE);
		prefs.edit().putString("com.zx.traveler.SHARED_TOKENID", token).putBoolean("com.zx.traveler.SHARED_LOGINED", true).commit();
		AppConfig.tokenId = token;
		AppConfig.userId = 7;
		AppConfig.debugMode = true;

		assertEquals(status, post(LoginBean.class, "50086").getStatus());
		assertEquals("", AppConfig.tokenId);
		assertEquals(-1, AppConfig.userId);
		assertFalse(AppConfig.debugMode);
		assertEquals("", prefs.getString("com.zx.traveler.SHARED_TOKENID", null));
		assertFalse(prefs.getBoolean("com.zx.traveler.SHARED_LOGINED", true));
	}

	@Test
	public void refusedRequestGivesNullAndKeepsTheLogin() {
		AppConfig.tokenId = "token-a";
		Map<String, Object> req = request("50040");
		req.put("tokenId", "token-b"); // signed with token-a: the service refuses it with HTTP 403

		assertNull(HttpManager.postJson(context, req));
		assertEquals("token-a", AppConfig.tokenId);
	}
}
