package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zx.traveler.R;
import com.zx.traveler.bean.InsuranceBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.service.Store;
import standin.service.WalletCodes;

/** Buying cargo insurance for an order (the premium answered unpaid) and reading the policy. */
public class WalletInsuranceTest extends WalletTestBase {

	private JsonObject premium(String status) {
		JsonObject p = Store.table("premiums").insert(Store.rec("userId", me.get("id"), "orderId", "7001",
				"recognizeeName", "李四", "recognizeeAddr", "杭州西湖区", "holderName", "张三", "goodsName", "钢材",
				"goodsNumber", "20", "goodsWeight", "12", "insuredAmount", 10000000, "premium", 4000,
				"plateNumber", "浙A12345", "transportType", 2, "sourcePlace", "杭州", "desPlace", "上海",
				"premiumSts", status, "premiumStsName", "2".equals(status) ? "待支付" : "投保成功", "pPayWay", 1,
				"premiumNo", "", "isAgainTrue", "N", "applyDate", Store.now()));
		p.add("premiumId", p.get("id"));
		return p;
	}

	@Test
	public void applicationIsSentAndItsPremiumAnsweredUnpaid() {
		WalletCodes.setBalance(PHONE, 100000, 0, 0, 0);
		Store.table("wallets").findBy("userId", me.get("id")).addProperty("payPwd", "246810");
		InsuranceBean bean = InsuranceBean.getInstance();
		bean.setOrderNumber("7001");
		bean.setInrant("李四");
		bean.setGoodsName("钢材");
		bean.setCarNumber("浙A12345");
		bean.setGoodsPubMan("张三");
		bean.setPackageNumber("20");
		bean.setGoodsWeight("12");
		bean.setInranceMoney(10000000);
		bean.setPayMoney(4000);
		bean.setShowMinMoney("40.00");
		bean.setShowMaxMoney("100000");
		bean.setMainInranceTypeValue("YDL001");
		SubmitApplyActivity screen = start(SubmitApplyActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SubmitApplyActivity.class));
		assertEquals("李四", ((TextView) screen.findViewById(R.id.inrantNameTV)).getText().toString());
		screen.findViewById(R.id.isOkBT).performClick();
		waitFor(() -> !Store.table("premiums").all().isEmpty() && ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null);
		JsonObject applied = Store.table("premiums").all().get(0);
		assertEquals("李四", applied.get("recognizeeName").getAsString());
		assertEquals("2", applied.get("premiumSts").getAsString());

		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.paymentConfirmBT) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.paymentConfirmBT).performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.passwordInputView)).setText("246810");
		waitFor(() -> !Store.table("payments").all().isEmpty());
		JsonObject pay = Store.table("payments").all().get(0);
		assertEquals("insurance", pay.get("kind").getAsString());
		assertEquals("unpaid", pay.get("state").getAsString());
		Intent[] result = new Intent[1];
		waitFor(() -> (result[0] = started(screen)) != null);
		assertEquals(CashAdvanceDetailActivity.class.getName(), result[0].getComponent().getClassName());
		assertTrue(!result[0].getBooleanExtra("payforState", true));
	}

	@Test
	public void applyFormSendsTheAdditionalTypesByNameAndCode() {
		InsuranceBean.getInstance().setShowWritePermisionTime("2030-01-02 10:00");
		ApplyInsuranceNewActivity screen = start(ApplyInsuranceNewActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ApplyInsuranceNewActivity.class));
		screen.onStepSelected(3);
		settle();
		type(screen, R.id.insuranceMoneyET, "100000");
		click(screen, R.id.submitApplicationsBT);
		InsuranceBean sent = (InsuranceBean) started(screen, SubmitApplyActivity.class).getBundleExtra("bundle")
				.getSerializable("bean");
		assertEquals("盗抢险,雨淋险", sent.getLesserInranceTypeName());
		assertEquals("FJX001,FJX002", sent.getLesserInranceTypeValue());
	}

	@Test
	public void policyIsRead() {
		JsonObject p = premium("1");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), BuyInsuranceDetailActivity.class);
		i.putExtra("premiumId", p.get("id").getAsLong());
		BuyInsuranceDetailActivity detail = start(BuyInsuranceDetailActivity.class, i);
		TextView insurant = detail.findViewById(R.id.insurantDetailNameTV);
		waitFor(() -> "李四".equals(insurant.getText().toString()));
		assertEquals("钢材", ((TextView) detail.findViewById(R.id.insuranceGoodsNameTV)).getText().toString());
		assertEquals("投保成功", ((TextView) detail.findViewById(R.id.insuranceDetailStateTV)).getText().toString());
		assertEquals("铁路运输", ((TextView) detail.findViewById(R.id.transportMethodTV)).getText().toString());
		assertEquals("保险金额： 100000.00元", labelled(detail, R.id.insuranceDetailMoneyTV));
		assertEquals("保费： 40.0元", labelled(detail, R.id.insuranceDetailTopNumberTV));
	}

	@Test
	public void applicationsAreListedByState() {
		premium("2");
		premium("1");
		BuyInsuranceActivity list = start(BuyInsuranceActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BuyInsuranceActivity.class));
		waitFor(() -> list.pageState == 5);
		ListView rows = list.findViewById(R.id.myXlistview);
		assertEquals(1, rows.getAdapter().getCount());
		TextView state = rows.getAdapter().getView(0, null, rows).findViewById(R.id.insuranceStateTV);
		assertEquals("待支付", state.getText().toString());
	}
}
