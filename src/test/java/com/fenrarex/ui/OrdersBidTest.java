package com.fenrarex.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zx.traveler.R;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.view.address.picker.CityPicker;

import org.junit.Before;
import org.junit.Test;

import standin.service.Store;

/** Bidding: a driver offers a price on bidding goods; the shipper sees the offers and picks one. */
public class OrdersBidTest extends OrdersTestBase {

	@Before
	public void biddingGoods() {
		goods.addProperty("isBidd", "1");
		goods.addProperty("biddEndTime", "2030-01-01 00:00:00");
	}

	/** The driver's bid dialog for the goods in the bidding list. */
	private Dialog bidDialog(SearchBidAnswerActivity a) {
		waitFor(() -> rows(a, R.id.myXlistview) == 1);
		ListView list = (ListView) a.findViewById(R.id.myXlistview);
		list.getAdapter().getView(0, null, list).findViewById(R.id.img_goodsman_billd).performClick();
		Dialog bid = dialog();
		waitFor(() -> "0次".equals(((TextView) bid.findViewById(R.id.tv_paysCount)).getText().toString()));
		return bid;
	}

	private SearchBidAnswerActivity biddingList() {
		signInAs(driver);
		AppConfig.orderMode = "5";
		return start(SearchBidAnswerActivity.class, intent(SearchBidAnswerActivity.class));
	}

	@Test
	public void theDriverOffersAPriceWithHisTruck() {
		SearchBidAnswerActivity a = biddingList();
		Dialog bid = bidDialog(a);
		bid.findViewById(R.id.tv_selectMyCars).performClick();
		Intent pick = next(a);
		assertEquals(MyCarActivity.class.getName(), pick.getComponent().getClassName());
		// the truck list stores the chosen truck and answers 1
		BaseActivity.logisticPreferences.edit().putString("carNumber", "粤A12345")
				.putString("vehicleCode", car.get("id").getAsString()).commit();
		shadowOf(a).receiveResult(pick, 1, null);
		assertEquals("粤A12345", ((TextView) bid.findViewById(R.id.tv_selectMyCars)).getText().toString());
		((EditText) bid.findViewById(R.id.et_payMoney)).setText("1500");
		clickIn(bid, R.id.tv_toPay);
		clickIn(dialog(), R.id.ok);
		waitFor(() -> Store.table("bids").size() == 1);
		assertEquals("1500", Store.table("bids").all().get(0).get("biddPrice").getAsString());
		assertEquals(car.get("id").getAsString(), Store.table("bids").all().get(0).get("biddCarId").getAsString());
	}

	@Test
	public void theSourcePickerDismissedLeavesTheSearchOnTheSameCity() {
		signInAs(driver);
		AppConfig.orderMode = "5";
		SearchBidAnswerActivity a = start(SearchBidAnswerActivity.class, intent(SearchBidAnswerActivity.class)
				.putExtra("TIPSTATU", "isFromIndex").putExtra("sourceAddress", "广东 广州 天河区")
				.putExtra("sourceProvinceStr", "广东").putExtra("sourceCityStr", "广州").putExtra("sourceCountryStr", "天河区"));
		click(a, R.id.searchGoods_sourceAddressTV);
		settle();
		dialog().dismiss();
		click(a, R.id.img_search);
		assertEquals(4401, a.sourceCityCode);
	}

	@Test
	public void theSourcePickerOpensOnGuangdongWhenNoAddressIsChosen() {
		signInAs(driver);
		SearchBidAnswerActivity a = start(SearchBidAnswerActivity.class);
		click(a, R.id.searchGoods_sourceAddressTV);
		settle();
		assertEquals("广东", ((CityPicker) dialog().findViewById(R.id.citypicker)).getProvinceText());
	}

	@Test
	public void aBidFromTheGoodsSearchPutsTheTruckPromptBackOnTheTruckLabel() {
		signInAs(driver);
		SearchGoodsAnswer2Activity a = start(SearchGoodsAnswer2Activity.class,
				intent(SearchGoodsAnswer2Activity.class).putExtra("RECOMMED", "RECOMMED"));
		waitFor(() -> rows(a, R.id.myXlistview) == 1);
		row(a, R.id.myXlistview, 0).findViewById(R.id.img_goodsman_billd).performClick();
		Dialog bid = dialog();
		bid.findViewById(R.id.tv_selectMyCars).performClick();
		BaseActivity.logisticPreferences.edit().putString("carNumber", "粤A12345")
				.putString("vehicleCode", car.get("id").getAsString()).commit();
		shadowOf(a).receiveResult(next(a), 1, null);
		((EditText) bid.findViewById(R.id.et_payMoney)).setText("1500");
		clickIn(bid, R.id.tv_toPay);
		clickIn(dialog(), R.id.ok);
		assertEquals("选择我的车辆", ((TextView) bid.findViewById(R.id.tv_selectMyCars)).getText().toString());
		assertEquals("1500", ((EditText) bid.findViewById(R.id.et_payMoney)).getText().toString());
	}

	@Test
	public void aBidNeedsATruckAndAPrice() {
		SearchBidAnswerActivity a = biddingList();
		Dialog bid = bidDialog(a);
		clickIn(bid, R.id.tv_toPay);
		assertEquals("请先选择车辆", toast());
		((TextView) bid.findViewById(R.id.tv_selectMyCars)).setText("粤A12345");
		clickIn(bid, R.id.tv_toPay);
		assertEquals("请先输入价格", toast());
		settle();
		assertEquals(0, Store.table("bids").size());
	}

	@Test
	public void theShipperSeesTheOffersAndOrdersThePickedTruck() throws Exception {
		signInAs(driver);
		send("50009", "biddGoodsId", goods.get("id").getAsString(), "price", "1500", "vehicleCode",
				car.get("id").getAsString());
		signInAs(shipper);
		Intent offers = intent(PayMoneyDetailActivity.class);
		offers.putExtra("goodsId", goods.get("id").getAsString());
		PayMoneyDetailActivity p = start(PayMoneyDetailActivity.class, offers);
		waitFor(() -> rows(p, R.id.myXlistview) == 1);

		Intent choose = intent(SelectBidActivity.class);
		choose.putExtra("goodsSourceId", goods.get("id").getAsString());
		SelectBidActivity s = start(SelectBidActivity.class, choose);
		waitFor(() -> rows(s, R.id.myXlistview) == 1);
		ListView list = (ListView) s.findViewById(R.id.myXlistview);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("钱师傅", ((TextView) row.findViewById(R.id.selectBidNameTV)).getText().toString());
		row.performClick();
		Intent truck = next(s);
		assertEquals(TruckDetailActivity.class.getName(), truck.getComponent().getClassName());
		assertEquals(carSource.get("id").getAsString(), truck.getStringExtra("carSourceId"));
		TruckDetailActivity t = start(TruckDetailActivity.class, truck);
		click(t, R.id.iv_deal);
		waitFor(t::isFinishing);
		assertEquals("订单已提交", toast());
		assertEquals("0", Store.table("orders").all().get(0).get("carOwnerCon").getAsString());
		assertEquals(MyOrderActivity.class.getName(), next(t).getComponent().getClassName());
	}

	/** The shipper's offers screen for the goods, with 11 offers (1001 to 1011) of the driver. */
	private PayMoneyDetailActivity elevenOffers() throws Exception {
		signInAs(driver);
		for (int i = 1; i <= 11; i++) {
			send("50009", "biddGoodsId", goods.get("id").getAsString(), "price", String.valueOf(1000 + i),
					"vehicleCode", car.get("id").getAsString());
		}
		signInAs(shipper);
		PayMoneyDetailActivity p = start(PayMoneyDetailActivity.class,
				intent(PayMoneyDetailActivity.class).putExtra("goodsId", goods.get("id").getAsString()));
		waitFor(() -> rows(p, R.id.myXlistview) == 10);
		return p;
	}

	@Test
	public void pullingTheOffersHeaderReloadsTheFirstPage() throws Exception {
		PayMoneyDetailActivity p = elevenOffers();
		signInAs(driver);
		send("50009", "biddGoodsId", goods.get("id").getAsString(), "price", "900", "vehicleCode",
				car.get("id").getAsString());
		signInAs(shipper);
		p.onPullChanged(p.refreshView);
		waitFor(100, () -> "900".equals(p.items.getFirst().getBiddPrice()));
		assertEquals(10, rows(p, R.id.myXlistview));
		assertEquals("1009", p.items.getLast().getBiddPrice());
	}

	@Test
	public void pullingTheOffersFooterAddsTheNextPage() throws Exception {
		PayMoneyDetailActivity p = elevenOffers();
		p.onFooterRefresh(p.refreshView);
		waitFor(100, () -> rows(p, R.id.myXlistview) > 10);
		settle();
		assertEquals(11, rows(p, R.id.myXlistview));
		assertEquals("1011", p.items.getLast().getBiddPrice());
	}
}
