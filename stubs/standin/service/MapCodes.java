// Stand-in for the app's remote service (not the real one): the maps area's codes.
package standin.service;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The inCodes the maps screens send; see ServiceStub for how to add one. Tables:
 * <ul>
 * <li>"stations": distribution stations entered with 50402 (centerId is the record id as text): centerName,
 * addr, provinceId, cityId, countyId, nands (latitude), eandw (longitude), linkman, linkPhone, billId (the
 * phone the list calls: linkPhone, else the entering user's), userId, userName, createDate, Sts.</li>
 * <li>"locations": positions a signed-in user's app uploaded (40064): userId, billId, longitude, latitude,
 * time. The upload also moves the user's trucks ("cars" nands/eandw), which the order tracking and the
 * nearby map read.</li>
 * </ul>
 * Nearby trucks and goods (40065) are the open truck space ("carSources", TruckCodes) and goods ("goods",
 * GoodsCodes) within {@link #NEARBY_METRES} of the point asked.
 */
public final class MapCodes {
	/** How far from the asked point the nearby map finds trucks and goods. */
	static final double NEARBY_METRES = 50000;

	private MapCodes() {
	}

	static void register() {
		// distribution stations, filtered by the province/region/county ids the screen sends
		Codes.register("50401", r -> {
			List<JsonObject> found = Store.table("stations").filter(s -> matches(s, "provinceId", r.str("province"))
					&& matches(s, "cityId", r.str("region")) && matches(s, "countyId", r.str("county")));
			return Codes.ok(Store.rec("numRows", found.size(), "items", found));
		});
		// enter a new distribution station
		Codes.register("50402", r -> {
			JsonObject me = r.user();
			if (r.str("centerName").isEmpty() || r.str("addr").isEmpty()) {
				return Codes.fail(501, "请填写配货站名称和详细地址");
			}
			String phone = r.str("linkPhone");
			JsonObject s = Store.table("stations").insert(Store.rec("centerName", r.str("centerName"), "addr",
					r.str("addr"), "provinceId", id(r.str("provinceId")), "cityId", id(r.str("cityId")), "countyId",
					id(r.str("countyId")), "nands", coordinate(r.str("nands")), "eandw", coordinate(r.str("eandw")),
					"linkman", r.str("linkman"), "linkPhone", phone, "billId",
					phone.isEmpty() ? Request.text(me, "billId") : phone, "userId", me.get("id").getAsString(),
					"userName", Request.text(me, "linkMan"), "createDate", Store.now(), "Sts", "1", "info", "",
					"checkDate", "", "checkDesc", "", "checkOpId", ""));
			s.addProperty("centerId", s.get("id").getAsString());
			return Codes.ok(s);
		});
		// the position the app uploads while a user is signed in
		Codes.register("40064", r -> {
			JsonObject me = r.user();
			double lat = number(r.str("latitude"));
			double lng = number(r.str("longitude"));
			if (lat == 0 || lng == 0) {
				return Codes.fail(501, "位置信息不正确");
			}
			Store.table("locations").insert(Store.rec("userId", me.get("id"), "billId", r.str("billId"), "longitude",
					r.str("longitude"), "latitude", r.str("latitude"), "time", Store.now()));
			for (JsonObject car : Store.table("cars").where("userId", me.get("id"))) {
				car.addProperty("nands", r.str("latitude"));
				car.addProperty("eandw", r.str("longitude"));
			}
			return Codes.ok(Store.rec("billId", r.str("billId")));
		});
		// where one of my trucks is, by plate number
		Codes.register("40001", r -> {
			JsonObject me = r.user();
			JsonObject car = null;
			for (JsonObject c : Store.table("cars").where("plateNumber", r.str("plateNumber"))) {
				if (Store.same(c.get("userId"), me.get("id"))) {
					car = c;
				}
			}
			if (car == null) {
				return Codes.fail(501, "未找到该车辆");
			}
			return Codes.ok(Store.rec("eandw", Request.text(car, "eandw"), "nands", Request.text(car, "nands"),
					"plateNumber", Request.text(car, "plateNumber"), "billId", Request.text(car, "contactNumber"),
					"vehiclePricture", Request.text(car, "vehiclepictureUrl")));
		});
		// trucks (flag 2) or goods (flag 1) around a point of the map
		Codes.register("40065", r -> {
			double lat = number(r.str("latitude"));
			double lng = number(r.str("longitude"));
			List<JsonObject> cars = new ArrayList<>();
			List<JsonObject> goods = new ArrayList<>();
			if ("2".equals(r.str("flag"))) {
				for (JsonObject s : Store.table("carSources").where("pubSts", "求货中")) {
					JsonObject car = Store.table("cars").find(Request.text(s, "carId"));
					String sLat = firstOf(car, s, "nands");
					String sLng = firstOf(car, s, "eandw");
					if (near(lat, lng, sLat, sLng)) {
						cars.add(carInfo(s, car, sLat, sLng));
					}
				}
			} else {
				for (JsonObject g : Store.table("goods").all()) {
					String gLat = firstOf(g, null, "nands", "nandSource");
					String gLng = firstOf(g, null, "eandw", "eandSource");
					if (!closed(g) && near(lat, lng, gLat, gLng)) {
						goods.add(goodsInfo(g, gLat, gLng));
					}
				}
			}
			return Codes.ok(Store.rec("carInfo", cars, "goodsInfo", goods));
		});
	}

	private static JsonObject carInfo(JsonObject s, JsonObject car, String lat, String lng) {
		JsonObject owner = Store.table("users").find(Request.text(s, "userId"));
		String certified = car == null ? "N" : Request.text(car, "isCertification");
		return Store.rec("carSourceId", s.get("id").getAsString(), "latitude", lat, "longitude", lng, "url",
				Request.text(owner, "userPicture"), "userId", Request.text(s, "userId"), "userName",
				firstOf(s, owner, "linkname", "linkMan"), "vehicleLength", Request.text(car, "vehicleLength"),
				"vehicleLengthName", firstOf(car, s, "vehicleLengthName", "vehicleLength"), "vehicleStatus",
				Request.text(car, "vehicleStatus"), "vehicleStatusName", firstOf(car, s, "vehicleStatusName",
						"vehicleStatus"), "vehicleType", Request.text(car, "vehicleType"), "vehicleTypeName",
				Request.text(car, "vehicleTypeName"), "isCarAudit", "Y".equals(certified) ? "Y" : "N",
				"isCertification", "Y".equals(certified) ? "Y" : "N");
	}

	private static JsonObject goodsInfo(JsonObject g, String lat, String lng) {
		JsonObject owner = Store.table("users").find(Request.text(g, "userId"));
		String goodsId = Request.text(g, "goodsId");
		return Store.rec("goodsId", goodsId.isEmpty() ? g.get("id").getAsString() : goodsId, "latitude", lat,
				"longitude", lng, "url", Request.text(owner, "userPicture"), "userId", Request.text(g, "userId"),
				"userName", firstOf(g, owner, "linkMan"), "goodsTypeName", firstOf(g, null,
						"goodsTypeName", "goodsType"), "unit", firstOf(g, null, "weight", "goodsWeight"), "unitName",
				firstOf(g, null, "weight", "goodsWeight").isEmpty() ? "" : "吨", "isGoodAudit", "Y".equals(Request.text(owner, "flag")) ? "Y" : "N");
	}

	/** Only open goods ("求车中") are on the map. */
	private static boolean closed(JsonObject g) {
		String state = Request.text(g, "pubSts");
		return !state.isEmpty() && !GoodsCodes.OPEN.equals(state);
	}

	/** The first non-blank of the fields, looked up in a and then in b. */
	private static String firstOf(JsonObject a, JsonObject b, String... fields) {
		for (JsonObject o : new JsonObject[] { a, b }) {
			for (String f : fields) {
				String v = Request.text(o, f);
				if (!v.isEmpty()) {
					return v;
				}
			}
		}
		return "";
	}

	/** A filter the screen leaves out (or sends as -1) matches every record. */
	private static boolean matches(JsonObject s, String field, String wanted) {
		return wanted.isEmpty() || "-1".equals(wanted) || Store.same(s.get(field), id(wanted));
	}

	/** Ids arrive as numbers ("44" or "44.0"); they are kept as whole numbers in text. */
	private static String id(String v) {
		double d = number(v);
		return d == 0 && !v.trim().startsWith("0") ? v : String.valueOf((long) d);
	}

	private static String coordinate(String v) {
		return number(v) == 0 ? "" : v;
	}

	private static double number(String v) {
		try {
			return Double.parseDouble(v.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static boolean near(double lat, double lng, String otherLat, String otherLng) {
		double lat2 = number(otherLat);
		double lng2 = number(otherLng);
		if (lat2 == 0 || lng2 == 0) {
			return false;
		}
		double a = Math.toRadians(lat - lat2);
		double b = Math.toRadians(lng - lng2);
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(b / 2), 2)));
		return s * 6378137.0 <= NEARBY_METRES;
	}
}
