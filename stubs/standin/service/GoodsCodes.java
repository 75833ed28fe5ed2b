// Stand-in for the app's remote service (not the real one): the goods area's codes.
package standin.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import static standin.service.Codes.name;
import static standin.service.Request.num;
import static standin.service.Request.text;

/**
 * The inCodes the goods screens send; see ServiceStub for how to add one.
 *
 * Table "goods" (the orders area reads it too): one record per goods source published, its id is the
 * goodsId. Fields: userId and opId (the owner), sourceProvince/sourceRegion/sourceCounty and
 * desProvince/desRegion/desCounty (city ids, -1 or 0 none) with their names in hsourceProvince...
 * hdesCounty, sourcePlaceDtl, desPlaceDtl, nands/eandw/nandDes/eandDes, goodsName, goodsType (GOODS_TYPE
 * code) and goodsTypeName, weight, volume, demandVehiStatus (VEHICLE_STATUS code, 0 any) and its name,
 * demandVehiLength (metres, "0" any), price (yuan, "" to negotiate), payWay, validDay, deliveryBegin,
 * transportTime, isBidd ("1" bidding) with biddEndTime, isPremium, linkMan/linkPhone (the goods' contact,
 * also as blinkMan/blinkPhone), receiveMan, receivePhone, moreReceivePhone, isTrue, remark, goodsPicture
 * (the "files" id) and goodsPictureUrl, pubDate, and pubSts with pubStsInt: "求车中" 0 (open), "已取消" 5
 * (closed by its owner); the orders area sets others.
 */
public final class GoodsCodes {
	static final String OPEN = "求车中", NEGOTIATING = "洽谈中", CLOSED = "已取消";

	private GoodsCodes() {
	}

	static void register() {
		// publish goods (40008) or publish an earlier one again, edited (50060, goodsIdAgain)
		CodeHandler publish = r -> {
			JsonObject me = r.user();
			JsonObject goods = null;
			if ("50060".equals(r.inCode())) {
				goods = mine(me, r.str("goodsIdAgain"));
				if (goods == null) {
					return Codes.fail(501, "货源不存在");
				}
			}
			JsonObject v = fields(r);
			v.addProperty("pubSts", OPEN);
			v.addProperty("pubStsInt", 0);
			v.addProperty("pubDate", Store.now());
			if (goods == null) {
				v.add("userId", me.get("id"));
				v.addProperty("opId", me.get("id").getAsString());
				v.addProperty("isGoodAudit", "N");
				goods = Store.table("goods").insert(v);
				goods.addProperty("goodsId", goods.get("id").getAsString());
			} else {
				Store.table("goods").update(goods.get("id"), v);
			}
			return Codes.ok(Store.rec("goodsId", goods.get("id").getAsLong(), "info", "货源发布成功"));
		};
		Codes.register("40008", publish);
		Codes.register("50060", publish);
		// publish goods and order the truck space it was published for at once (carSourceId)
		Codes.register("140012", r -> {
			JsonObject me = r.user();
			if (Store.table("carSources").find(r.str("carSourceId")) == null) {
				return Codes.fail(501, "车源不存在");
			}
			JsonObject v = fields(r);
			v.add("userId", me.get("id"));
			v.addProperty("opId", me.get("id").getAsString());
			v.addProperty("isGoodAudit", "N");
			v.addProperty("pubSts", NEGOTIATING);
			v.addProperty("pubStsInt", 1);
			v.addProperty("pubDate", Store.now());
			JsonObject goods = Store.table("goods").insert(v);
			goods.addProperty("goodsId", goods.get("id").getAsString());
			JsonObject order = r.json().deepCopy();
			order.addProperty("inCode", "30005");
			order.add("content", Store.rec("goodsId", goods.get("id").getAsString(), "carSourceId", r.str("carSourceId")));
			Object answer = Codes.handler("30005").handle(new Request(order, null));
			if (answer instanceof JsonObject && Request.text((JsonObject) answer, "status").equals("200")) {
				return Codes.ok(Store.rec("isOK", "Y"));
			}
			Store.table("goods").delete(goods.get("id"));
			return answer;
		});
		// an earlier goods source, to publish it again
		Codes.register("50063", r -> {
			JsonObject g = mine(r.user(), r.str("goodsId"));
			if (g == null) {
				return Codes.fail(501, "货源不存在");
			}
			JsonObject c = Store.rec("goodsId", g.get("id").getAsLong(), "goodsName", text(g, "goodsName"), "goodsType",
					num(text(g, "goodsType")), "goodsTypeName", text(g, "goodsTypeName"), "weight", text(g, "weight"),
					"volume", text(g, "volume"), "demandVehiStatus", Math.max(num(text(g, "demandVehiStatus")), 0),
					"demandVehiStatusName", text(g, "demandVehiStatusName"), "demandVehiLength",
					text(g, "demandVehiLength"), "price", text(g, "price"), "priceLong", priceLong(g), "linkMan",
					text(g, "linkMan"), "linkPhone", text(g, "linkPhone"), "receiveMan", text(g, "receiveMan"),
					"receivePhone", text(g, "receivePhone"), "moreReceivePhone", text(g, "moreReceivePhone"),
					"transportTime", text(g, "transportTime"), "remark", text(g, "remark"), "isBidd",
					num(text(g, "isBidd")) == 1 ? 1 : 0, "isPremium", num(text(g, "isPremium")) == 1 ? 1 : 0,
					"goodsPicture", Math.max(num(text(g, "goodsPicture")), 0), "goodsPictureUrl",
					text(g, "goodsPictureUrl"), "sourcePlaceDtl", text(g, "sourcePlaceDtl"), "desPlaceDtl",
					text(g, "desPlaceDtl"), "nands", text(g, "nands"), "eandw", text(g, "eandw"), "nandDes",
					text(g, "nandDes"), "eandDes", text(g, "eandDes"), "dualDistance", text(g, "dualDistance"));
			for (String end : new String[] { "source", "des" }) {
				for (String part : new String[] { "Province", "Region", "County" }) {
					c.addProperty(end + part, Math.max(num(text(g, end + part)), 0));
					c.addProperty(end + part + "Name", text(g, "h" + end + part));
				}
			}
			return Codes.ok(c);
		});
		// my goods (opId): pubSts 66 all, 0 or 99 the open ones; pubDate from, goodsType codes
		Codes.register("50011", r -> {
			JsonObject me = r.user();
			String sts = r.str("pubSts");
			List<JsonObject> found = Store.table("goods").filter(g -> Store.same(g.get("userId"), me.get("id"))
					&& (!("0".equals(sts) || "99".equals(sts)) || isOpen(g)) && since(g, r.str("pubDate"))
					&& ofType(g, r.str("goodsType")));
			Collections.reverse(found);
			List<JsonObject> items = new ArrayList<>();
			for (JsonObject g : page(found, r)) {
				JsonObject item = item(g);
				item.addProperty("matchNum", String.valueOf(matched(g).size()));
				items.add(item);
			}
			return Codes.ok(list(found, items, r));
		});
		// close one of my goods sources
		Codes.register("50058", r -> {
			JsonObject g = mine(r.user(), r.str("goodsId"));
			if (g == null) {
				return Codes.fail(501, "货源不存在");
			}
			g.addProperty("pubSts", CLOSED);
			g.addProperty("pubStsInt", 5);
			return Codes.ok(Store.rec("goodsId", g.get("id").getAsLong(), "info", "货源已删除"));
		});
		// search open goods by route, type, publish date, bidding and the owner's phone
		Codes.register("50008", r -> {
			String phone = r.str("billId");
			List<JsonObject> found = open(g -> place(g, "sourceProvince", r.str("sourceProvince"))
					&& place(g, "sourceRegion", r.str("sourceRegion")) && place(g, "sourceCounty", r.str("sourceCounty"))
					&& place(g, "desProvince", r.str("desProvince")) && place(g, "desRegion", r.str("desRegion"))
					&& place(g, "desCounty", r.str("desCounty")) && ofType(g, r.str("goodsType"))
					&& since(g, r.str("pubDate"))
					&& (!("0".equals(r.str("isBidd")) || "1".equals(r.str("isBidd")))
							|| r.str("isBidd").equals(num(text(g, "isBidd")) == 1 ? "1" : "0"))
					&& (phone.isEmpty() || phone.equals(text(owner(g), "billId")) || phone.equals(text(g, "linkPhone"))));
			return answer(found, r);
		});
		// goods matched to a truck space (carSourceId), or to all the caller's open truck space
		Codes.register("50016", r -> {
			JsonObject me = r.user();
			List<JsonObject> sources = new ArrayList<>();
			if (!r.str("carSourceId").isEmpty()) {
				JsonObject s = Store.table("carSources").find(r.str("carSourceId"));
				if (s == null) {
					return Codes.fail(501, "车源不存在");
				}
				sources.add(s);
			} else {
				sources.addAll(Store.table("carSources").filter(s -> Store.same(s.get("userId"), me.get("id"))
						&& !"已关闭".equals(text(s, "pubSts"))));
			}
			Set<String> regions = new HashSet<>();
			for (JsonObject s : sources) {
				regions.add(String.valueOf(num(text(s, "csourceRegionId"))));
			}
			return answer(open(g -> !Store.same(g.get("userId"), me.get("id"))
					&& (regions.isEmpty() || regions.contains(String.valueOf(num(text(g, "sourceRegion")))))), r);
		});
		// recommended goods: open ones of others starting where the caller is
		Codes.register("120010", r -> {
			JsonObject me = r.userOrNull();
			return answer(open(g -> (me == null || !Store.same(g.get("userId"), me.get("id")))
					&& place(g, "sourceProvince", r.str("hsourceProvince"))
					&& place(g, "sourceRegion", r.str("hsourceRegion"))
					&& place(g, "sourceCounty", r.str("hsourceCounty"))), r);
		});
		// one goods source, as the detail screen shows it
		Codes.register("50019", r -> {
			JsonObject g = Store.table("goods").find(r.str("harSourceId"));
			List<JsonObject> items = new ArrayList<>();
			if (g != null) {
				items.add(item(g));
			}
			return Codes.ok(Store.rec("numRows", items.size(), "totalNum", items.size(), "count", items.size(), "page", 1,
					"hasNext", false, "items", items));
		});
		// the goods type tree the insurance screens pick from (GOODS_TYPE)
		Codes.register("50055", r -> {
			JsonArray big = new JsonArray();
			for (Map.Entry<String, String> t : dictionary("GOODS_TYPE").entrySet()) {
				JsonArray small = new JsonArray();
				small.add(Store.rec("sCodeName", t.getValue(), "sCodeValue", t.getKey()));
				big.add(Store.rec("bCodeName", t.getValue(), "bCodeValue", t.getKey(), "smallItemList", small));
			}
			return Codes.ok(Store.rec("bigItmeList", big));
		});
	}

	/** The goods' fields from a publish request, with the names of its places and codes. */
	private static JsonObject fields(Request r) {
		String name = r.str("goodsName");
		if (name.isEmpty()) {
			throw new Codes.Failure(501, "请输入货物名称");
		}
		if (num(r.str("sourceProvince")) <= 0 || num(r.str("desProvince")) <= 0) {
			throw new Codes.Failure(501, "请选择始发地和目的地");
		}
		if (amount(r.str("weight")) <= 0 && amount(r.str("volume")) <= 0) {
			throw new Codes.Failure(501, "请输入货物的重量或体积");
		}
		String type = r.str("goodsType");
		if (name("GOODS_TYPE", type).isEmpty()) {
			throw new Codes.Failure(501, "请选择货物类型");
		}
		JsonObject v = new JsonObject();
		for (String f : new String[] { "goodsName", "goodsType", "weight", "volume", "demandVehiStatus", "demandVehiLength",
				"price", "payWay", "validDay", "deliveryBegin", "transportTime", "isBidd", "biddEndTime", "linkMan",
				"linkPhone", "receiveMan", "receivePhone", "moreReceivePhone", "isTrue", "remark", "goodsPicture",
				"sourcePlaceDtl", "desPlaceDtl", "nands", "eandw", "nandDes", "eandDes", "dualDistance", "orgId",
				"rootOrgId" }) {
			String value = r.str(f);
			v.addProperty(f, "null".equals(value) ? "" : value);
		}
		v.addProperty("isPremium", r.str("isInsurance"));
		v.addProperty("goodsTypeName", name("GOODS_TYPE", type));
		String status = name("VEHICLE_STATUS", r.str("demandVehiStatus"));
		v.addProperty("demandVehiStatusName", status.isEmpty() ? "不限" : status);
		for (String end : new String[] { "source", "des" }) {
			for (String part : new String[] { "Province", "Region", "County" }) {
				int id = num(r.str(end + part));
				v.addProperty(end + part, id);
				v.addProperty("h" + end + part, id <= 0 ? "" : name("CITY", String.valueOf(id)));
			}
		}
		JsonObject file = Store.table("files").find(r.str("goodsPicture"));
		v.addProperty("goodsPictureUrl", file == null ? "" : text(file, "url"));
		return v;
	}

	/** One goods as the search, detail and my-goods lists read it (SearchAnswerGoodsContentItemBean). */
	static JsonObject item(JsonObject g) {
		JsonObject u = owner(g);
		JsonObject item = g.deepCopy();
		for (String f : new String[] { "nands", "eandw", "nandDes", "eandDes", "remark", "transportTime", "price", "weight",
				"volume", "deliveryBegin", "biddEndTime", "sourcePlaceDtl", "desPlaceDtl", "moreReceivePhone",
				"dualDistance" }) {
			item.addProperty(f, text(g, f));
		}
		item.addProperty("goodsId", g.get("id").getAsString());
		item.addProperty("goodsType", text(g, "goodsTypeName"));
		item.addProperty("demandVehiStatus", text(g, "demandVehiStatusName"));
		String length = text(g, "demandVehiLength");
		item.addProperty("demandVehiLength", length.isEmpty() || "0".equals(length) ? "不限" : length + "米");
		item.addProperty("isBidd", num(text(g, "isBidd")) == 1 ? "1" : "0");
		item.addProperty("priceLong", priceLong(g));
		item.addProperty("hyPic", text(g, "goodsPictureUrl"));
		item.addProperty("blinkMan", text(g, "linkMan"));
		item.addProperty("blinkPhone", text(g, "linkPhone"));
		item.addProperty("hReceiveMan", text(g, "receiveMan"));
		item.addProperty("hReceivePhone", text(g, "receivePhone"));
		item.addProperty("hlinkMan", u == null ? text(g, "linkMan") : first(text(u, "linkMan"), text(g, "linkMan")));
		item.addProperty("hmobilPhone", u == null ? "" : text(u, "billId"));
		item.addProperty("huserPriceUrl", u == null ? "" : text(u, "userPicture"));
		item.addProperty("huserType", u == null ? "" : text(u, "userType"));
		item.addProperty("orgId", u == null ? "" : text(u, "orgId"));
		item.addProperty("hCommentNum", "0");
		item.addProperty("havgEvaluation", "0");
		item.addProperty("carCreditLevel", u == null ? 0 : Math.max(num(text(u, "carCreditLevel")), 0));
		item.addProperty("goodsCreditLevel", u == null ? 0 : Math.max(num(text(u, "goodsCreditLevel")), 0));
		item.addProperty("currentPosition", text(g, "hsourceProvince") + text(g, "hsourceRegion"));
		for (String f : new String[] { "sourceProvince", "sourceRegion", "sourceCounty", "desProvince", "desRegion",
				"desCounty", "userId" }) {
			item.remove(f);
		}
		return item;
	}

	private static JsonObject answer(List<JsonObject> found, Request r) {
		Collections.reverse(found);
		List<JsonObject> items = new ArrayList<>();
		for (JsonObject g : page(found, r)) {
			items.add(item(g));
		}
		return Codes.ok(list(found, items, r));
	}

	private static JsonObject list(List<JsonObject> found, List<JsonObject> items, Request r) {
		return Store.rec("count", items.size(), "numRows", items.size(), "totalNum", found.size(), "page",
				Math.max(num(r.str("page")), 1), "hasNext", Math.max(num(r.str("page")), 1) * count(r) < found.size(),
				"items", items);
	}

	/** The open goods sources that pass the test. */
	private static List<JsonObject> open(Predicate<JsonObject> test) {
		return Store.table("goods").filter(g -> isOpen(g) && test.test(g));
	}

	static boolean isOpen(JsonObject g) {
		return OPEN.equals(text(g, "pubSts")) || NEGOTIATING.equals(text(g, "pubSts"));
	}

	/** The open truck space of others that starts where the goods start. */
	private static List<JsonObject> matched(JsonObject g) {
		return Store.table("carSources").filter(s -> "求货中".equals(text(s, "pubSts"))
				&& !Store.same(s.get("userId"), g.get("userId"))
				&& num(text(s, "csourceRegionId")) == num(text(g, "sourceRegion")));
	}

	private static JsonObject mine(JsonObject me, String goodsId) {
		JsonObject g = Store.table("goods").find(goodsId);
		return g != null && Store.same(g.get("userId"), me.get("id")) ? g : null;
	}

	private static JsonObject owner(JsonObject g) {
		return Store.table("users").find(g.get("userId"));
	}

	/**
	 * A place filter: empty, 0 or -1 takes any, and so does a 全境 id (its parent's id and 00, e.g. 440100:
	 * all of 4401, which the search filters on too); else the ids must match.
	 */
	static boolean place(JsonObject g, String field, String id) {
		return num(id) <= 0 || num(id) % 100 == 0 || num(text(g, field)) == num(id);
	}

	/** A type filter: codes or names joined by , or ; (empty or 不限: any). */
	private static boolean ofType(JsonObject g, String types) {
		boolean any = true;
		for (String t : types.split("[,;]")) {
			t = t.trim();
			if (t.isEmpty() || "不限".equals(t) || "0".equals(t) || "-1".equals(t)) {
				continue;
			}
			any = false;
			if (t.equals(text(g, "goodsType")) || t.equals(text(g, "goodsTypeName"))) {
				return true;
			}
		}
		return any;
	}

	/** Published at or after the given "yyyy-MM-dd[ HH:mm:ss]" (empty: any). */
	private static boolean since(JsonObject g, String from) {
		return from.isEmpty() || text(g, "pubDate").compareTo(from) >= 0;
	}

	/** The price in fen, "" when the goods is to be negotiated. */
	private static String priceLong(JsonObject g) {
		double yuan = amount(text(g, "price"));
		return yuan <= 0 ? "" : String.valueOf(Math.round(yuan * 100));
	}

	private static List<JsonObject> page(List<JsonObject> all, Request r) {
		int from = Math.min((Math.max(num(r.str("page")), 1) - 1) * count(r), all.size());
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject g : all.subList(from, Math.min(from + count(r), all.size()))) {
			out.add(g);
		}
		return out;
	}

	private static int count(Request r) {
		return num(r.str("count")) > 0 ? num(r.str("count")) : 10;
	}

	private static String first(String a, String b) {
		return a.isEmpty() ? b : a;
	}

	private static double amount(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** Code -> name of one dictionary type of the app's own list, in its order. */
	private static Map<String, String> dictionary(String type) {
		Map<String, String> out = new java.util.LinkedHashMap<>();
		for (Map.Entry<String, String> e : Codes.names().entrySet()) {
			if (e.getKey().startsWith(type + "|")) {
				out.put(e.getKey().substring(type.length() + 1), e.getValue());
			}
		}
		return out;
	}
}
