package com.zx.traveler.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.fenrarex.ui.ChatTestBase;
import com.fenrarex.ui.PushInfosListActivity;
import com.fenrarex.ui.PushinfoDetailActivity;
import com.google.gson.JsonObject;
import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.data.PushInfoDataDb;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.service.ChatCodes;
import standin.service.ServiceStub;
import standin.service.Store;

/** The notice lists: the service's notices by type, opening one and deleting some. */
public class ChatPushListTest extends ChatTestBase {

	private static <T extends Fragment> T page(PushInfosListActivity a, Class<T> cls) {
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (cls.isInstance(f)) {
				return cls.cast(f);
			}
		}
		throw new AssertionError("no " + cls.getSimpleName());
	}

	/** Started and shown; the window then gains focus, as on a device (the tab underline is measured then). */
	private static ActivityController<PushInfosListActivity> open() {
		return Robolectric.buildActivity(PushInfosListActivity.class, intent(PushInfosListActivity.class)).setup()
				.windowFocusChanged(true);
	}

	private static ListView list(Fragment f) {
		return (ListView) f.getView().findViewById(R.id.noSrcollView);
	}

	@Test
	public void progressNoticesAreListedOpenedAndDeleted() {
		JsonObject loaded = ChatCodes.push(PHONE, 2, "1", "", "您的货物已装车");
		JsonObject arrived = ChatCodes.push(PHONE, 2, "1", "", "您的货物已送达");
		ChatCodes.push(PHONE, 1, "", "", "春节期间运费优惠");
		ChatCodes.push("13900000033", 2, "1", "", "别人的通知");

		ActivityController<PushInfosListActivity> c = open();
		PushInfosListActivity a = c.get();
		ProgressPushInfosFragment progress = page(a, ProgressPushInfosFragment.class);
		PublicPushInfosFragment pub = page(a, PublicPushInfosFragment.class);
		waitFor(() -> progress.items.size() == 2 && pub.items.size() == 1);
		assertEquals("您的货物已送达", progress.items.get(0).getSmsContent());

		// open the newest: the detail screen shows it and it is marked read
		click(a, R.id.tv_guid2);
		ListView rows = list(progress);
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		PushinfoDetailActivity detail = start(PushinfoDetailActivity.class, started(a, PushinfoDetailActivity.class));
		assertEquals("您的货物已送达", text(detail, R.id.tv_pushinfo_detail_content));
		assertEquals("通知详情", text(detail, R.id.title));
		assertTrue(PushInfoDataDb.getInstance(app()).hasReadedSmsId(arrived.get("smsId").getAsLong()));

		// edit mode: select the other one and delete it
		click(a, R.id.btn_right);
		assertTrue(shown(progress.getView().findViewById(R.id.deletLL)));
		rows.getAdapter().getView(1, null, rows).findViewById(R.id.selectRL).performClick();
		progress.getView().findViewById(R.id.deletLL).performClick();
		clickInDialog(R.id.ok);
		waitFor(() -> progress.items.size() == 1);
		assertNull(Store.table("pushInfos").find(loaded.get("id")));
		assertEquals(3, Store.table("pushInfos").size());

		// leaving the list reports what was read
		c.pause().stop().destroy();
		waitFor(() -> Store.table("pushInfos").find(arrived.get("id")).get("readFlag").getAsInt() == 1);
	}

	@Test
	public void pullingTheProgressListDownShowsANewNotice() {
		ChatCodes.push(PHONE, 2, "1", "", "您的货物已装车");
		PushInfosListActivity a = open().get();
		ProgressPushInfosFragment progress = page(a, ProgressPushInfosFragment.class);
		waitFor(() -> progress.items.size() == 1);

		ChatCodes.push(PHONE, 2, "1", "", "您的货物已送达");
		progress.onPullChanged(progress.refreshView);
		waitFor(() -> progress.items.size() == 2);
		assertEquals("您的货物已送达", progress.items.get(0).getSmsContent());
	}

	@Test
	public void deletingWithNothingSelectedAsksForASelection() {
		ChatCodes.push(PHONE, 2, "1", "", "您的货物已装车");
		PushInfosListActivity a = open().get();
		ProgressPushInfosFragment progress = page(a, ProgressPushInfosFragment.class);
		waitFor(() -> progress.items.size() == 1);
		click(a, R.id.tv_guid2);
		click(a, R.id.btn_right);

		progress.getView().findViewById(R.id.deletLL).performClick();
		assertEquals("请选择要删除的消息！", toast());
		assertEquals(1, Store.table("pushInfos").size());
	}

	@Test
	public void anEmptyListShowsTheEmptyPageAndCannotEnterEditMode() {
		PushInfosListActivity a = start(PushInfosListActivity.class, intent(PushInfosListActivity.class));
		HandlePushInfosFragment handle = page(a, HandlePushInfosFragment.class);
		waitFor(() -> handle.pageState == 4);
		assertTrue(shown(handle.getView().findViewById(R.id.pageEmpty)));

		click(a, R.id.btn_right);
		assertEquals("没有要删除的信息！", toast());
		View delete = handle.getView().findViewById(R.id.deletLL);
		assertEquals(View.GONE, delete.getVisibility());
	}

	@Test
	public void noAnswerFromTheServiceShowsTheErrorPage() {
		ChatCodes.push(PHONE, 2, "1", "", "您的货物已装车");
		// the stand-in answers no operation at another path
		AppConfig.serviceUrl = ServiceStub.start().replace("/intf", "/none");
		try {
			PushInfosListActivity a = start(PushInfosListActivity.class, intent(PushInfosListActivity.class));
			ProgressPushInfosFragment progress = page(a, ProgressPushInfosFragment.class);
			waitFor(() -> progress.pageState == 3);
			assertTrue(shown(progress.getView().findViewById(R.id.pageError)));
			assertEquals(0, progress.items.size());
		} finally {
			AppConfig.serviceUrl = ServiceStub.start();
		}
	}
}
