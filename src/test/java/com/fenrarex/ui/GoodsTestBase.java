package com.fenrarex.ui;

import com.google.gson.JsonObject;
import com.zx.traveler.config.AppConfig;

import org.junit.Before;

import java.util.function.BooleanSupplier;

import standin.service.Store;

/** A signed-in goods owner against the service stand-in; runs the screens' tasks until they are done. */
public abstract class GoodsTestBase extends AppTestBase {
	static final String PHONE = "13800000006";

	@Before
	public void signIn() {
		me = user(PHONE, "陈先生");
		signIn(me, "goods-token");
		AppConfig.userType = "9";
		AppConfig.orderMode = "5";
		AppConfig.echoFlag = AppConfig.flagYes;
	}

	static JsonObject user(String phone, String name) {
		return Store.table("users").insert(Store.rec("billId", phone, "pwd", "", "userType", "9", "linkMan", name,
				"userPicture", "", "checkFlag", "5", "flag", "Y"));
	}

	/**
	 * An open goods source of that owner as the publish screen stores it: from Guangzhou Tianhe
	 * (4/4401/440106) to Beijing Chaoyang (1/1101/110105), or to Shanghai (2/3101) when toShanghai.
	 */
	static JsonObject goods(JsonObject owner, String name, boolean toShanghai) {
		JsonObject g = Store.table("goods").insert(Store.rec("userId", owner.get("id"), "opId",
				owner.get("id").getAsString(), "goodsName", name, "goodsType", "1", "goodsTypeName", "普通货物", "weight",
				"12", "volume", "", "demandVehiStatus", "0", "demandVehiStatusName", "不限", "demandVehiLength", "0",
				"price", "3000", "isBidd", "0", "linkMan", owner.get("linkMan"), "linkPhone", owner.get("billId"),
				"sourceProvince", 4, "sourceRegion", 4401, "sourceCounty", 440106, "hsourceProvince", "广东",
				"hsourceRegion", "广州", "hsourceCounty", "天河区", "desProvince", toShanghai ? 2 : 1, "desRegion",
				toShanghai ? 3101 : 1101, "desCounty", toShanghai ? -1 : 110105, "hdesProvince", toShanghai ? "上海" : "北京",
				"hdesRegion", toShanghai ? "上海" : "北京", "hdesCounty", toShanghai ? "" : "朝阳区", "sourcePlaceDtl", "",
				"desPlaceDtl", "", "nands", "", "eandw", "", "nandDes", "", "eandDes", "", "deliveryBegin", "2030-01-01 00:00:00", "goodsPicture", "", "goodsPictureUrl", "",
				"isGoodAudit", "N", "pubDate", Store.now(), "pubSts", "求车中", "pubStsInt", 0));
		g.addProperty("goodsId", g.get("id").getAsString());
		return g;
	}

	/** Both move the looper's clock on too, for what the screens post with a delay. */
	public static void waitFor(BooleanSupplier done) {
		waitFor(20, done);
	}

	public static void settle() {
		settle(800, 20);
	}
}
