// Stand-in for the app's remote service (not the real one): the chat area's codes.
package standin.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The inCodes the chat, notice, route-subscription and blacklist screens send. Tables:
 * "pushInfos" (the notices the service pushed: billId, smsId, smsType 1 活动公告 / 2 进度通知 / 3 待处理,
 * smsTypeName, objType, objId, smsContent, sendDate, readFlag), "attentionLines" (a user's followed
 * routes: userId, lineType, province/region/county codes and names at both ends, goods types or vehicle
 * lengths/loads/statuses with their names), "blacklist" (the platform's blacklist: userId, mobilePhone,
 * userName, userTypeName, plateNumber, reason, reasonDetail, createDateTime) and "sentSms" (the text
 * messages sent to contacts). The chat account of a user (190017) is "hx" + the user's id, with the
 * phone number as nickname. Names of codes come from the app's own lists (src/main/assets/CityData.sql,
 * SysStaticData.sql).
 */
public final class ChatCodes {
	private static final String[] SMS_TYPE_NAMES = { "", "活动公告", "进度通知", "待处理" };

	private ChatCodes() {
	}

	/**
	 * Records a notice pushed to the user with this phone number and returns it (the push service sends
	 * the same record as the message's custom content).
	 */
	public static JsonObject push(String billId, int smsType, String objType, String objId, String content) {
		JsonObject info = Store.table("pushInfos").insert(Store.rec("billId", billId, "smsType", smsType,
				"smsTypeName", SMS_TYPE_NAMES[smsType], "objType", objType, "objId", objId, "smsContent", content,
				"sendDate", Store.now(), "createDate", Store.now(), "readFlag", 0));
		info.add("smsId", info.get("id"));
		return info;
	}

	/** Puts a user on the platform's blacklist; returns the entry. */
	public static JsonObject blacklist(JsonObject user, String plateNumber, String reason, String reasonDetail) {
		String userType = Request.text(user, "userType");
		return Store.table("blacklist").insert(Store.rec("userId", user.get("id"), "mobilePhone",
				Request.text(user, "billId"), "userName", Request.text(user, "linkMan"), "userTypeName",
				name("USER_TYPE:" + userType), "plateNumber", plateNumber, "reason", reason, "reasonDetail",
				reasonDetail, "createDateTime", Store.now()));
	}

	static void register() {
		// The chat account of the user with this phone number (LookupHuanXinTask)
		Codes.register("190017", r -> {
			r.user();
			JsonObject user = Store.table("users").findBy("billId", r.str("billId"));
			if (user == null) {
				return Codes.fail(501, "该用户还未开通洽谈");
			}
			JsonArray items = new JsonArray();
			items.add(Store.rec("hxUserId", "hx" + user.get("id").getAsString(), "hxNickName",
					Request.text(user, "billId"), "hxUserType", Request.text(user, "userType")));
			return Codes.ok(Store.rec("items", items, "numRows", 1));
		});
		// The notices pushed to a phone number, newest first, of one type when smsType is given
		Codes.register("30011", r -> {
			r.user();
			String billId = r.str("billId");
			String type = r.str("smsType");
			List<JsonObject> found = Store.table("pushInfos").filter(p -> Store.same(p.get("billId"), billId)
					&& (type.isEmpty() || Store.same(p.get("smsType"), type)));
			Collections.reverse(found);
			return page(found, r);
		});
		// Deletes the caller's notices whose smsIds are the keys of messageInfo
		Codes.register("190024", r -> {
			String billId = Request.text(r.user(), "billId");
			JsonElement info = r.content().get("messageInfo");
			if (info == null || !info.isJsonObject() || info.getAsJsonObject().size() == 0) {
				return Codes.fail(501, "请选择要删除的消息");
			}
			for (String smsId : info.getAsJsonObject().keySet()) {
				JsonObject p = Store.table("pushInfos").find(smsId);
				if (p != null && Store.same(p.get("billId"), billId)) {
					Store.table("pushInfos").delete(smsId);
				}
			}
			return Codes.ok("Y");
		});
		// The notices read on the list screen (ids under "2" and "3")
		Codes.register("90010", r -> {
			String billId = Request.text(r.user(), "billId");
			for (String key : r.content().keySet()) {
				JsonElement ids = r.content().get(key);
				if (ids != null && ids.isJsonArray()) {
					for (JsonElement id : ids.getAsJsonArray()) {
						JsonObject p = Store.table("pushInfos").find(id.getAsString());
						if (p != null && Store.same(p.get("billId"), billId)) {
							p.addProperty("readFlag", 1);
						}
					}
				}
			}
			return Codes.ok(null);
		});
		// Adds a followed route, or changes the caller's route lineId
		Codes.register("190007", r -> {
			JsonObject me = r.user();
			if (r.str("sourceProvince").isEmpty() || r.str("desProvince").isEmpty()) {
				return Codes.fail(501, "请选择出发地和目的地");
			}
			JsonObject line = line(r);
			if (r.str("lineId").isEmpty()) {
				line.add("userId", me.get("id"));
				Store.table("attentionLines").insert(line);
			} else {
				JsonObject old = Store.table("attentionLines").find(r.str("lineId"));
				if (old == null || !Store.same(old.get("userId"), me.get("id"))) {
					return Codes.fail(501, "该线路不存在");
				}
				Store.table("attentionLines").update(old.get("id"), line);
			}
			return Codes.ok(Store.rec("successFlag", "Y"));
		});
		Codes.register("190008", r -> {
			JsonObject me = r.user();
			JsonObject old = Store.table("attentionLines").find(r.str("lineId"));
			boolean mine = old != null && Store.same(old.get("userId"), me.get("id"));
			return Codes.ok(Store.rec("successFlag", mine && Store.table("attentionLines").delete(old.get("id"))
					? "Y" : "N"));
		});
		// The caller's routes of one line type
		Codes.register("190009", r -> {
			JsonObject me = r.user();
			String lineType = r.str("lineType");
			List<JsonObject> found = Store.table("attentionLines").filter(l -> Store.same(l.get("userId"), me.get("id"))
					&& (lineType.isEmpty() || Store.same(l.get("lineType"), lineType)));
			List<JsonObject> items = new ArrayList<>();
			for (JsonObject l : found) {
				items.add(item(l));
			}
			return page(items, r);
		});
		Codes.register("190022", r -> {
			JsonObject me = r.user();
			JsonObject l = Store.table("attentionLines").find(r.str("lineId"));
			if (l == null || !Store.same(l.get("userId"), me.get("id"))) {
				return Codes.fail(501, "该线路不存在");
			}
			JsonObject detail = item(l);
			detail.add("lineType", l.get("lineType"));
			return Codes.ok(detail);
		});
		// The blacklist, by phone number or plate number (neither: all), newest first
		Codes.register("190019", r -> {
			r.user();
			String phone = r.str("mobilePhone");
			String plate = r.str("plateNumber");
			List<JsonObject> found = Store.table("blacklist").filter(b -> (phone.isEmpty()
					|| Store.same(b.get("mobilePhone"), phone)) && (plate.isEmpty()
							|| Request.text(b, "plateNumber").equalsIgnoreCase(plate)));
			Collections.reverse(found);
			List<JsonObject> items = new ArrayList<>();
			for (JsonObject b : found) {
				JsonObject item = b.deepCopy();
				item.add("blackId", b.get("id"));
				items.add(item);
			}
			return page(items, r);
		});
		Codes.register("190020", r -> {
			r.user();
			JsonObject b = Store.table("blacklist").find(r.str("blackId"));
			return b == null ? Codes.fail(501, "该记录不存在") : Codes.ok(b);
		});
		// A text message to the chosen contacts: answered with the message "SUCESS" the screen waits for
		Codes.register("60094", r -> {
			JsonObject me = r.user();
			JsonElement phones = r.content().get("phoneItems");
			if (phones == null || !phones.isJsonArray() || phones.getAsJsonArray().size() == 0) {
				return Codes.fail(501, "没有要发送短信的手机号");
			}
			if (r.str("doSendContent").isEmpty()) {
				return Codes.fail(501, "请先填写短信内容");
			}
			for (JsonElement phone : phones.getAsJsonArray()) {
				Store.table("sentSms").insert(Store.rec("userId", me.get("id"), "toPhone", phone.getAsString(),
						"content", r.str("doSendContent"), "companyName", r.str("companyName"), "linkMan",
						r.str("linkMan"), "contactNumber", r.str("contactNumber"), "sourceAddress",
						r.str("sourceAddress"), "sendTime", Store.now()));
			}
			JsonObject ok = Codes.ok(Store.rec("sendNum", phones.getAsJsonArray().size()));
			ok.addProperty("message", "SUCESS");
			return ok;
		});
	}

	/** A route from the request: codes as sent, names looked up. */
	private static JsonObject line(Request r) {
		JsonObject l = new JsonObject();
		l.addProperty("lineType", num(r.str("lineType")));
		for (String end : new String[] { "source", "des" }) {
			for (String part : new String[] { "Province", "Region", "County" }) {
				String code = r.str(end + part);
				l.addProperty(end + part, code);
				l.addProperty(end + part + "Name", code.isEmpty() ? "" : name("CITY:" + code));
			}
		}
		String[][] many = { { "goodsType", "GOODS_TYPE" }, { "vehicleLength", "VEHICLE_LENGTH" },
				{ "vehicleLoad", "VEHICLE_LOAD" }, { "vehicleStatus", "VEHICLE_STATUS" } };
		for (String[] m : many) {
			String codes = r.str(m[0]);
			StringBuilder shown = new StringBuilder();
			for (String code : codes.split(",")) {
				if (!code.trim().isEmpty()) {
					shown.append(shown.length() == 0 ? "" : ",").append(name(m[1] + ":" + code.trim()));
				}
			}
			l.addProperty(m[0] + "Many", codes);
			l.addProperty(m[0] + "ManyName", shown.toString());
		}
		return l;
	}

	/** The fields MyAttentionContentItemBean reads. */
	private static JsonObject item(JsonObject l) {
		JsonObject item = l.deepCopy();
		item.add("lineId", l.get("id"));
		return item;
	}

	/** One page by content "page" (from 1) and "count" (default 10): items, page, count, numRows, totalNum, hasNext. */
	private static JsonObject page(List<JsonObject> all, Request r) {
		int page = Math.max(num(r.str("page")), 1);
		int count = num(r.str("count")) > 0 ? num(r.str("count")) : 10;
		int from = Math.min((page - 1) * count, all.size());
		int to = Math.min(from + count, all.size());
		JsonArray items = new JsonArray();
		for (JsonObject o : all.subList(from, to)) {
			items.add(o);
		}
		return Codes.ok(Store.rec("items", items, "page", page, "count", count, "numRows", to - from, "totalNum",
				all.size(), "hasNext", to < all.size()));
	}

	private static int num(String s) {
		return Request.num(s, 0);
	}

	/** "CITY:id" or "CODE_TYPE:value" to its name, from the app's city list and data dictionary. */
	private static String name(String key) {
		int i = key.indexOf(':');
		return Codes.name(key.substring(0, i), key.substring(i + 1));
	}
}
