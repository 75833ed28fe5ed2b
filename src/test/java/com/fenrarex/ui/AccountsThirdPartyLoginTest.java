package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.service.Store;

/** WeChat and QQ sign-in through their stand-ins, which answer every sign-in as cancelled by the user. */
public class AccountsThirdPartyLoginTest extends AccountsTestBase {

	/** The login screen; its password page comes first. */
	private static View passwordPage() {
		return start(LoginActivity.class).getWindow().getDecorView();
	}

	@Test
	public void weChatSignInComesBackCancelled() {
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
		click(passwordPage(), R.id.weChatLoginIV);
		Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
		assertEquals("已取消微信登录", ShadowToast.getTextOfLatestToast());
		assertFalse(AppConfig.wxAuthPending);
		assertEquals(true, entry.isFinishing());
		assertEquals(0, Store.table("tokens").size());
	}

	@Test
	public void weChatNeedsTheApp() {
		click(passwordPage(), R.id.weChatLoginIV);
		assertEquals("请先安装微信！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void qqSignInComesBackCancelled() {
		click(passwordPage(), R.id.qqLoginIV);
		waitForToast("授权失败");
		assertFalse(AppConfig.loggedIn);
		assertEquals(0, Store.table("tokens").size());
	}
}
