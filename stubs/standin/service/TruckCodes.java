// Stand-in for the app's remote service (not the real one): the trucks area's codes.
package standin.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static standin.service.Codes.name;
import static standin.service.GoodsCodes.place;
import static standin.service.Request.num;

/**
 * The inCodes the truck screens send. Tables (the orders area reads them too):
 * <ul>
 * <li>"cars": a user's trucks, one record each with CarItemBean's fields (vehicleCode is the record id as
 * text, plateNumber, vehicleStatus/Load/Type/Trailer codes and their names, vehicleLength code and name,
 * lightGoodsSquare, linkMan, contactNumber, photo ids and URLs, veritySts "0" none / "2" in review / "5"
 * verified, isCertification "Y" once verified, nands/eandw the truck's last location) plus userId.</li>
 * <li>"carSources": the truck space published (carSourceId is the record id as text): userId, carId, the
 * truck's fields, source and destination province/region/county ids (csourceProvinceId...) and names
 * (csourceProvince..., cdesProvince...), sourcePlaceDtl, desPlaceDtl, goTime, validDay, idleLoad,
 * idleSquare, linkname, linkbillId, addedMan, addedTel, remark, priceLong (fen), pubTime and pubSts
 * "求货中" (open), "已完成" or "已关闭" (closed by its owner).</li>
 * <li>"collectedCars": the trucks a user saved: ctUserId, carId (the "cars" id), time.</li>
 * <li>"phoneRecords": calls and chats started from a truck (50059): userId, sourceType, sourceId, linkMan,
 * linkPhone, operPage, comeType, time.</li>
 * </ul>
 * Dictionary names come from the app's own lists (src/main/assets/SysStaticData.sql, CityData.sql).
 */
public final class TruckCodes {
	/** The tasks check this exact message on success. */
	private static final String SUCESS = "SUCESS";

	private TruckCodes() {
	}

	static void register() {
		// add a truck, save its edits, or send its certification photos
		Codes.register("40057", r -> {
			JsonObject me = r.user();
			String plate = r.str("plateNumber");
			if (plate.isEmpty()) {
				return Codes.fail(501, "车牌号不能为空");
			}
			String code = r.str("vehicleCode");
			JsonObject car = code.isEmpty() ? null : mine(me, code);
			if (!code.isEmpty() && car == null) {
				return Codes.fail(501, "车辆不存在");
			}
			for (JsonObject other : Store.table("cars").where("userId", me.get("id"))) {
				if (plate.equals(Request.text(other, "plateNumber")) && other != car) {
					return Codes.fail(501, "车牌号已存在");
				}
			}
			JsonObject v = Store.rec("userId", me.get("id"), "plateNumber", plate);
			putCode(v, r, "vehicleStatus", "VEHICLE_STATUS", "vehicleStatusName");
			putCode(v, r, "vehicleLoad", "VEHICLE_LOAD", "vehicleloadName");
			putCode(v, r, "vehicleType", "VEHICLE_TYPE", "vehicleTypeName");
			if (!r.str("vehicleTrailer").isEmpty()) {
				v.addProperty("vehicleTrailer", num(r.str("vehicleTrailer")));
			}
			if (!r.str("vehicleLength").isEmpty() && !"null".equals(r.str("vehicleLength"))) {
				v.addProperty("vehicleLength", r.str("vehicleLength"));
				v.addProperty("vehicleLengthName", name("VEHICLE_LENGTH", r.str("vehicleLength")));
			}
			copy(r, v, "lightGoodsSquare", "lightGoodsSquare");
			copy(r, v, "linkman", "linkMan");
			copy(r, v, "contactNumber", "contactNumber");
			copy(r, v, "vehiclePicture", "vehiclepicture");
			copy(r, v, "vehiclePicUrl", "vehicpictureUrl");
			copy(r, v, "vehiclePicUrl", "vehiclepictureUrl");
			copy(r, v, "drivingLicense", "drivingLicense");
			copy(r, v, "drivingLicenseUrl", "driLicenseUrl");
			copy(r, v, "drivingLicenseUrl", "drivingLicenseUrl");
			copy(r, v, "identificationCard", "identificationCard");
			copy(r, v, "identificationCardUrl", "idenCardUrl");
			copy(r, v, "adriverLicense", "adriverLicense");
			copy(r, v, "adriverLicenseUrl", "adrLicenseUrl");
			if (car == null) {
				v.addProperty("veritySts", "0");
				v.addProperty("isCertification", "N");
				v.addProperty("time", Store.now());
				car = Store.table("cars").insert(v);
				car.addProperty("vehicleCode", car.get("id").getAsString());
			} else {
				Store.table("cars").update(car.get("id"), v);
			}
			// both the truck's picture and its driving licence sent: the certification waits for review
			if (!"5".equals(Request.text(car, "veritySts")) && !Request.text(car, "vehiclepicture").isEmpty()
					&& !Request.text(car, "drivingLicense").isEmpty()) {
				car.addProperty("veritySts", "2");
			}
			return answer(SUCESS, Store.rec("vehicleCode", car.get("vehicleCode").getAsString()));
		});
		// delete a truck
		Codes.register("40060", r -> {
			JsonObject car = mine(r.user(), r.str("vehicleCode"));
			if (car == null) {
				return Codes.fail(501, "车辆不存在");
			}
			Store.table("cars").delete(car.get("id"));
			return answer(SUCESS, null);
		});
		// my trucks, a page at a time (50020: the same list when picking a truck for a bid)
		CodeHandler myCars = r -> {
			JsonObject me = r.user();
			String phone = r.str("contactNumber");
			boolean certified = "Y".equals(r.str("isCertification"));
			List<JsonObject> cars = Store.table("cars").filter(c -> Store.same(c.get("userId"), me.get("id"))
					&& (phone.isEmpty() || Request.text(c, "contactNumber").contains(phone))
					&& (!certified || "Y".equals(Request.text(c, "isCertification"))));
			Collections.reverse(cars);
			List<JsonObject> page = page(cars, r);
			return Codes.ok(Store.rec("hasNext", hasNext(cars, r), "totalNum", cars.size(), "list", page));
		};
		Codes.register("40067", myCars);
		Codes.register("50020", myCars);
		// one of my trucks (the detail screen reads its location, the edit screen all of it)
		CodeHandler oneCar = r -> {
			JsonObject car = mine(r.user(), r.str("vehicleCode"));
			return car == null ? Codes.fail(501, "车辆不存在") : Codes.ok(car);
		};
		Codes.register("40068", oneCar);
		Codes.register("40069", oneCar);

		// publish truck space (130025 republishes the one named by carSourceIdAgain)
		CodeHandler publish = r -> {
			JsonObject me = r.user();
			String plate = r.str("plateNumber");
			JsonObject car = Store.table("cars").filter(c -> Store.same(c.get("userId"), me.get("id"))
					&& plate.equals(Request.text(c, "plateNumber"))).stream().findFirst().orElse(null);
			if (car == null) {
				return Codes.fail(501, "请先选择您的车辆");
			}
			int province = num(r.str("sourceProvince"));
			int region = num(r.str("sourceRegion"));
			if (province <= 0 || region <= 0) {
				return Codes.fail(501, "请选择始发地");
			}
			JsonObject s = Store.rec("userId", me.get("id"), "carId", car.get("id").getAsString(), "plateNumber", plate,
					"vehicleStatus", Request.text(car, "vehicleStatusName"), "vehicleLength",
					Request.text(car, "vehicleLengthName"), "vehicleLoad", Request.text(car, "vehicleloadName"),
					"vehicleType", Request.text(car, "vehicleTypeName"), "cPic", Request.text(car, "vehicpictureUrl"),
					"lightGoodsSquare", r.str("lightGoodsSquare").isEmpty() ? Request.text(car, "lightGoodsSquare")
							: r.str("lightGoodsSquare"),
					"csourceProvinceId", province, "csourceRegionId", region, "csourceCountyId",
					Math.max(num(r.str("sourceCounty")), 0), "csourceProvince", city(province), "csourceRegion",
					city(region), "csourceCounty", city(num(r.str("sourceCounty"))), "sourcePlaceDtl",
					r.str("sourcePlaceDtl"), "desPlaceDtl", "", "goTime", r.str("goTime"), "validDay", r.str("validDay"),
					"idleLoad", r.str("idleLoad"), "idleSquare", r.str("idleSquare"), "linkname", r.str("linkname"),
					"linkbillId", r.str("linkbillId"), "addedMan", r.str("addedMan"), "addedTel", r.str("addedTel"),
					"remark", r.str("remark"), "carSourceType", "单程", "singleReturn", "1", "pubTime", Store.now(),
					"pubSts", "求货中", "priceLong", "0", "nands", Request.text(car, "nands"), "eandw",
					Request.text(car, "eandw"));
			// the first destination of desPlace (ids, optional price in fen); more are kept as desPlaces
			JsonElement places = r.content().get("desPlace");
			JsonArray list = places != null && places.isJsonArray() ? places.getAsJsonArray() : new JsonArray();
			int desCounty = num(r.str("desCounty"));
			if (list.size() > 0 && list.get(0).isJsonObject()) {
				JsonObject first = list.get(0).getAsJsonObject();
				int dp = num(Request.text(first, "desProvince"));
				int dr = num(Request.text(first, "desRegion"));
				int dc = first.has("desCounty") ? num(Request.text(first, "desCounty")) : desCounty;
				s.addProperty("cdesProvinceId", dp);
				s.addProperty("cdesRegionId", dr);
				s.addProperty("cdesCountyId", Math.max(dc, 0));
				s.addProperty("cdesProvince", city(dp));
				s.addProperty("cdesRegion", city(dr));
				s.addProperty("cdesCounty", city(dc));
				if (!Request.text(first, "price").isEmpty()) {
					s.addProperty("priceLong", Request.text(first, "price"));
				}
				s.add("desPlaces", list);
			} else {
				return Codes.fail(501, "请选择目的地");
			}
			JsonObject saved;
			if ("130025".equals(r.inCode())) {
				saved = mySource(me, r.str("carSourceIdAgain"));
				if (saved == null) {
					return Codes.fail(501, "车源不存在");
				}
				Store.table("carSources").update(saved.get("id"), s);
			} else {
				saved = Store.table("carSources").insert(s);
				saved.addProperty("carSourceId", saved.get("id").getAsString());
			}
			return answer("SUCESS", Store.rec("carSourceId", saved.get("id").getAsLong(), "info", "发布车源成功"));
		};
		Codes.register("130024", publish);
		Codes.register("130025", publish);
		// my truck space: 66 or -1 all, 99 and 0 only the open ones; pubDate: published since that day
		Codes.register("50010", r -> {
			JsonObject me = r.user();
			String sts = r.str("pubSts");
			String since = r.str("pubDate");
			List<JsonObject> found = Store.table("carSources").filter(s -> Store.same(s.get("userId"), me.get("id"))
					&& !"已关闭".equals(Request.text(s, "pubSts"))
					&& (!("99".equals(sts) || "0".equals(sts)) || "求货中".equals(Request.text(s, "pubSts")))
					&& (since.isEmpty() || Request.text(s, "pubTime").compareTo(since) >= 0));
			Collections.reverse(found);
			List<JsonObject> page = page(found, r);
			for (JsonObject s : page) {
				s.addProperty("matchNum", "0");
			}
			return Codes.ok(Store.rec("hasNext", hasNext(found, r), "count", found.size(), "items", page));
		});
		// close one of my truck spaces
		Codes.register("50057", r -> {
			JsonObject s = mySource(r.user(), r.str("carSourceId"));
			if (s == null) {
				return Codes.fail(501, "车源不存在");
			}
			s.addProperty("pubSts", "已关闭");
			return answer(SUCESS, Store.rec("info", "车源已关闭"));
		});
		// one of my truck spaces, as the republish screen fills itself from it
		Codes.register("50065", r -> {
			JsonObject s = mySource(r.user(), r.str("carSourceId"));
			if (s == null) {
				return Codes.fail(501, "车源不存在");
			}
			JsonObject car = Store.table("cars").find(Request.text(s, "carId"));
			return Codes.ok(Store.rec("addedMan", s.get("addedMan"), "addedTel", s.get("addedTel"), "carId",
					num(Request.text(s, "carId")), "carSourceId", s.get("id").getAsLong(), "carSourceTypeName",
					s.get("carSourceType"), "desProvinceName", s.get("cdesProvince"), "desRegionName",
					s.get("cdesRegion"), "desCountyName", s.get("cdesCounty"), "desPlaceDtl", s.get("desPlaceDtl"),
					"idleLoad", s.get("idleLoad"), "idleSquare", s.get("idleSquare"), "lightGoodsSquare",
					s.get("lightGoodsSquare"), "linkbillId", s.get("linkbillId"), "linkname", s.get("linkname"),
					"plateNumber", s.get("plateNumber"), "priceLong", s.get("priceLong"), "sourceProvinceName",
					s.get("csourceProvince"), "sourceRegionName", s.get("csourceRegion"), "sourceCountyName",
					s.get("csourceCounty"), "sourcePlaceDtl", s.get("sourcePlaceDtl"), "vehicleLength",
					car == null ? "" : Request.text(car, "vehicleLengthName"), "vehicleLoad",
					car == null ? 0 : num(Request.text(car, "vehicleLoad")), "vehicleStatus",
					car == null ? 0 : num(Request.text(car, "vehicleStatus"))));
		});

		// search truck space by route and truck (50007; 130023 from a recommendation: by start only)
		CodeHandler search = r -> {
			JsonObject me = r.userOrNull();
			boolean recommended = "130023".equals(r.inCode());
			String province = recommended ? r.str("csourceProvince") : r.str("sourceProvince");
			String region = recommended ? r.str("csourceRegion") : r.str("sourceRegion");
			String county = recommended ? r.str("csourceCounty") : r.str("sourceCounty");
			List<JsonObject> found = Store.table("carSources").filter(s -> "求货中".equals(Request.text(s, "pubSts"))
					&& (me == null || !Store.same(s.get("userId"), me.get("id")))
					&& place(s, "csourceProvinceId", province) && place(s, "csourceRegionId", region)
					&& place(s, "csourceCountyId", county) && place(s, "cdesProvinceId", r.str("desProvince"))
					&& place(s, "cdesRegionId", r.str("desRegion")) && place(s, "cdesCountyId", r.str("desCounty"))
					&& truck(s, "vehicleLength", "VEHICLE_LENGTH", r.str("vehicleLength"))
					&& truck(s, "vehicleLoad", "VEHICLE_LOAD", r.str("vehicleLoad"))
					&& truck(s, "vehicleStatus", "VEHICLE_STATUS", r.str("vehicleStatus"))
					&& (r.str("plateNumber").isEmpty() || Request.text(s, "plateNumber").contains(r.str("plateNumber")))
					&& (r.str("billId").isEmpty() || Request.text(s, "linkbillId").contains(r.str("billId"))));
			return searchAnswer(found, r, me);
		};
		Codes.register("50007", search);
		Codes.register("130023", search);
		// truck space for one goods source (harSourceId, table "goods"): the open ones of others that
		// start in the city the goods start from
		Codes.register("50017", r -> {
			JsonObject me = r.userOrNull();
			JsonObject g = Store.table("goods").find(r.str("harSourceId"));
			List<JsonObject> found = Store.table("carSources").filter(s -> "求货中".equals(Request.text(s, "pubSts"))
					&& (me == null || !Store.same(s.get("userId"), me.get("id")))
					&& (g == null || place(s, "csourceRegionId", Request.text(g, "sourceRegion"))));
			return searchAnswer(found, r, me);
		});
		// truck space matched to the caller: the open ones of others that start where the caller's own
		// truck space ends or where the caller's goods start; all open ones of others when none
		Codes.register("50201", r -> {
			JsonObject me = r.user();
			List<String> cities = new ArrayList<>();
			for (JsonObject s : Store.table("carSources").where("userId", me.get("id"))) {
				cities.add(String.valueOf(num(Request.text(s, "cdesRegionId"))));
			}
			for (JsonObject g : Store.table("goods").where("userId", me.get("id"))) {
				cities.add(String.valueOf(num(Request.text(g, "sourceRegion"))));
			}
			List<JsonObject> found = Store.table("carSources").filter(s -> "求货中".equals(Request.text(s, "pubSts"))
					&& !Store.same(s.get("userId"), me.get("id"))
					&& (cities.isEmpty() || cities.contains(String.valueOf(num(Request.text(s, "csourceRegionId"))))));
			return searchAnswer(found, r, me);
		});
		// one truck space, as the truck detail screen shows it
		Codes.register("50018", r -> {
			JsonObject me = r.userOrNull();
			JsonObject s = Store.table("carSources").find(r.str("carSourceId"));
			if (s == null || "已关闭".equals(Request.text(s, "pubSts"))) {
				return Codes.ok(Store.rec("numRows", 0, "items", new ArrayList<>()));
			}
			JsonObject item = searchItem(s, me);
			JsonObject ct = me == null ? null : collected(me, Request.text(s, "carId"));
			item.addProperty("isCollect", ct == null ? "0" : "1");
			item.addProperty("collectId", ct == null ? "" : ct.get("id").getAsString());
			for (String f : new String[] { "goTime", "idleLoad", "idleSquare", "lightGoodsSquare", "pubSts",
					"sourcePlaceDtl", "desPlaceDtl" }) {
				item.add(f, s.get(f));
			}
			item.addProperty("currentPosition", Request.text(s, "csourceProvince") + Request.text(s, "csourceRegion"));
			item.addProperty("tradeNum", "0");
			return Codes.ok(Store.rec("numRows", 1, "items", Collections.singletonList(item)));
		});

		// saved trucks: my list
		CodeHandler savedList = r -> {
			JsonObject me = r.user();
			List<JsonObject> items = new ArrayList<>();
			for (JsonObject ct : Store.table("collectedCars").where("ctUserId", me.get("id"))) {
				JsonObject car = Store.table("cars").find(Request.text(ct, "carId"));
				if (car != null) {
					items.add(0, savedItem(car, ct, "1"));
				}
			}
			List<JsonObject> page = page(items, r);
			return Codes.ok(Store.rec("hasNext", hasNext(items, r), "totalNum", items.size(), "count", items.size(),
					"numRows", items.size(), "items", page));
		};
		Codes.register("60088", savedList);
		// save a truck (carId is the "cars" id, which the find answer gives as vehicleCode)
		Codes.register("60089", r -> {
			JsonObject me = r.user();
			JsonObject car = Store.table("cars").find(r.str("carId"));
			if (car == null) {
				return Codes.fail(501, "车辆不存在");
			}
			if (Store.same(car.get("userId"), me.get("id"))) {
				return Codes.fail(501, "不能收藏自己的车辆");
			}
			if (collected(me, car.get("id").getAsString()) == null) {
				Store.table("collectedCars").insert(Store.rec("ctUserId", me.get("id"), "carId",
						car.get("id").getAsString(), "time", Store.now()));
			}
			return answer(SUCESS, null);
		});
		// remove saved trucks: ctId, or several joined as "12;34;"
		Codes.register("60092", r -> {
			JsonObject me = r.user();
			int removed = 0;
			for (String id : r.str("ctId").split(";")) {
				JsonObject ct = Store.table("collectedCars").find(id.trim());
				if (ct != null && Store.same(ct.get("ctUserId"), me.get("id"))) {
					Store.table("collectedCars").delete(ct.get("id"));
					removed++;
				}
			}
			return removed == 0 ? Codes.fail(501, "收藏记录不存在") : answer(SUCESS, Store.rec("info", "删除成功"));
		});
		// find a truck to save, by its plate and/or its contact's phone
		Codes.register("130018", r -> {
			JsonObject me = r.user();
			String phone = r.str("phone");
			String plate = r.str("plateNumber");
			if (phone.isEmpty() && plate.isEmpty()) {
				return Codes.fail(501, "请输入车牌号或者手机号查询");
			}
			List<JsonObject> items = new ArrayList<>();
			for (JsonObject car : Store.table("cars").filter(c -> !Store.same(c.get("userId"), me.get("id"))
					&& (plate.isEmpty() || plate.equals(Request.text(c, "plateNumber")))
					&& (phone.isEmpty() || phone.equals(Request.text(c, "contactNumber"))))) {
				JsonObject ct = collected(me, car.get("id").getAsString());
				items.add(savedItem(car, ct, ct == null ? "0" : "1"));
			}
			return Codes.ok(Store.rec("numRows", items.size(), "count", items.size(), "items", items));
		});
		// a call or a chat started from a truck or goods (when no other area answers it)
		if (Codes.handler("50059") == null) {
			Codes.register("50059", r -> {
				JsonObject me = r.user();
				Store.table("phoneRecords").insert(Store.rec("userId", me.get("id"), "sourceType",
						r.str("sourceType"), "sourceId", r.str("sourceId"), "linkMan", r.str("linkMan"), "linkPhone",
						r.str("linkPhone"), "operPage", r.str("operPage"), "comeType", r.str("comeType"), "time",
						Store.now()));
				return Codes.ok(null);
			});
		}
	}

	/** A 200 answer with the message the tasks compare. */
	private static JsonObject answer(String message, Object content) {
		JsonObject o = Codes.fail(200, message);
		if (content != null) {
			o.add("content", Codes.GSON.toJsonTree(content));
		}
		return o;
	}

	private static JsonObject mine(JsonObject me, String vehicleCode) {
		JsonObject car = Store.table("cars").find(vehicleCode);
		return car != null && Store.same(car.get("userId"), me.get("id")) ? car : null;
	}

	private static JsonObject mySource(JsonObject me, String carSourceId) {
		JsonObject s = Store.table("carSources").find(carSourceId);
		return s != null && Store.same(s.get("userId"), me.get("id")) ? s : null;
	}

	private static JsonObject collected(JsonObject me, String carId) {
		return Store.table("collectedCars").filter(c -> Store.same(c.get("ctUserId"), me.get("id"))
				&& carId.equals(Request.text(c, "carId"))).stream().findFirst().orElse(null);
	}

	/** A saved (or found) truck as the collected-car beans read it. */
	private static JsonObject savedItem(JsonObject car, JsonObject ct, String isCollect) {
		return Store.rec("ctId", ct == null ? "" : ct.get("id").getAsString(), "vehicleCode",
				car.get("id").getAsLong(), "plateNumber", car.get("plateNumber"), "vehicleStatus",
				num(Request.text(car, "vehicleStatus")), "vehicleStatusName", car.get("vehicleStatusName"),
				"vehicleLoad", num(Request.text(car, "vehicleLoad")), "vehicleLoadName", car.get("vehicleloadName"),
				"vehicleLength", car.get("vehicleLength"), "vehicleLengthName", car.get("vehicleLengthName"),
				"vehiclePicUrl", car.get("vehicpictureUrl"), "linkman", car.get("linkMan"), "contactNumber",
				car.get("contactNumber"), "lightGoodsSquare", car.get("lightGoodsSquare"), "nands", car.get("nands"),
				"eandw", car.get("eandw"), "isCertification", car.get("isCertification"), "getIsCarAudit",
				car.get("isCertification"), "isCollect", isCollect);
	}

	/** One truck space as SearchAnswerContentItemBean reads it. */
	static JsonObject searchItem(JsonObject s, JsonObject me) {
		JsonObject owner = Store.table("users").find(s.get("userId"));
		JsonObject car = Store.table("cars").find(Request.text(s, "carId"));
		String certified = car == null ? "N" : Request.text(car, "isCertification");
		JsonObject item = Store.rec("carSourceId", s.get("id").getAsString(), "carId", s.get("carId"), "plateNumber",
				s.get("plateNumber"), "carSourceType", s.get("carSourceType"), "singleReturn", s.get("singleReturn"),
				"csourceProvince", s.get("csourceProvince"), "csourceRegion", s.get("csourceRegion"), "csourceCounty",
				s.get("csourceCounty"), "cdesProvince", s.get("cdesProvince"), "cdesRegion", s.get("cdesRegion"),
				"cdesCounty", s.get("cdesCounty"), "cdesCountry", s.get("cdesCounty"), "vehicleLength",
				s.get("vehicleLength"), "vehicleLoad", s.get("vehicleLoad"), "vehicleStatus", s.get("vehicleStatus"),
				"vehicleType", s.get("vehicleType"), "vehicleTrailer", "", "cPic", s.get("cPic"), "priceLong",
				s.get("priceLong"), "clinkMan", s.get("linkname"), "blinkMan", s.get("linkname"), "blinkPhone",
				s.get("linkbillId"), "mobilePhone", owner == null ? s.get("linkbillId") : owner.get("billId"),
				"cmobilePhone", s.get("linkbillId"), "pubPersonId", String.valueOf(s.get("userId")), "copId",
				String.valueOf(s.get("userId")), "orgId", owner == null ? "" : Request.text(owner, "orgId"),
				"cuserPriceUrl", owner == null ? "" : Request.text(owner, "personUrl"), "cuserType",
				owner == null ? "" : Request.text(owner, "userType"), "isCertification", certified, "isCarAudit",
				certified, "examine", certified, "cavgEvaluation", "0", "cCommentNum", "0", "carCreditLevel", 0,
				"carCreditScore", 0, "goodsCreditLevel", 0, "goodsCreditScore", 0, "nands", s.get("nands"), "eandw",
				s.get("eandw"), "isMatch", "0");
		return item;
	}

	private static JsonObject searchAnswer(List<JsonObject> found, Request r, JsonObject me) {
		Collections.reverse(found);
		List<JsonObject> items = new ArrayList<>();
		for (JsonObject s : page(found, r)) {
			items.add(searchItem(s, me));
		}
		return Codes.ok(Store.rec("count", found.size(), "numRows", found.size(), "totalNum", found.size(), "page",
				Math.max(num(r.str("page")), 1), "hasNext", hasNext(found, r), "items", items));
	}

	/**
	 * A truck filter: what the app's pickers send, joined by , or ; (the number of "6.8米" or "10吨", a
	 * type's name or a dictionary code); empty, 0, -1 or 不限 takes any. The source holds the names.
	 */
	private static boolean truck(JsonObject s, String field, String type, String values) {
		String have = Request.text(s, field);
		boolean any = true;
		for (String v : values.split("[,;]")) {
			String t = v.trim();
			if (t.isEmpty() || "0".equals(t) || "-1".equals(t) || "不限".equals(t) || "null".equals(t)) {
				continue;
			}
			any = false;
			if (have.equals(t) || have.equals(t + "米") || have.equals(t + "吨") || have.equals(name(type, t))) {
				return true;
			}
		}
		return any;
	}

	private static List<JsonObject> page(List<JsonObject> all, Request r) {
		int page = Math.max(num(r.str("page")), 1);
		int count = num(r.str("count")) > 0 ? num(r.str("count")) : 10;
		int from = Math.min((page - 1) * count, all.size());
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject o : all.subList(from, Math.min(from + count, all.size()))) {
			out.add(o.deepCopy());
		}
		return out;
	}

	private static boolean hasNext(List<JsonObject> all, Request r) {
		int page = Math.max(num(r.str("page")), 1);
		int count = num(r.str("count")) > 0 ? num(r.str("count")) : 10;
		return page * count < all.size();
	}

	private static void copy(Request r, JsonObject into, String from, String to) {
		String v = r.str(from);
		if (!v.isEmpty() && !"null".equals(v)) {
			into.addProperty(to, v);
		}
	}

	/** A dictionary code and its name; a code the dictionary lacks is refused. */
	private static void putCode(JsonObject into, Request r, String field, String type, String nameField) {
		String code = r.str(field);
		if (code.isEmpty() || "null".equals(code)) {
			return;
		}
		if (num(code) < 0) {
			throw new Codes.Failure(501, "请选择正确的车辆信息");
		}
		into.addProperty(field, num(code));
		into.addProperty(nameField, name(type, code));
	}

	private static String city(int id) {
		return id <= 0 ? "" : name("CITY", String.valueOf(id));
	}
}
