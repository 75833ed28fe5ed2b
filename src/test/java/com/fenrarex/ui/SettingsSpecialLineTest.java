package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import standin.service.Store;

/** 直达专线: the carriers' lines, found by company, and one line's two branches. */
public class SettingsSpecialLineTest extends SettingsTestBase {

	@Test
	public void linesAreListedFoundByCompanyAndOpened() {
		SpecialLineActivity a = start(SpecialLineActivity.class, intent(SpecialLineActivity.class));
		waitFor(() -> a.pageState == SpecialLineActivity.STATE_LIST);
		assertEquals(2, rows(a, R.id.listview));

		type(a, R.id.companyNameET, "南方");
		click(a, R.id.ll_img_search);
		waitFor(() -> a.pageState == SpecialLineActivity.STATE_LIST && rows(a, R.id.listview) == 1);
		ListView list = (ListView) a.findViewById(R.id.listview);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("南方快运", ((TextView) row.findViewById(R.id.companyNameTV)).getText().toString());
		assertEquals("广东广州天河区", ((TextView) row.findViewById(R.id.itemSourceAddressTV)).getText().toString());
		assertEquals("浙江杭州西湖区", ((TextView) row.findViewById(R.id.itemDestinationTV)).getText().toString());
		row.findViewById(R.id.itemTotalRL).performClick();

		Intent open = next(a);
		SpecialLineDetailActivity detail = start(SpecialLineDetailActivity.class, open);
		waitFor(() -> "南方快运".equals(text(detail, R.id.companyNameTV)));
		waitFor(() -> "广东广州天河区".equals(text(detail, R.id.startAddressTV)));
		assertEquals("陈经理", text(detail, R.id.contactNameTV));
		assertEquals("天河区科韵路货运站", text(detail, R.id.addressTV));
	}

	@Test
	public void anOpenedLineShowsBothBranchesWhenTheScreenIsRecreated() {
		Intent open = intent(SpecialLineDetailActivity.class);
		open.putExtra("zxLineId", Store.table("specialLines").all().get(1).get("id").getAsString());
		// as after a rotation: the system restores the pages, the screen does not build them
		SpecialLineDetailActivity detail = Robolectric.buildActivity(SpecialLineDetailActivity.class, open).setup().recreate().get();
		List<Fragment> pages = detail.getSupportFragmentManager().getFragments();
		waitFor(() -> "陈经理".equals(text(pages.get(0).getView(), R.id.contactNameTV))
				&& "周经理".equals(text(pages.get(1).getView(), R.id.contactNameTV)));
	}

	@Test
	public void aCompanyWithNoLineShowsTheEmptyPage() {
		SpecialLineActivity a = start(SpecialLineActivity.class, intent(SpecialLineActivity.class));
		waitFor(() -> a.pageState == SpecialLineActivity.STATE_LIST);
		type(a, R.id.companyNameET, "不存在的公司");
		click(a, R.id.ll_img_search);
		waitFor(() -> a.pageState == SpecialLineActivity.STATE_EMPTY_LIST);
		assertTrue(shown(a.findViewById(R.id.pageEmpty)));
		assertEquals(0, rows(a, R.id.listview));
	}

	@Test
	public void anUnreachableServiceShowsTheErrorPageAndATapRetries() {
		String service = AppConfig.serviceUrl;
		AppConfig.serviceUrl = "http://127.0.0.1:9/intf";
		try {
			SpecialLineActivity a = start(SpecialLineActivity.class, intent(SpecialLineActivity.class));
			waitFor(() -> a.pageState == 3);
			assertEquals(a.getString(R.string.server_busy), toast());
			assertTrue(shown(a.findViewById(R.id.pageError)));
			AppConfig.serviceUrl = service;
			click(a, R.id.pageError);
			waitFor(() -> a.pageState == SpecialLineActivity.STATE_LIST);
			assertEquals(2, rows(a, R.id.listview));
		} finally {
			AppConfig.serviceUrl = service;
		}
	}
}
