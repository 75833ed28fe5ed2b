package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zx.traveler.R;

import org.junit.Test;

import standin.service.Store;

/** Finding goods: by route and filters, matched to my truck space, and the recommended ones. */
public class GoodsSearchTest extends GoodsTestBase {

	private static String firstName(Activity a, int listId) {
		ListView list = (ListView) a.findViewById(listId);
		View row = list.getAdapter().getView(0, null, list);
		return ((TextView) row.findViewById(R.id.tv_goodsName)).getText().toString();
	}

	@Test
	public void searchByRouteFindsOnlyTheGoodsOnThatRoute() {
		JsonObject shipper = user("13900000002", "刘女士");
		goods(shipper, "家具", false);
		goods(shipper, "纸箱", true);
		Intent i = intent(SearchGoodsAnswerActivity.class).putExtra("sourceProvinceName", "广东")
				.putExtra("sourceRegionName", "广州").putExtra("desProvinceName", "北京").putExtra("desRegionName", "北京");

		SearchGoodsAnswerActivity a = start(SearchGoodsAnswerActivity.class, i);
		waitFor(() -> rows(a, R.id.myXlistview) > 0);
		settle();

		assertEquals(1, rows(a, R.id.myXlistview));
		assertEquals("家具", firstName(a, R.id.myXlistview));
		assertEquals("广东 广州", text(a, R.id.searchGoods_sourceAddressTV));
	}

	@Test
	public void swappingTheRouteSearchesTheWayBack() {
		JsonObject shipper = user("13900000002", "刘女士");
		goods(shipper, "家具", false);
		JsonObject back = goods(shipper, "纸箱", false);
		for (String[] f : new String[][] { { "sourceProvince", "1" }, { "sourceRegion", "1101" }, { "sourceCounty", "-1" },
				{ "desProvince", "4" }, { "desRegion", "4401" }, { "desCounty", "-1" } }) {
			back.addProperty(f[0], Integer.parseInt(f[1]));
		}
		Intent i = intent(SearchGoodsAnswerActivity.class).putExtra("sourceProvinceName", "广东")
				.putExtra("sourceRegionName", "广州").putExtra("desProvinceName", "北京").putExtra("desRegionName", "北京");
		SearchGoodsAnswerActivity a = start(SearchGoodsAnswerActivity.class, i);
		waitFor(() -> rows(a, R.id.myXlistview) == 1);
		assertEquals("家具", firstName(a, R.id.myXlistview));

		click(a, R.id.iv_changeAddress);
		click(a, R.id.img_search);
		waitFor(() -> rows(a, R.id.myXlistview) == 1 && "纸箱".equals(firstName(a, R.id.myXlistview)));
		assertEquals("北京 北京", text(a, R.id.searchGoods_sourceAddressTV));
	}

	@Test
	public void goodsPublishedJustNowShowAsTenMinutesAgo() {
		goods(user("13900000002", "刘女士"), "家具", false);
		SearchGoodsAnswerActivity a = start(SearchGoodsAnswerActivity.class, intent(SearchGoodsAnswerActivity.class));
		waitFor(() -> rows(a, R.id.myXlistview) == 1);
		ListView list = (ListView) a.findViewById(R.id.myXlistview);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("10分钟前", ((TextView) row.findViewById(R.id.tv_goods_publishtime)).getText().toString());
	}

	@Test
	public void closedAndBiddingGoodsAreLeftOutOfTheDefaultSearch() {
		JsonObject shipper = user("13900000002", "刘女士");
		goods(shipper, "家具", false).addProperty("pubSts", "已取消");
		goods(shipper, "纸箱", true).addProperty("isBidd", "1");
		goods(shipper, "玻璃", true);

		SearchGoodsAnswerActivity a = start(SearchGoodsAnswerActivity.class, intent(SearchGoodsAnswerActivity.class));
		waitFor(() -> rows(a, R.id.myXlistview) > 0);
		settle();

		assertEquals(1, rows(a, R.id.myXlistview));
		assertEquals("玻璃", firstName(a, R.id.myXlistview));
	}

	@Test
	public void preciseSearchListsTheGoodsStartingWhereMyTruckSpaceStarts() {
		Store.table("carSources").insert(Store.rec("userId", me.get("id"), "carId", "1", "csourceProvinceId", 4,
				"csourceRegionId", 4401, "cdesProvinceId", 1, "cdesRegionId", 1101, "pubSts", "求货中"));
		JsonObject shipper = user("13900000002", "刘女士");
		goods(shipper, "家具", false);
		JsonObject elsewhere = goods(shipper, "纸箱", true);
		elsewhere.addProperty("sourceRegion", 3101);

		PreciseSearchGoodsAnswerActivity a = start(PreciseSearchGoodsAnswerActivity.class,
				intent(PreciseSearchGoodsAnswerActivity.class));
		waitFor(() -> rows(a, R.id.myXlistview) > 0);
		settle();

		assertEquals(1, rows(a, R.id.myXlistview));
		assertEquals("家具", firstName(a, R.id.myXlistview));
	}

	@Test
	public void recommendedGoodsAreOthersOpenGoods() {
		goods(me, "我的货", false);
		goods(user("13900000002", "刘女士"), "家具", false);

		SearchGoodsAnswer2Activity a = start(SearchGoodsAnswer2Activity.class,
				intent(SearchGoodsAnswer2Activity.class).putExtra("RECOMMED", "RECOMMED"));
		waitFor(() -> rows(a, R.id.myXlistview) > 0);
		settle();

		assertEquals("推荐货源", text(a, R.id.title));
		assertEquals(1, rows(a, R.id.myXlistview));
		assertEquals("家具", firstName(a, R.id.myXlistview));
	}

	@Test
	public void recommendedSourceRowsShowTheirGoods() {
		goods(me, "家具", false);
		RecommendedSourceActivity a = start(RecommendedSourceActivity.class, intent(RecommendedSourceActivity.class));
		waitFor(() -> rows(a, R.id.listview) > 0);
		assertEquals("家具", firstName(a, R.id.listview));
	}
}
