package com.fenrarex.ui;

import com.google.gson.JsonObject;
import com.zx.traveler.config.AppConfig;

import org.junit.Before;

import java.util.function.BooleanSupplier;

import standin.service.Store;

/** A signed-in driver against the service stand-in; runs the screens' tasks until they are done. */
public abstract class TrucksTestBase extends AppTestBase {
	static final String PHONE = "13800000007";

	@Before
	public void signIn() {
		me = user(PHONE, "李师傅");
		signIn(me, "trucks-token");
		AppConfig.userType = "3";
	}

	static JsonObject user(String phone, String name) {
		return Store.table("users").insert(Store.rec("billId", phone, "pwd", "", "userType", "3", "linkMan", name,
				"userPicture", "", "checkFlag", "1", "flag", "Y"));
	}

	/** A truck of the given owner, as the add-truck screen stores it. */
	static JsonObject car(JsonObject owner, String plate, String phone) {
		JsonObject car = Store.table("cars").insert(Store.rec("userId", owner.get("id"), "plateNumber", plate,
				"vehicleStatus", 1, "vehicleStatusName", "厢式车", "vehicleLoad", 10, "vehicleloadName", "10吨",
				"vehicleLength", "96", "vehicleLengthName", "9.6米", "lightGoodsSquare", "40", "linkMan", "王师傅",
				"contactNumber", phone, "veritySts", "0", "isCertification", "N"));
		car.addProperty("vehicleCode", car.get("id").getAsString());
		return car;
	}

	/** Open truck space of that truck from Guangzhou (4/4401) to Beijing (1/1101). */
	static JsonObject carSource(JsonObject car) {
		JsonObject s = Store.table("carSources").insert(Store.rec("userId", car.get("userId"), "carId",
				car.get("id").getAsString(), "plateNumber", car.get("plateNumber"), "vehicleStatus", "厢式车",
				"vehicleLength", "9.6米", "vehicleLoad", "10吨", "csourceProvinceId", 4, "csourceRegionId", 4401,
				"csourceCountyId", 0, "csourceProvince", "广东", "csourceRegion", "广州", "csourceCounty", "",
				"cdesProvinceId", 1, "cdesRegionId", 1101, "cdesCountyId", 0, "cdesProvince", "北京", "cdesRegion",
				"北京", "cdesCounty", "", "linkname", "王师傅", "linkbillId", car.get("contactNumber"), "pubTime",
				Store.now(), "pubSts", "求货中", "priceLong", "0", "carSourceType", "单程", "idleLoad", "10",
				"idleSquare", "40", "goTime", "2030-01-01 00:00:00"));
		s.addProperty("carSourceId", s.get("id").getAsString());
		return s;
	}

	/** The looper's clock moves on too, for the runnables the screens post with a delay. */
	public static void waitFor(BooleanSupplier done) {
		waitFor(100, done);
	}
}
