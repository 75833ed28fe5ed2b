package com.fenrarex.ui;

import android.app.Dialog;

import com.google.gson.JsonObject;
import com.zx.traveler.config.AppConfig;
import com.zx.traveler.util.HttpManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import standin.service.Store;

/**
 * A goods owner (shipper) with published goods and a truck owner (driver) with a truck and its truck
 * space, against the service stand-in; the tests sign in as one of them and drive the order screens.
 */
public abstract class OrdersTestBase extends AppTestBase {
	static final String SHIPPER_PHONE = "13800000081", DRIVER_PHONE = "13800000082";
	JsonObject shipper, driver, goods, car, carSource;

	@Before
	public void publish() {
		run++;
		shipper = user(SHIPPER_PHONE, "赵货主", "9");
		driver = user(DRIVER_PHONE, "钱师傅", "3");
		// as the goods area stores published goods
		goods = Store.table("goods").insert(Store.rec("userId", shipper.get("id"), "opId", shipper.get("id").getAsString(),
				"goodsName", "钢材", "goodsType", "3", "goodsTypeName", "建材", "weight", "12", "volume", "",
				"sourceProvince", 4, "sourceRegion", 4401, "sourceCounty", -1, "desProvince", 1, "desRegion", 1101,
				"desCounty", -1, "hsourceProvince", "广东", "hsourceRegion", "广州", "hsourceCounty", "", "hdesProvince",
				"北京", "hdesRegion", "北京", "hdesCounty", "", "desPlaceDtl", "朝阳区建国路1号", "deliveryBegin",
				"2030-01-02 08:00:00", "remark", "轻放", "linkMan", "赵货主", "linkPhone", SHIPPER_PHONE, "blinkMan", "赵货主",
				"blinkPhone", SHIPPER_PHONE, "isBidd", "0", "pubDate", Store.now(), "pubSts", "求车中", "pubStsInt", 0));
		goods.addProperty("goodsId", goods.get("id").getAsString());
		car = Store.table("cars").insert(Store.rec("userId", driver.get("id"), "plateNumber", "粤A12345",
				"vehicleStatusName", "厢式车", "vehicleloadName", "10吨", "vehicleLengthName", "9.6米", "linkMan", "钱师傅",
				"contactNumber", DRIVER_PHONE, "veritySts", "5", "isCertification", "Y", "nands", "23.1", "eandw",
				"113.3"));
		car.addProperty("vehicleCode", car.get("id").getAsString());
		carSource = Store.table("carSources").insert(Store.rec("userId", driver.get("id"), "carId",
				car.get("id").getAsString(), "plateNumber", "粤A12345", "csourceProvince", "广东", "csourceRegion", "广州",
				"cdesProvince", "北京", "cdesRegion", "北京", "linkname", "钱师傅", "linkbillId", DRIVER_PHONE, "pubSts",
				"求货中", "pubTime", Store.now()));
		signInAs(shipper);
		AppConfig.orderMode = "5";
		AppConfig.echoFlag = AppConfig.flagYes;
	}

	/** Lets the tasks this test started answer before the next test empties the store. */
	@After
	public void quiet() {
		settle();
	}

	/** Each test signs in with new tokens, so a late answer of an earlier test's task cannot act on it. */
	private static int run;

	static JsonObject user(String phone, String name, String type) {
		JsonObject u = Store.table("users").insert(Store.rec("billId", phone, "pwd", "", "userType", type, "linkMan",
				name, "userPicture", "", "checkFlag", "1", "flag", "Y"));
		Store.table("tokens").insert(Store.rec("tokenId", token(u), "userId", u.get("id"), "state", "active"));
		return u;
	}

	private static String token(JsonObject u) {
		return "orders-" + run + "-" + u.get("billId").getAsString();
	}

	/** Signs the user in as the login screen would: a truck owner uses the truck owners' version (1). */
	static void signInAs(JsonObject u) {
		signInAs(u, token(u));
		AppConfig.userType = u.get("userType").getAsString();
		AppConfig.currentVersion = "3".equals(AppConfig.userType) ? 1 : 2;
	}

	/** Sends one request as the signed-in user, through the app's HttpManager. */
	static JsonObject send(String inCode, Object... content) throws Exception {
		Map<String, Object> c = new HashMap<String, Object>();
		for (int i = 0; i + 1 < content.length; i += 2) {
			c.put(String.valueOf(content[i]), content[i + 1]);
		}
		Map<String, Object> body = new HashMap<String, Object>();
		body.put("inCode", inCode);
		body.put("tokenId", AppConfig.tokenId);
		body.put("content", c);
		return com.google.gson.JsonParser.parseString(HttpManager.postJson(app(), body)).getAsJsonObject();
	}

	/** The driver orders the shipper's goods for his truck (as the order screen does); returns the order. */
	JsonObject orderTruck() throws Exception {
		JsonObject me = current();
		signInAs(driver);
		JsonObject answer = send("140011", "goodsId", goods.get("id").getAsString(), "vehicleCode",
				car.get("id").getAsString(), "linkMan", "钱师傅", "billId", DRIVER_PHONE);
		if (answer.get("status").getAsInt() != 200) {
			throw new AssertionError(answer.toString());
		}
		signInAs(me);
		return Store.table("orders").all().get(Store.table("orders").size() - 1);
	}

	/** Moves the order as its sides would: type 1 accept, 2 loaded, 3 signed (30002), "arrive" (90009). */
	static void step(JsonObject order, JsonObject by, String type) throws Exception {
		JsonObject me = current();
		signInAs(by);
		JsonObject answer = "arrive".equals(type)
				? send("90009", "orderId", order.get("id").getAsString(), "balance", 0, "payWay", 0)
				: send("30002", "orderId", order.get("id").getAsString(), "type", type, "isAgree", 0, "orderType", 1,
						"liabilityType", 0);
		signInAs(me);
		if (answer.get("status").getAsInt() != 200) {
			throw new AssertionError(answer.toString());
		}
	}

	static JsonObject current() {
		return Store.table("users").find(AppConfig.userId);
	}

	static String state(JsonObject order) {
		return Store.table("orders").find(order.get("id")).get("orderState").getAsString();
	}

	/** The dialog shown last (confirm dialogs and bottom sheets). */
	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static void clickIn(Dialog d, int id) {
		d.findViewById(id).performClick();
	}
}
