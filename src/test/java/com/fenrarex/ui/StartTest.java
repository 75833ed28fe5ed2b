package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.service.ServiceStub;
import standin.service.Store;

/** The start: from the launcher entry of the manifest to the home screen, first run and later runs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() {
		ServiceStub.start();
		ServiceStub.reset();
		AppConfig.debugMode = false;
		AppConfig.userId = -1;
		AppConfig.tokenId = "";
		AppConfig.currentVersion = 1;
	}

	private static Intent launcher() {
		Context app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
		assertEquals(1, found.size());
		return new Intent(main).setClassName(app, found.get(0).activityInfo.name);
	}

	private static String className(Intent intent) {
		return intent.getComponent().getClassName();
	}

	@Test
	public void firstRunGoesThroughTheGuideToTheHomeScreen() throws Exception {
		Activity splash = AppStart.open(launcher());
		assertTrue(splash instanceof MainActivity);
		Intent next = AppStart.drive(splash);
		assertEquals(GuidActivity.class.getName(), className(next));

		Activity guide = AppStart.open(next);
		assertTrue(BaseActivity.logisticPreferences.getBoolean("guidstate", false));
		next = AppStart.drive(guide);
		assertEquals(PropagandaPageActivity.class.getName(), className(next));

		Activity page = AppStart.open(next);
		page.findViewById(R.id.jumpBT).performClick();
		next = shadowOf(page).getNextStartedActivity();
		assertEquals(SearchMode_IndexActivity.class.getName(), className(next));
		Activity home = AppStart.open(next);
		assertEquals("查找货源", ((TextView) home.findViewById(R.id.toNextTV)).getText().toString());
	}

	@Test
	public void laterRunsGoFromTheSplashStraightHome() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("LogisticShareperference", Context.MODE_PRIVATE)
				.edit().putBoolean("guidstate", true).commit();
		Intent next = AppStart.drive(AppStart.open(launcher()));
		assertEquals(SearchMode_IndexActivity.class.getName(), className(next));
	}

	@Test
	public void homeShowsTheNewestGoodsAndTheOrderCountsOfTheSignedInUser() throws Exception {
		JsonObject me = GoodsTestBase.user("13800000011", "王师傅");
		GoodsTestBase.signIn(me, "start-token");
		JsonObject shipper = GoodsTestBase.user("13800000012", "李先生");
		GoodsTestBase.goods(shipper, "钢材", false);
		Store.table("orders").insert(Store.rec("carOwnerId", me.get("id"), "goodOwnerId", shipper.get("id"),
				"orderState", "洽谈中", "goodsOwnerConfirm", 1, "goodsOwnerCon", "1", "carOwnerCon", "0"));

		Activity home = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), SearchMode_IndexActivity.class));
		((SearchMode_IndexActivity) home).refreshIndexList();
		AppStart.settle(home, 1500);
		ListView list = (ListView) home.findViewById(R.id.noSrcollListView);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("钢材", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_goodsName))
				.getText().toString());
		assertEquals("(1)", ((TextView) home.findViewById(R.id.pendingOrdersTV)).getText().toString());
		assertEquals("(1)", ((TextView) home.findViewById(R.id.inTheOrderTV)).getText().toString());
		assertEquals("(0)", ((TextView) home.findViewById(R.id.historyOrdersTV)).getText().toString());
	}

	@Test
	public void loadingMoreAfterTheLastShortPageAddsNoDuplicates() throws Exception {
		JsonObject me = GoodsTestBase.user("13800000011", "王师傅");
		GoodsTestBase.signIn(me, "start-token");
		JsonObject shipper = GoodsTestBase.user("13800000012", "李先生");
		for (int i = 0; i < 25; i++) {
			GoodsTestBase.goods(shipper, "钢材" + i, false);
		}

		SearchMode_IndexActivity home = (SearchMode_IndexActivity) AppStart.open(
				new Intent(RuntimeEnvironment.getApplication(), SearchMode_IndexActivity.class));
		home.refreshIndexList();
		AppStart.settle(home, 1500);
		home.loadIndexList();
		AppStart.settle(home, 1500);
		ListView list = (ListView) home.findViewById(R.id.noSrcollListView);
		assertEquals(25, list.getAdapter().getCount());
		home.loadIndexList();
		AppStart.settle(home, 1500);
		assertEquals(25, list.getAdapter().getCount());
	}

	@Test
	public void theRoleSwitchShowsTheOtherRolesItems() throws Exception {
		Activity home = AppStart.open(new Intent(RuntimeEnvironment.getApplication(), SearchMode_IndexActivity.class));
		home.findViewById(R.id.versionIV).performClick();
		AppStart.settle(home, 1500);
		assertEquals(2, AppConfig.currentVersion);
		assertEquals("查找车源", ((TextView) home.findViewById(R.id.toNextTV)).getText().toString());
	}
}
