// Stand-in for the app's remote service (not the real one): the settings area's codes.
package standin.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The inCodes the settings screens send. Tables: "roads" (common addresses: userId, roadType, source
 * province/region/county ids and names, roadDel, nands, eandw), "oftenCities" (userId, province,
 * region and their names), "userCities" (the city a user set as current), "feedback", "messageSwitch"
 * (isSend per user), "invites" (inviteBillid, toInviteBillid, toInviteName, inviteMode, inviteTime),
 * "specialLines" (seeded: the platform's carriers' lines) and "cards" (a user's card page and its QR
 * code picture, both served from the files the server keeps). The version check (10005) is StartCodes'
 * (table "config", APP_VERSION_ANDROID); publishVersion puts a downloadable version there.
 * Province, city and county names come from the app's own city list (src/main/assets/CityData.sql).
 */
public final class SettingsCodes {
	private SettingsCodes() {
	}

	static void register() {
		Store.onReset(SettingsCodes::seedSpecialLines);
		// the invitation link, its SMS text and the order QR code address in the system config
		Store.onReset(() -> {
			String[][] config = {
					{ "ANDROID_INVITATION_URL", "http://www.logistics-app.example/portal/invite_register1.html", "邀请注册地址" },
					{ "INVITE_SMS", "推荐使用【蓝鲸货运】免费APP，发货找车都挺好，赶快下载使用吧！", "邀请短信" },
					{ "APP_ERWEIMA_URL", "http://www.logistics-app.example/portal/order.html?orderId=#1&userId=#2",
							"订单二维码地址" } };
			for (String[] c : config) {
				if (Store.table("config").findBy("cfgName", c[0]) == null) {
					Store.table("config").insert(Store.rec("cfgName", c[0], "cfgValue", c[1], "cfgRemark", c[2],
							"cfgSystem", 1));
				}
			}
		});
		// the switch for receiving messages (SystemSetActivity): kept per user
		Codes.register("100008", r -> {
			JsonObject me = r.user();
			String isSend = r.str("isSend");
			if (!isSend.matches("true|false")) {
				return Codes.fail(501, "参数错误");
			}
			JsonObject row = Store.table("messageSwitch").findBy("userId", me.get("id"));
			JsonObject values = Store.rec("userId", me.get("id"), "isSend", Boolean.parseBoolean(isSend),
					"templateId", r.str("templateId"));
			if (row == null) {
				Store.table("messageSwitch").insert(values);
			} else {
				Store.table("messageSwitch").update(row.get("id"), values);
			}
			return Codes.ok(Store.rec("isSend", Boolean.parseBoolean(isSend)));
		});
		// feedback (CoupleBackActivity)
		Codes.register("190014", r -> {
			JsonObject me = r.user();
			String text = r.str("aContent").trim();
			if (text.isEmpty()) {
				return Codes.fail(501, "请输入反馈内容");
			}
			Store.table("feedback").insert(Store.rec("userId", me.get("id"), "aContent", text, "time", Store.now()));
			return Codes.ok(Store.rec("successFlag", "Y"));
		});
		registerInvites();
		registerAddresses();
		registerOftenCities();
		registerSpecialLines();
		// the WeChat pay result screen asks whether the payment flowId was paid (unless the wallet's codes,
		// registered before these, answer it)
		if (Codes.handler("60098") == null) {
			Codes.register("60098", r -> {
				r.user();
				JsonObject pay = Store.table("payments").find(r.str("flowId"));
				if (pay == null) {
					return Codes.fail(501, "支付记录不存在");
				}
				boolean paid = "paid".equals(Request.text(pay, "state"));
				return Codes.ok(Store.rec("isPay", paid, "isSuccessPay", paid, "info", paid ? "支付成功" : "支付未完成"));
			});
		}
		// the user's business card: its page and the QR code picture of the page's address
		Codes.register("60001", r -> {
			JsonObject me = r.user();
			JsonObject card = Store.table("cards").findBy("userId", me.get("id"));
			if (card == null) {
				card = Store.table("cards").insert(makeCard(me));
			}
			// the same item carries the profile (EchoDataItemBean, the accounts screens): AccountCodes.withProfile
			return Codes.ok(Store.rec("numRows", 1, "items", List.of(AccountCodes.withProfile(r, card))));
		});
	}

	/**
	 * Publishes a new app version: the package is served by this server and config APP_VERSION_ANDROID
	 * names its version code, its address and whether updating is forced (cfgSystem 1) or not (0).
	 * Returns the download address.
	 */
	public static String publishVersion(int versionCode, int cfgSystem, byte[] apk) {
		String url = keepFile("ysjwlpt_" + versionCode + ".apk", apk);
		JsonObject values = Store.rec("cfgName", "APP_VERSION_ANDROID", "cfgValue", String.valueOf(versionCode),
				"cfgRemark", url, "cfgSystem", cfgSystem);
		JsonObject row = Store.table("config").findBy("cfgName", "APP_VERSION_ANDROID");
		if (row == null) {
			Store.table("config").insert(values);
		} else {
			Store.table("config").update(row.get("id"), values);
		}
		return url;
	}

	// ---- invitations -------------------------------------------------------------------------

	private static void registerInvites() {
		// invite by SMS: toInviteBillID holds number -> name of each contact to invite
		Codes.register("60010", r -> {
			JsonObject me = r.user();
			JsonElement to = r.content().get("toInviteBillID");
			if (to == null || !to.isJsonObject() || to.getAsJsonObject().size() == 0) {
				return Codes.fail(501, "请选择被邀请人");
			}
			int sent = 0;
			int registered = 0;
			for (Map.Entry<String, JsonElement> e : to.getAsJsonObject().entrySet()) {
				String billId = e.getKey().trim();
				if (!billId.matches("1\\d{10}")) {
					return Codes.fail(501, "号码不正确：" + billId);
				}
				if (Store.table("users").findBy("billId", billId) != null) {
					registered++;
					continue;
				}
				String name = e.getValue().isJsonNull() ? "" : e.getValue().getAsString();
				Store.table("invites").insert(Store.rec("inviteBillid", me.get("billId"), "inviteUserid", me.get("id"),
						"toInviteBillid", billId, "toInviteName", name.equals(billId) ? "" : name, "inviteMode", "2",
						"inviteTime", Store.now()));
				sent++;
			}
			String text = sent > 0 ? "已向" + sent + "人发送邀请短信" : "对方已是注册用户，请邀请未注册用户";
			if (sent > 0 && registered > 0) {
				text += "，" + registered + "人已是注册用户";
			}
			return Codes.ok(Store.rec("flag", sent > 0 ? 1 : 0, "flagVlaue", text));
		});
		// the invitation summary: invited, registered of them, red packets (fen)
		Codes.register("50080", r -> {
			JsonObject me = r.user();
			List<JsonObject> records = inviteRecords(me);
			int registered = 0;
			for (JsonObject rec : records) {
				if (!"0".equals(Request.text(rec, "inviteResult"))) {
					registered++;
				}
			}
			return Codes.ok(Store.rec("recCount", String.valueOf(records.size()), "regCount",
					String.valueOf(registered), "gold", "0", "cash", "0", "coin", "0"));
		});
		// one page of the invitation records; inviteResult "2" keeps those who registered
		Codes.register("50081", r -> {
			JsonObject me = r.user();
			List<JsonObject> records = inviteRecords(me);
			if ("2".equals(r.str("inviteResult"))) {
				records.removeIf(rec -> "0".equals(Request.text(rec, "inviteResult")));
			}
			return Codes.ok(page(records, r));
		});
	}

	/**
	 * Everyone the caller invited by SMS, and those who registered naming the caller as inviter
	 * without an SMS (by the shared link): inviteResult 0 not registered, 1 registered, 2 certified.
	 */
	private static List<JsonObject> inviteRecords(JsonObject me) {
		String myBill = Request.text(me, "billId");
		List<JsonObject> out = new ArrayList<>();
		List<String> seen = new ArrayList<>();
		for (JsonObject inv : Store.table("invites").where("inviteBillid", myBill)) {
			JsonObject rec = inv.deepCopy();
			rec.addProperty("inviteId", Request.text(inv, "id"));
			rec.addProperty("inviteResult", result(Store.table("users").findBy("billId", inv.get("toInviteBillid"))));
			out.add(rec);
			seen.add(Request.text(inv, "toInviteBillid"));
		}
		for (JsonObject u : Store.table("users").where("inviteBillId", myBill)) {
			if (!seen.contains(Request.text(u, "billId"))) {
				out.add(Store.rec("inviteBillid", myBill, "toInviteBillid", u.get("billId"), "toInviteName",
						u.get("linkMan"), "inviteMode", "0", "inviteTime", u.get("regTime"), "registerTime",
						u.get("regTime"), "inviteResult", result(u)));
			}
		}
		return out;
	}

	private static String result(JsonObject user) {
		if (user == null) {
			return "0";
		}
		return "Y".equals(Request.text(user, "flag")) ? "2" : "1";
	}

	// ---- common addresses ---------------------------------------------------------------------

	private static void registerAddresses() {
		// the caller's addresses of one roadType, the first "count" of them
		Codes.register("40062", r -> {
			JsonObject me = r.user();
			List<JsonObject> mine = Store.table("roads").filter(a -> Store.same(a.get("userId"), me.get("id"))
					&& (r.str("roadType").isEmpty() || Store.same(a.get("roadType"), r.str("roadType"))));
			return Codes.ok(page(mine, r));
		});
		// add (no roadCode) or change (roadCode) an address
		Codes.register("50061", r -> {
			JsonObject me = r.user();
			int province = num(r.str("sourceProvince"));
			int region = num(r.str("sourceRegion"));
			int county = num(r.str("sourceCounty"));
			if (province <= 0 || region <= 0) {
				return Codes.fail(501, "请选择省市");
			}
			JsonObject values = Store.rec("userId", me.get("id"), "roadType", num(r.str("roadType")),
					"sourceProvince", province, "sourceProvinceName", name(province), "sourceRegion", region,
					"sourceRegionName", name(region), "sourceCounty", Math.max(county, 0), "sourceCountyName",
					county > 0 ? name(county) : "", "roadDel", r.str("roadDel"), "nands", r.str("nands"), "eandw",
					r.str("eandw"));
			String roadCode = r.str("roadCode");
			if (roadCode.isEmpty()) {
				values.addProperty("createDate", Store.now());
				JsonObject road = Store.table("roads").insert(values);
				road.add("roadCode", road.get("id"));
				return Codes.ok(Store.rec("info", "添加成功"));
			}
			JsonObject road = Store.table("roads").find(roadCode);
			if (road == null || !Store.same(road.get("userId"), me.get("id"))) {
				return Codes.fail(501, "该地址不存在");
			}
			Store.table("roads").update(roadCode, values);
			return Codes.ok(Store.rec("info", "修改成功"));
		});
		// delete an address
		Codes.register("40063", r -> {
			JsonObject me = r.user();
			JsonObject road = Store.table("roads").find(r.str("roadCode"));
			if (road == null || !Store.same(road.get("userId"), me.get("id"))) {
				return Codes.fail(501, "该地址不存在");
			}
			Store.table("roads").delete(r.str("roadCode"));
			return Codes.ok(Store.rec("info", "删除成功"));
		});
	}

	// ---- often-used cities --------------------------------------------------------------------

	private static void registerOftenCities() {
		// add one (at most five)
		Codes.register("190025", r -> {
			JsonObject me = r.user();
			int province = num(r.str("province"));
			int region = num(r.str("region"));
			if (province <= 0) {
				return Codes.fail(501, "请选择城市");
			}
			List<JsonObject> mine = Store.table("oftenCities").where("userId", me.get("id"));
			for (JsonObject c : mine) {
				if (Store.same(c.get("province"), province) && Store.same(c.get("region"), region)) {
					return Codes.ok(Store.rec("info", "该城市已在常跑城市中"));
				}
			}
			if (mine.size() >= 5) {
				return Codes.fail(501, "常跑城市不能超过5个");
			}
			Store.table("oftenCities").insert(Store.rec("userId", me.get("id"), "province", province, "provinceName",
					name(province), "region", region, "regionName", region > 0 ? name(region) : null, "isCurrent", 0,
					"createDate", Store.now()));
			return Codes.ok(Store.rec("info", "添加成功"));
		});
		// the caller's list
		Codes.register("190026", r -> {
			JsonObject me = r.user();
			return Codes.ok(page(Store.table("oftenCities").where("userId", me.get("id")), r));
		});
		// delete one
		Codes.register("190027", r -> {
			JsonObject me = r.user();
			JsonObject c = Store.table("oftenCities").find(r.str("id"));
			boolean mine = c != null && Store.same(c.get("userId"), me.get("id"));
			return Codes.ok(Store.rec("info", mine && Store.table("oftenCities").delete(r.str("id")) ? "Y" : "N"));
		});
		// the city the user set as the current one
		Codes.register("190028", r -> {
			JsonObject me = r.user();
			int province = num(r.str("province"));
			if (province <= 0) {
				return Codes.ok(Store.rec("info", "N"));
			}
			JsonObject values = Store.rec("userId", me.get("id"), "province", province, "region",
					num(r.str("region")), "time", Store.now());
			JsonObject row = Store.table("userCities").findBy("userId", me.get("id"));
			if (row == null) {
				Store.table("userCities").insert(values);
			} else {
				Store.table("userCities").update(row.get("id"), values);
			}
			return Codes.ok(Store.rec("info", "Y"));
		});
	}

	// ---- special lines ------------------------------------------------------------------------

	private static void registerSpecialLines() {
		// lines from, to (ids; -1 any) and by company name
		Codes.register("180000", r -> {
			String company = r.str("companyName").trim();
			List<JsonObject> found = Store.table("specialLines").filter(l -> matches(l, "sourceProvinceId",
					r.str("sourceProvince")) && matches(l, "sourceRegionId", r.str("sourceRegion"))
					&& matches(l, "sourceCountyId", r.str("sourceCounty")) && matches(l, "desProvinceId",
					r.str("desProvince")) && matches(l, "desRegionId", r.str("desRegion"))
					&& matches(l, "desCountyId", r.str("desCounty"))
					&& Request.text(l, "companyName").contains(company));
			List<JsonObject> items = new ArrayList<>();
			for (JsonObject l : found) {
				items.add(Store.rec("zxLineId", Request.text(l, "id"), "companyName", l.get("companyName"), "companyUrl",
						l.get("companyUrl"), "sourceProvince", l.get("sourceProName"), "sourceRegion",
						l.get("sourceRegionName"), "sourceCounty", l.get("sourceCountyName"), "desProvince",
						l.get("desProName"), "desRegion", l.get("desRegionName"), "desCounty", l.get("desCountyName"),
						"cargoPrice", l.get("cargoPrice"), "lightPrice", l.get("lightPrice"), "heavyCargoPrice",
						l.get("heavyCargoPrice"), "transportDay", l.get("transportDay")));
			}
			return Codes.ok(page(items, r));
		});
		// one line with its two branches
		Codes.register("180001", r -> {
			JsonObject l = Store.table("specialLines").find(r.str("zxLineId"));
			if (l == null) {
				return Codes.fail(501, "该专线不存在");
			}
			JsonObject item = l.deepCopy();
			item.addProperty("zxLineId", Request.text(l, "id"));
			return Codes.ok(Store.rec("items", List.of(item)));
		});
	}

	private static void seedSpecialLines() {
		Store.table("specialLines").insert(line("顺达物流", 1, 1101, 110105, "朝阳区十里堡物流园A区", "王经理", "13800000001",
				2, 3101, 310115, "浦东新区外高桥物流中心", "李经理", "13800000002", "0.45", "180", "0.40", "2天"));
		Store.table("specialLines").insert(line("南方快运", 4, 4401, 440106, "天河区科韵路货运站", "陈经理", "13800000003",
				3, 3301, 330106, "西湖区转塘物流基地", "周经理", "13800000004", "0.50", "200", "0.42", "3天"));
	}

	private static JsonObject line(String company, int sp, int sr, int sc, String sAddr, String sMan, String sPhone,
			int dp, int dr, int dc, String dAddr, String dMan, String dPhone, String cargo, String light, String heavy,
			String days) {
		return Store.rec("companyName", company, "companyUrl", "", "companyInfo", company + "：整车零担，专线直达，门到门服务",
				"companyAddr", sAddr, "linkMan", sMan, "linkPhone", sPhone, "sourceProvinceId", sp, "sourceRegionId", sr,
				"sourceCountyId", sc, "sourceProName", name(sp), "sourceRegionName", name(sr), "sourceCountyName",
				name(sc), "sourceDotName", company + name(sr) + "网点", "sourceAdder", sAddr, "sourceLinkMan", sMan,
				"sourcePhone", sPhone, "desProvinceId", dp, "desRegionId", dr, "desCountyId", dc, "desProName", name(dp),
				"desRegionName", name(dr), "desCountyName", name(dc), "desDotName", company + name(dr) + "网点",
				"desAdder", dAddr, "desLinkMan", dMan, "desPhone", dPhone, "cargoPrice", cargo, "lightPrice", light,
				"heavyCargoPrice", heavy, "transportDay", days);
	}

	/** A filter id of -1 (or none) takes any value. */
	private static boolean matches(JsonObject l, String field, String id) {
		return id.isEmpty() || num(id) <= 0 || Store.same(l.get(field), num(id));
	}

	// ---- business cards -----------------------------------------------------------------------

	/** The card page (name, company, phone) and a QR code picture of its address. */
	private static JsonObject makeCard(JsonObject me) {
		String userId = Base64.getEncoder().encodeToString(Request.text(me, "id").getBytes(StandardCharsets.UTF_8));
		String page = "<html><head><meta charset=\"utf-8\"><title>名片</title></head><body><h3>"
				+ Request.text(me, "linkMan") + "</h3><p>" + Request.text(me, "companyName") + "</p><p>"
				+ Request.text(me, "billId") + "</p></body></html>";
		String pageUrl = keepFile("appCard.html", page.getBytes(StandardCharsets.UTF_8)) + "?userId=" + userId;
		String qrUrl = keepFile("card_" + Request.text(me, "id") + ".png", qrPng(pageUrl));
		return Store.rec("userId", me.get("id"), "loginName", me.get("billId"), "linkMan", me.get("linkMan"),
				"companyName", me.get("companyName"), "inviteBillId", me.get("inviteBillId"), "qrCodeUrl", qrUrl,
				"cardUrl", pageUrl);
	}

	private static byte[] qrPng(String text) {
		try {
			BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
			BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
			for (int y = 0; y < m.getHeight(); y++) {
				for (int x = 0; x < m.getWidth(); x++) {
					img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			return out.toByteArray();
		} catch (WriterException | IOException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- helpers ------------------------------------------------------------------------------

	/** Keeps data as a file the server serves; returns its address. */
	private static String keepFile(String name, byte[] data) {
		JsonObject file = Store.table("files").insert(Store.rec("name", name, "size", data.length));
		long id = file.get("id").getAsLong();
		synchronized (Store.class) {
			Store.FILES.put(id, data);
		}
		String url = System.getProperty("service.url", "http://127.0.0.1:18088/intf");
		String base = url.substring(0, url.indexOf('/', "http://".length()));
		String address = base + "/files/" + id + "/" + name;
		file.addProperty("url", address);
		return address;
	}

	/** One page by content "page" (from 1) and "count" (default 10): items, page, count, numRows, totalNum, hasNext. */
	private static JsonObject page(List<JsonObject> all, Request r) {
		int page = Math.max(1, num(r.str("page")));
		int count = num(r.str("count")) > 0 ? num(r.str("count")) : 10;
		int from = Math.min(all.size(), (page - 1) * count);
		int to = Math.min(all.size(), from + count);
		JsonArray items = new JsonArray();
		for (JsonObject o : all.subList(from, to)) {
			items.add(o);
		}
		JsonObject c = Store.rec("page", page, "count", to - from, "numRows", to - from, "totalNum", all.size(),
				"hasNext", to < all.size());
		c.add("items", items);
		return c;
	}

	private static int num(String s) {
		return Request.num(s, 0);
	}

	/** The name of a province, city or county id, from the app's city list. */
	private static String name(int id) {
		return Codes.name("CITY", String.valueOf(id));
	}
}
