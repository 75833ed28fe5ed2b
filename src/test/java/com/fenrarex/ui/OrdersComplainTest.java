package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zx.traveler.R;

import org.junit.Test;

import standin.service.Store;

/** Complaints: file one and read it back in the feedback list and its detail. */
public class OrdersComplainTest extends OrdersTestBase {

	private static View find(Activity a, int id) {
		return a.getWindow().getDecorView().findViewById(id);
	}

	private ComplainActivity otherComplaint() {
		ComplainActivity a = start(ComplainActivity.class, intent(ComplainActivity.class));
		click(a, R.id.rl_guid2);
		waitFor(() -> find(a, R.id.bt_complain_commit) != null);
		return a;
	}

	@Test
	public void aComplaintIsFiledAndReadBack() {
		ComplainActivity a = otherComplaint();
		find(a, R.id.ll_complain_type).performClick();
		Dialog types = dialog();
		GridView grid = (GridView) types.findViewById(R.id.complain_gridView);
		View first = grid.getAdapter().getView(0, null, grid);
		first.findViewById(R.id.carLengthTV).performClick();
		clickIn(types, R.id.complainType_confirm);
		assertEquals("虚假信息", ((TextView) find(a, R.id.tv_complain_type)).getText().toString());
		((TextView) find(a, R.id.et_complain_text)).setText("发布的货源是假的");
		find(a, R.id.bt_complain_commit).performClick();
		waitFor(() -> Store.table("complaints").size() == 1);
		JsonObject c = Store.table("complaints").all().get(0);
		assertEquals("301", c.get("complaintType").getAsString());

		// the screen turns to the feedback list, which shows it
		waitFor(() -> find(a, R.id.myXlistview) != null && ((ListView) find(a, R.id.myXlistview)).getAdapter() != null
				&& ((ListView) find(a, R.id.myXlistview)).getAdapter().getCount() == 1);
		ListView list = (ListView) find(a, R.id.myXlistview);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("待处理", ((TextView) row.findViewById(R.id.complain_state)).getText().toString());
		list.performItemClick(row, 0, 0);
		Intent detail = next(a);
		ComplainDetailActivity d = start(ComplainDetailActivity.class, detail);
		waitFor(() -> "发布的货源是假的".equals(text(d, R.id.tv_complainedContent)));
		assertEquals("虚假信息", text(d, R.id.tv_complainedType));
	}

	@Test
	public void aRecycledTypeRowShowsItsOwnSelection() {
		ComplainActivity a = otherComplaint();
		find(a, R.id.ll_complain_type).performClick();
		GridView grid = (GridView) dialog().findViewById(R.id.complain_gridView);
		View row = grid.getAdapter().getView(0, null, grid);
		row.findViewById(R.id.carLengthTV).performClick();
		// the picked row's view is reused for the next type, which is not picked
		row = grid.getAdapter().getView(1, row, grid);
		assertEquals(R.drawable.bg_grey_text, shadowOf(row.findViewById(R.id.carLengthTV).getBackground()).getCreatedFromResId());
	}

	@Test
	public void anEmptyComplaintIsNotSent() {
		ComplainActivity a = otherComplaint();
		find(a, R.id.bt_complain_commit).performClick();
		assertEquals("请填写完整信息", toast());
		settle();
		assertEquals(0, Store.table("complaints").size());
	}
}
