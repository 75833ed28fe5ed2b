package com.zx.traveler.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.fenrarex.ui.ChatTestBase;
import com.fenrarex.ui.MyAttentionActivity;
import com.fenrarex.ui.MyAttentionEditActivity;
import com.fenrarex.ui.SearchGoodsAnswerActivity;
import com.google.gson.JsonObject;
import com.zx.traveler.R;
import com.zx.traveler.bean.CityAddressCommonBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import standin.service.Store;

/** Following a route: add it, see it listed and what matches it, edit it and delete it. */
public class ChatRouteSubscriptionTest extends ChatTestBase {

	@Before
	public void freshListPage() throws Exception {
		// the list page is a process-wide single instance
		Field f = MyAttentionFindFragment.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
	}

	private static <T extends Fragment> T page(MyAttentionActivity a, Class<T> cls) {
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (cls.isInstance(f)) {
				return cls.cast(f);
			}
		}
		throw new AssertionError("no " + cls.getSimpleName());
	}

	/** Answers the address picker the screen opened, as the picker does. */
	private static void pick(Activity a, String province, String city, String county) {
		ShadowActivity.IntentForResult opened = shadowOf(a).getNextStartedActivityForResult();
		CityAddressCommonBean bean = new CityAddressCommonBean();
		bean.setProvinceText(province);
		bean.setCityText(city);
		bean.setCountyText(county);
		Intent data = new Intent();
		data.putExtra("resultAddressText", province + " " + city);
		data.putExtra("resultAddressBean", bean);
		shadowOf(a).receiveResult(opened.intent, Activity.RESULT_OK, data);
	}

	/** Picks the first goods type in the bottom dialog and confirms. */
	private static void pickFirstGoodsType() {
		GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridView);
		View cell = grid.getAdapter().getView(0, null, grid);
		cell.findViewById(R.id.carLengthTV).performClick();
		clickInDialog(R.id.goods_type_confirm);
	}

	/** The menu button (0 delete, 1 edit) of a row of the swipe list. */
	private static View menuButton(ListView list, int position, int index) {
		ViewGroup row = (ViewGroup) list.getAdapter().getView(position, null, list);
		return ((ViewGroup) row.getChildAt(1)).getChildAt(index);
	}

	@Test
	public void aFollowedRouteIsListedShowsItsMatchesAndIsEditedAndDeleted() {
		MyAttentionActivity a = start(MyAttentionActivity.class, intent(MyAttentionActivity.class));
		MyAttentionFindFragment lines = page(a, MyAttentionFindFragment.class);
		waitFor(() -> lines.pageState == 4);

		click(a, R.id.myattention_set_start_txt);
		pick(a, "广东", "广州", "全境");
		click(a, R.id.myattention_set_end_txt);
		pick(a, "北京", "北京", "全境");
		click(a, R.id.myattention_set_goodsselect_txt);
		pickFirstGoodsType();
		assertEquals("普通货物", text(a, R.id.myattention_set_goodsselect_txt));
		click(a, R.id.myattention_set_add);
		waitFor(() -> lines.items.size() == 1);
		assertEquals("新增成功!", toast());

		JsonObject stored = Store.table("attentionLines").all().get(0);
		assertEquals("4", stored.get("sourceProvince").getAsString());
		assertEquals("4401", stored.get("sourceRegion").getAsString());
		assertEquals("", stored.get("sourceCounty").getAsString());
		assertEquals("1", stored.get("desProvince").getAsString());
		assertEquals("1", stored.get("goodsTypeMany").getAsString());
		View row = lines.listView.getAdapter().getView(0, null, lines.listView);
		assertEquals("广东 广州 ", text(row, R.id.myattention_find_item_start));

		// what matches: the goods search for the route
		lines.listView.performItemClick(row, 0, 0);
		Intent search = started(a, SearchGoodsAnswerActivity.class);
		assertEquals("广州", search.getStringExtra("sourceRegionName"));
		assertEquals("北京", search.getStringExtra("desProvinceName"));
		assertEquals("1", search.getStringExtra("goodsTypeMany"));

		// edit: the destination becomes Shanghai
		menuButton(lines.listView, 0, 1).performClick();
		Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(MyAttentionEditActivity.class.getName(), edit.getComponent().getClassName());
		MyAttentionEditActivity editor = start(MyAttentionEditActivity.class, edit);
		click(editor, R.id.myattention_set_end_txt);
		pick(editor, "上海", "上海", "全境");
		click(editor, R.id.myattention_set_add);
		waitFor(editor::isFinishing);
		assertEquals(800, shadowOf(editor).getResultCode());
		assertEquals("2", Store.table("attentionLines").all().get(0).get("desProvince").getAsString());
		assertEquals("上海", Store.table("attentionLines").all().get(0).get("desProvinceName").getAsString());

		// delete
		menuButton(lines.listView, 0, 0).performClick();
		waitFor(() -> "删除成功!".equals(toast()));
		waitFor(() -> lines.pageState == 4);
		assertEquals(0, Store.table("attentionLines").size());
	}

	@Test
	public void addingWithoutAStartOrADestinationIsRefused() {
		MyAttentionActivity a = start(MyAttentionActivity.class, intent(MyAttentionActivity.class));
		click(a, R.id.myattention_set_add);
		assertEquals("请选择出发地!", toast());

		click(a, R.id.myattention_set_start_txt);
		pick(a, "广东", "广州", "全境");
		click(a, R.id.myattention_set_add);
		assertEquals("请选择目的地!", toast());
		settle();
		assertEquals(0, Store.table("attentionLines").size());
	}

	@Test
	public void savingAnUnchangedRouteSendsNothing() {
		Intent edit = intent(MyAttentionEditActivity.class);
		edit.putExtra("lineId", "1");
		edit.putExtra("sourceProvinceName", "广东");
		edit.putExtra("sourceRegionName", "广州");
		edit.putExtra("sourceCountyName", "");
		edit.putExtra("desProvinceName", "北京");
		edit.putExtra("desRegionName", "北京");
		edit.putExtra("desCountyName", "");
		MyAttentionEditActivity editor = start(MyAttentionEditActivity.class, edit);
		click(editor, R.id.myattention_set_add);
		assertEquals("数据没有变化!", toast());
		assertEquals(false, editor.isFinishing());
	}

	@Test
	public void aRouteOfAnotherUserCannotBeDeleted() {
		JsonObject other = user("13900000044", "孙师傅");
		Store.table("attentionLines").insert(Store.rec("userId", other.get("id"), "lineType", 2, "sourceProvince",
				"4", "desProvince", "1"));
		MyAttentionActivity a = start(MyAttentionActivity.class, intent(MyAttentionActivity.class));
		MyAttentionFindFragment lines = page(a, MyAttentionFindFragment.class);
		waitFor(() -> lines.pageState == 4);

		lines.deleteItem("1");
		waitFor(() -> "操作失败!".equals(toast()));
		assertEquals(1, Store.table("attentionLines").size());
	}
}
