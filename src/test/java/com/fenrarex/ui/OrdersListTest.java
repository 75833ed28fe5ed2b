package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zx.traveler.R;

import org.junit.Test;

/** The order list: by state (waiting for me, in process, history) and opening one. */
public class OrdersListTest extends OrdersTestBase {

	private static Intent tab(String which) {
		Intent in = intent(MyOrderActivity.class);
		in.putExtra("toMyOrder", which);
		return in;
	}

	@Test
	public void theShipperFindsTheOrderWaitingForHimAndOpensIt() throws Exception {
		JsonObject order = orderTruck();
		signInAs(shipper);
		MyOrderActivity a = start(MyOrderActivity.class, tab("1"));
		waitFor(() -> rows(a, R.id.myXlistview) == 1);

		ListView list = (ListView) a.findViewById(R.id.myXlistview);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("洽谈中", ((TextView) row.findViewById(R.id.orderStateTV)).getText().toString());
		assertEquals("钢材", ((TextView) row.findViewById(R.id.goodsNameTV)).getText().toString());
		assertEquals("粤A12345", ((TextView) row.findViewById(R.id.carNumTV)).getText().toString());
		list.performItemClick(row, 0, 0);
		Intent detail = next(a);
		assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(order.get("id").getAsLong(), detail.getLongExtra("OrderId", -1));
		assertEquals("洽谈中", detail.getStringExtra("orderState"));
	}

	@Test
	public void aCancelledOrderIsListedOnlyInTheHistory() throws Exception {
		JsonObject order = orderTruck();
		step(order, shipper, "5");
		signInAs(driver);
		MyOrderActivity waiting = start(MyOrderActivity.class, tab("1"));
		waitFor(() -> shown(waiting.findViewById(R.id.pageEmpty)));
		assertEquals(0, rows(waiting, R.id.myXlistview));

		MyOrderActivity history = start(MyOrderActivity.class, tab("3"));
		waitFor(() -> rows(history, R.id.myXlistview) == 1);
		ListView list = (ListView) history.findViewById(R.id.myXlistview);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("已取消", ((TextView) row.findViewById(R.id.orderStateTV)).getText().toString());
	}
}
