package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.zx.traveler.R;

import org.junit.Test;

import standin.service.ChatCodes;

/** The platform's blacklist: a user put on it is listed, found by phone or plate and opened. */
public class ChatBlackListTest extends ChatTestBase {

	private static int rows(BlackListActivity a) {
		return rows(a, R.id.listview);
	}

	private static View row(BlackListActivity a, int position) {
		return row(a, R.id.listview, position);
	}

	@Test
	public void aBlacklistedUserIsListedAndOpens() {
		JsonObject driver = user("13900000066", "周师傅");
		driver.addProperty("userType", "3");
		ChatCodes.blacklist(driver, "粤A12345", "骗取运费", "收取运费后未按约定装货");

		BlackListActivity a = start(BlackListActivity.class, intent(BlackListActivity.class));
		waitFor(() -> a.pageState == 5);
		assertEquals(1, rows(a));
		View first = row(a, 0);
		assertEquals("13900000066(周师傅)", text(first, R.id.phoneNumberTV));
		assertEquals("车主", text(first, R.id.accountTypeTV));
		assertEquals("粤A12345", text(first, R.id.plateNumberTV));
		assertEquals("骗取运费", text(first, R.id.againstReasonTV));

		first.findViewById(R.id.itemAll).performClick();
		Intent open = started(a, BlackListDetailActivity.class);
		BlackListDetailActivity detail = start(BlackListDetailActivity.class, open);
		waitFor(() -> !text(detail, R.id.againstReasonDetailTV).isEmpty());
		assertEquals("收取运费后未按约定装货", text(detail, R.id.againstReasonDetailTV));
		assertEquals("13900000066(周师傅)", text(detail, R.id.phoneNumberTV));
		assertEquals("粤A12345", text(detail, R.id.plateNumberTV));
	}

	/** The list opened on two entries: 周师傅 with plate 粤A12345, and 吴老板 with none. */
	private BlackListActivity twoEntriesListed() {
		ChatCodes.blacklist(user("13900000066", "周师傅"), "粤A12345", "骗取运费", "");
		ChatCodes.blacklist(user("13900000077", "吴老板"), "", "虚假货源", "");
		BlackListActivity a = start(BlackListActivity.class, intent(BlackListActivity.class));
		waitFor(() -> a.pageState == 5);
		return a;
	}

	@Test
	public void searchingByPhoneOrPlateFindsOnlyThatEntry() {
		BlackListActivity a = twoEntriesListed();
		assertEquals(2, rows(a));

		type(a, R.id.plateNumberET, "粤A12345");
		click(a, R.id.ll_img_search);
		waitFor(() -> a.pageState == 5);
		assertEquals(1, rows(a));
		assertEquals("13900000066(周师傅)", text(row(a, 0), R.id.phoneNumberTV));

		type(a, R.id.plateNumberET, "13900000077");
		click(a, R.id.ll_img_search);
		waitFor(() -> a.pageState == 5);
		assertEquals(1, rows(a));
		assertEquals("虚假货源", text(row(a, 0), R.id.againstReasonTV));

		type(a, R.id.plateNumberET, "13700000000");
		click(a, R.id.ll_img_search);
		waitFor(() -> a.pageState == 4);
		assertTrue(shown(a.findViewById(R.id.pageEmpty)));
	}

	@Test
	public void aKeywordThatIsNeitherPhoneNorPlateIsRefused() {
		ChatCodes.blacklist(user("13900000066", "周师傅"), "粤A12345", "骗取运费", "");
		BlackListActivity a = start(BlackListActivity.class, intent(BlackListActivity.class));
		waitFor(() -> a.pageState == 5);

		type(a, R.id.plateNumberET, "周师傅");
		click(a, R.id.ll_img_search);
		assertEquals("请输入正确的手机号或车牌号！", toast());
		assertEquals(1, rows(a));
	}

	@Test
	public void theNextPageIsLoadedOnlyWhileThereIsOne() {
		for (int i = 0; i < 6; i++) {
			ChatCodes.blacklist(user("1390000010" + i, "用户" + i), "", "虚假货源", "");
		}
		BlackListActivity a = start(BlackListActivity.class, intent(BlackListActivity.class));
		waitFor(() -> a.pageState == 5);
		assertEquals(5, rows(a));

		a.onFooterRefresh(a.refreshView);
		waitFor(() -> rows(a) == 6);
		a.onFooterRefresh(a.refreshView);
		waitFor(() -> "没有数据了！".equals(toast()));
		assertEquals(6, rows(a));
	}

	@Test
	public void aNewSearchShowsOnlyItsOwnRowsWhileTheLastOneIsStillLoading() {
		BlackListActivity a = twoEntriesListed();

		click(a, R.id.ll_img_search);
		type(a, R.id.plateNumberET, "粤A12345");
		click(a, R.id.ll_img_search);
		waitFor(() -> a.pageState == 5);
		settle();
		assertEquals(1, rows(a));
		assertEquals("13900000066(周师傅)", text(row(a, 0), R.id.phoneNumberTV));
	}
}
