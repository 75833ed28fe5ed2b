package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;

import com.google.gson.JsonObject;
import com.zx.traveler.R;
import com.zx.traveler.g.login.RequestUtil;
import com.zx.traveler.huanxin.chatui.ChatUiManager;
import com.zx.traveler.huanxin.chatui.activity.ChatActivity;
import com.zx.traveler.manager.BaseApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import standin.service.Request;
import standin.service.Store;

/** A goods' detail: what it shows, calling its owner, messaging and sharing it. */
public class GoodsDetailTest extends GoodsTestBase {
	private JsonObject shipper;
	private JsonObject goods;

	private GoodsDetailActivity open(JsonObject g) {
		Intent i = intent(GoodsDetailActivity.class).putExtra("goodsId", g.get("id").getAsString())
				.putExtra("isBidd", Request.text(g, "isBidd"));
		GoodsDetailActivity a = start(GoodsDetailActivity.class, i);
		waitFor(() -> Request.text(g, "goodsName").equals(text(a, R.id.goodsNameTV)));
		return a;
	}

	private void shipperGoods() {
		shipper = user("13900000002", "刘女士");
		goods = goods(shipper, "家具", false);
	}

	@Test
	public void theDetailShowsTheGoodsAndCallsItsOwner() {
		shipperGoods();
		GoodsDetailActivity a = open(goods);
		assertEquals("广东广州天河区", text(a, R.id.tv_goods_detail_start_address));
		assertEquals("北京北京朝阳区", text(a, R.id.tv_goods_detail_end_address));
		assertEquals("求车中", text(a, R.id.orderDetail_goods_state));
		assertEquals("12", text(a, R.id.goodsWeightSquareTV));

		click(a, R.id.iv_goods_detail_telephone_connect);
		waitFor(() -> Store.table("phoneRecords").size() == 1);
		JsonObject record = Store.table("phoneRecords").all().get(0);
		assertEquals(goods.get("id").getAsString(), Request.text(record, "sourceId"));
		assertEquals("13900000002", Request.text(record, "linkPhone"));

		Dialog call = ShadowDialog.getLatestDialog();
		call.findViewById(R.id.ok).performClick();
		assertEquals("tel:13900000002", shadowOf(a).getNextStartedActivity().getDataString());
	}

	@Test
	public void messagingTheOwnerOpensAChatWithHim() {
		shipperGoods();
		ChatUiManager.getInstance().init(app());
		BaseApplication.logoutChat(true, null);
		RequestUtil.openChatWithUser("1", PHONE, "");
		waitFor(() -> ChatUiManager.getInstance().isConnected());
		GoodsDetailActivity a = open(goods);

		click(a, R.id.iv_goods_chat);
		waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
		Intent chat = shadowOf(app()).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("hx" + shipper.get("id").getAsString(), chat.getStringExtra("loginName"));
		assertEquals("13900000002", chat.getStringExtra("hxNickName"));
		BaseApplication.logoutChat(true, null);
	}

	@Test
	public void sharingSendsTheGoodsLink() {
		shipperGoods();
		ShadowLog.clear();
		GoodsDetailActivity a = open(goods);

		click(a, R.id.shareIV);
		ShadowDialog.getLatestDialog().findViewById(R.id.inviteQQLL).performClick();
		settle();

		boolean shared = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoodsDetailActivity")) {
			shared |= item.type == Log.ERROR && item.msg.startsWith("分享成功")
					&& item.msg.contains("goodsId=" + goods.get("id").getAsString());
		}
		assertTrue(shared);
	}

	@Test
	public void ownGoodsCannotBeMessagedAndBiddingGoodsCannotBeCalled() {
		goods = goods(me, "我的货", false);
		GoodsDetailActivity mine = open(goods);
		click(mine, R.id.iv_goods_chat);
		assertEquals("不能和自己聊天", toast());

		shipper = user("13900000002", "刘女士");
		JsonObject bidding = goods(shipper, "竞价货", false);
		bidding.addProperty("isBidd", "1");
		bidding.addProperty("biddEndTime", "2030-01-01 00:00:00");
		GoodsDetailActivity a = open(bidding);
		click(a, R.id.iv_goods_detail_telephone_connect);
		settle();
		assertEquals(a.getString(R.string.bid_no_allow_call_phone), toast());
		List<JsonObject> records = Store.table("phoneRecords").all();
		assertEquals(0, records.size());
	}

	@Test
	public void aMissingGoodsShowsTheEmptyPageAndBlocksBidding() {
		Intent i = intent(GoodsDetailActivity.class).putExtra("goodsId", "999").putExtra("isBidd", "0");
		GoodsDetailActivity a = start(GoodsDetailActivity.class, i);
		waitFor(() -> !a.findViewById(R.id.iv_goods_detail_bid_agains).isEnabled());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
