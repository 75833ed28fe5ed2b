package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.zx.traveler.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.service.Request;
import standin.service.Store;

/** My goods: close a goods source, and publish a closed one again after editing it. */
public class GoodsManageTest extends GoodsTestBase {

	private static Mygoods_source_Activity myGoods(int expectedRows) {
		Mygoods_source_Activity a = start(Mygoods_source_Activity.class, intent(Mygoods_source_Activity.class));
		waitFor(() -> rows(a, R.id.myXlistview) == expectedRows);
		return a;
	}

	private static View row(Mygoods_source_Activity a, int position) {
		return row(a, R.id.myXlistview, position);
	}

	@Test
	public void closingAGoodsSourceTakesItOffTheMarket() {
		JsonObject g = goods(me, "钢材", false);
		Mygoods_source_Activity a = myGoods(1);

		row(a, 0).findViewById(R.id.goodsLL4).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		waitFor(() -> "已取消".equals(Request.text(g, "pubSts")));
		waitFor(() -> rows(a, R.id.myXlistview) == 0);
		assertTrue(a.findViewById(R.id.pageEmpty).getVisibility() == View.VISIBLE);
	}

	@Test
	public void aClosedGoodsSourceIsEditedAndPublishedAgain() {
		JsonObject g = goods(me, "钢材", false);
		g.addProperty("pubSts", "已取消");
		g.addProperty("pubStsInt", 5);
		Mygoods_source_Activity list = myGoods(1);
		View row = row(list, 0);
		assertEquals(View.VISIBLE, row.findViewById(R.id.goodsLL3).getVisibility());

		row.findViewById(R.id.goodsLL3).performClick();
		Intent again = shadowOf(list).getNextStartedActivity();
		assertTrue(again.getBooleanExtra("isAgainPublish", false));
		PublishGoodsSourceActivity a = start(PublishGoodsSourceActivity.class, again);
		waitFor(() -> "钢材".equals(text(a, R.id.goodsSourceGoodsNameET)));
		assertEquals("广东 广州 天河区", text(a, R.id.goodsSourceStartCityTV));
		assertEquals("12", text(a, R.id.selectGoodsWeightOrFangET));

		type(a, R.id.selectGoodsWeightOrFangET, "20");
		click(a, R.id.goodsSourceDateLL);
		ShadowDialog.getLatestDialog().findViewById(R.id.numberConfirm).performClick();
		click(a, R.id.goodsSourcePublishBT);
		waitFor(a::isFinishing);

		assertEquals(1, Store.table("goods").size());
		assertEquals("求车中", Request.text(g, "pubSts"));
		assertEquals("20", Request.text(g, "weight"));
		assertEquals("110105", Request.text(g, "desCounty"));
	}

	@Test
	public void anotherUsersGoodsCannotBeLoadedForRepublishing() {
		JsonObject other = goods(user("13900000002", "刘女士"), "水泥", false);
		Intent again = intent(PublishGoodsSourceActivity.class).putExtra("isAgainPublish", true)
				.putExtra("goodsId", other.get("id").getAsString());
		PublishGoodsSourceActivity a = start(PublishGoodsSourceActivity.class, again);
		waitFor(() -> "货源不存在".equals(toast()));
		assertEquals("", text(a, R.id.goodsSourceGoodsNameET));
	}
}
