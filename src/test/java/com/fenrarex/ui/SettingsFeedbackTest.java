package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.zx.traveler.R;

import org.junit.Test;

import java.util.List;

import standin.service.Store;

/** Feedback (意见反馈): what is sent is kept by the service for this user; the screen's checks. */
public class SettingsFeedbackTest extends SettingsTestBase {

	@Test
	public void feedbackIsSentAndTheScreenCloses() {
		CoupleBackActivity a = start(CoupleBackActivity.class, intent(CoupleBackActivity.class));
		type(a, R.id.contentEdit, "  希望增加夜间配送的专线  ");
		click(a, R.id.submitBtn);
		waitFor(a::isFinishing);
		List<JsonObject> kept = Store.table("feedback").where("userId", me.get("id"));
		assertEquals(1, kept.size());
		assertEquals("希望增加夜间配送的专线", kept.get(0).get("aContent").getAsString());
		assertEquals(a.getString(R.string.couple_massage1), toast());
	}

	@Test
	public void emptyTextAndSpecialCharactersAreRefusedOrDroppedBeforeSending() {
		CoupleBackActivity a = start(CoupleBackActivity.class, intent(CoupleBackActivity.class));
		type(a, R.id.contentEdit, "   ");
		click(a, R.id.submitBtn);
		assertEquals(a.getString(R.string.couple_massage4), toast());
		type(a, R.id.contentEdit, "价格<太高>/");
		assertEquals("价格太高", text(a, R.id.contentEdit));
		type(a, R.id.contentEdit, "价格《太高》");
		click(a, R.id.submitBtn);
		assertEquals("内容不能包含特殊字符", toast());
		type(a, R.id.contentEdit, "运费￥100");
		click(a, R.id.submitBtn);
		assertEquals("内容不能包含特殊字符", toast());
		settle();
		assertTrue(Store.table("feedback").all().isEmpty());
		assertTrue(!a.isFinishing());
	}
}
