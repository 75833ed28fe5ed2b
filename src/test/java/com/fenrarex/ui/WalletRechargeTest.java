package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zx.traveler.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.service.Store;
import standin.service.WalletCodes;

/** Recharging by WeChat or UnionPay (answered unpaid), withdrawing to the bound card and cancelling it. */
public class WalletRechargeTest extends WalletTestBase {

	private static Intent recharge() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class);
		i.putExtra("isRecharge", true);
		i.putExtra("walletMoney", 0.0);
		i.putExtra("toPayMaxAccount", 30000);
		i.putExtra("toPayMinAccount", 1);
		return i;
	}

	private static Intent withdraw() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class);
		i.putExtra("pageTitle", "提现");
		i.putExtra("isRecharge", false);
		i.putExtra("walletMoney", 100.0);
		i.putExtra("widMaxAccount", 50000);
		i.putExtra("widMinAccount", 1);
		return i;
	}

	private static void enter(RechargeActivity screen, String money) {
		((EditText) screen.findViewById(R.id.moneyET)).setText(money);
		screen.findViewById(R.id.nextStepTV).performClick();
	}

	private List<JsonObject> payments() {
		return Store.table("payments").where("userId", me.get("id"));
	}

	@Test
	public void weChatRechargeIsKeptUnpaid() {
		RechargeActivity screen = start(RechargeActivity.class, recharge());
		enter(screen, "100");
		ShadowDialog.getLatestDialog().findViewById(R.id.paymentMethod1RL).performClick();
		PaymentActivity payment = next(screen, PaymentActivity.class);
		waitFor(() -> payments().size() == 1);
		JsonObject pay = payments().get(0);
		assertEquals("wechat", pay.get("channel").getAsString());
		assertEquals(10000, pay.get("money").getAsLong());
		assertEquals("unpaid", pay.get("state").getAsString());
		Intent[] weChat = new Intent[1];
		waitFor(() -> (weChat[0] = started(payment)) != null);
		assertEquals("com.zx.traveler.wxapi.WXPayEntryActivity", weChat[0].getComponent().getClassName());
	}

	@Test
	public void weChatRechargeAsksForEveryFen() {
		RechargeActivity screen = start(RechargeActivity.class, recharge());
		enter(screen, "1.13");
		ShadowDialog.getLatestDialog().findViewById(R.id.paymentMethod1RL).performClick();
		next(screen, PaymentActivity.class);
		waitFor(() -> payments().size() == 1);
		assertEquals(113, payments().get(0).get("money").getAsLong());
	}

	@Test
	public void rechargeOutsideTheLimitsIsRefused() {
		RechargeActivity screen = start(RechargeActivity.class, recharge());
		enter(screen, "30001");
		assertEquals("充值金额不能超过30000元", ShadowToast.getTextOfLatestToast());
		enter(screen, "");
		assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void withdrawalIsAppliedForWithThePayPassword() {
		WalletCodes.setBalance(PHONE, 10000, 0, 0, 0);
		Store.table("wallets").findBy("userId", me.get("id")).addProperty("payPwd", "246810");
		Store.table("bankCards").insert(Store.rec("userId", me.get("id"), "bankId", "102", "bankName", "中国工商银行",
				"acctName", "张三", "acctNo", "6222021234567890", "cityName", "北京", "provinceName", "北京"));
		RechargeActivity screen = start(RechargeActivity.class, withdraw());
		enter(screen, "50");
		waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.passwordInputView) != null);
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.passwordInputView)).setText("246810");
		waitFor(screen::isFinishing);
		JsonObject applied = Store.table("withdrawals").findBy("userId", me.get("id"));
		assertEquals("5000", applied.get("txnAmt").getAsString());
		assertEquals("applied", applied.get("state").getAsString());
		assertEquals(CashAdvanceDetailActivity.class.getName(), started(screen).getComponent().getClassName());
	}

	@Test
	public void withdrawalAboveTheWalletIsRefused() {
		RechargeActivity screen = start(RechargeActivity.class, withdraw());
		enter(screen, "150");
		assertEquals("提现金额不能超过钱包零钱100.0元", ShadowToast.getTextOfLatestToast());
		settle();
		assertTrue(Store.table("withdrawals").all().isEmpty());
	}

	@Test
	public void withdrawalIsCancelled() {
		JsonObject wd = Store.table("withdrawals").insert(Store.rec("userId", me.get("id"), "txnAmt", "5000",
				"state", "applied", "createDate", Store.now()));
		wd.add("flowId", wd.get("id"));
		CancelWithdrawActivity screen = start(CancelWithdrawActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CancelWithdrawActivity.class));
		waitFor(() -> screen.pageState == 5);
		ListView list = screen.findViewById(R.id.listview);
		list.getAdapter().getView(0, null, list).findViewById(R.id.cancelWithdrawTV).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		waitFor(() -> "cancelled".equals(wd.get("state").getAsString()) && screen.pageState == 4);
		assertEquals("取消提现成功", ShadowToast.getTextOfLatestToast());
	}
}
