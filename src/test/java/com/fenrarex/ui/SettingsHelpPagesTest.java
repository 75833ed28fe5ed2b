package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;

import org.junit.Test;

/** About us and the help pages open as web pages with their address (nothing is fetched here). */
public class SettingsHelpPagesTest extends SettingsTestBase {

	@Test
	public void aboutUsAndTheHelpGuideOpenTheirPages() {
		AppConfig.currentVersion = 2;
		SystemSetActivity set = start(SystemSetActivity.class, intent(SystemSetActivity.class));
		click(set, R.id.aboutUsLL);
		Intent about = next(set);
		assertEquals("com.fenrarex.ui.NoticeDetailActivity", about.getComponent().getClassName());
		assertEquals("关于我们", about.getStringExtra("title"));
		assertEquals("http://www.traveler-app.example/about_us.html", about.getStringExtra("url"));
		click(set, R.id.helpLL);
		Intent help = next(set);
		assertEquals("帮助指南", help.getStringExtra("title"));
		assertEquals("http://www.logistics-help.example/help/app/help_hz_index.html", help.getStringExtra("url"));

		AboutUsActivity us = start(AboutUsActivity.class, intent(AboutUsActivity.class));
		click(us, R.id.textViewBusiness);
		Intent site = next(us);
		assertEquals("2", site.getStringExtra("url"));
		WebsiteWowllActivity page = start(WebsiteWowllActivity.class, site);
		assertEquals("业务平台", page.getString(R.string.business_platform));
		assertEquals("业务平台", text(page, R.id.textView_websitewowl));
		WebView web = (WebView) page.findViewById(R.id.webView_websitewowl);
		assertEquals("http://www.platform.example", shadowOf(web).getLastLoadedUrl());
	}
}
