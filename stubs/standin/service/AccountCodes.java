// Stand-in for the app's remote service (not the real one): the accounts area's codes.
package standin.service;

import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

/**
 * Users (table "users": billId, pwd (plain), userType, linkMan, orgId, rootOrgId, checkFlag, flag,
 * creditLevel, carCreditLevel, goodsCreditLevel, ..., the fields LoginContentBean reads), their tokens
 * (table "tokens": tokenId, userId, state "active" or "replaced") and the SMS codes sent (table
 * "smsCodes": billId, flag, code; a test reads the code back with smsCode(billId)).
 */
public final class AccountCodes {
	private static final Random RANDOM = new Random();

	private AccountCodes() {
	}

	/** The last SMS code sent to this number, or null. */
	public static String smsCode(String billId) {
		JsonObject last = null;
		for (JsonObject c : Store.table("smsCodes").where("billId", billId)) {
			last = c;
		}
		return last == null ? null : Request.text(last, "code");
	}

	static void register() {
		// SMS code. flag: none = registration, 17 = login, 2 = password/bank phone, 3 = pay password, 4 = new phone
		Codes.register("40010", r -> {
			String billId = r.str("billId");
			String flag = r.str("flag");
			if (!billId.matches("1\\d{10}")) {
				return Codes.fail(501, "请输入正确的手机号码");
			}
			JsonObject user = Store.table("users").findBy("billId", billId);
			if (flag.isEmpty() && user != null) {
				return Codes.fail(501, "该手机号已注册");
			}
			if ("17".equals(flag) && user == null) {
				return Codes.fail(501, "该手机号未注册");
			}
			String code = String.format("%06d", RANDOM.nextInt(1000000));
			Store.table("smsCodes").insert(Store.rec("billId", billId, "flag", flag, "code", code, "time", Store.now()));
			return Codes.ok(Store.rec("registCode", code));
		});
		// registration with the SMS code
		Codes.register("60017", r -> {
			String billId = r.str("billId");
			if (Store.table("users").findBy("billId", billId) != null) {
				return Codes.fail(501, "该手机号已注册");
			}
			if (!r.str("userType").matches("\\d+")) {
				return Codes.fail(501, "请选择用户类型");
			}
			checkSmsCode(billId, r.str("captcha"));
			JsonObject user = Store.table("users").insert(Store.rec("billId", billId, "pwd", "",
					"userType", r.str("userType"), "inviteBillId", r.str("inviteBillId"), "address", r.str("address"),
					"latitude", r.str("latitude"), "longitude", r.str("longitude"), "linkMan", "", "companyName", "",
					"userPicture", "", "checkFlag", "1", "flag", "N", "identification", "", "isBank", "N",
					"creditLevel", "0", "carCreditLevel", 0, "carCreditScore", 0, "goodsCreditLevel", 0,
					"goodsCreditScore", 0, "regTime", Store.now()));
			long id = user.get("id").getAsLong();
			user.addProperty("orgId", id);
			user.addProperty("rootOrgId", id);
			JsonObject c = Store.rec("userId", id, "loginAcct", billId, "tokenId", newToken(user),
					"pushRelatId", pushRelat(user, r), "userType", user.get("userType").getAsInt());
			for (String f : new String[] { "orgId", "rootOrgId", "linkMan", "creditLevel", "carCreditLevel",
					"carCreditScore", "goodsCreditLevel", "goodsCreditScore", "flag" }) {
				c.add(f, user.get(f));
			}
			return Codes.ok(c);
		});
		// login with the SMS code
		Codes.register("100010", r -> {
			JsonObject user = Store.table("users").findBy("billId", r.str("billId"));
			if (user == null) {
				return Codes.fail(501, "该手机号未注册");
			}
			checkSmsCode(r.str("billId"), r.str("validCode"));
			return Codes.ok(login(user, r));
		});
		// login with the password
		Codes.register("0000", r -> {
			JsonObject user = Store.table("users").findBy("billId", r.str("billId"));
			if (user == null || Request.text(user, "pwd").isEmpty()
					|| !Request.text(user, "pwd").equals(Codes.plainPassword(r.str("pwd")))) {
				return Codes.fail(501, "账号或密码错误");
			}
			return Codes.ok(login(user, r));
		});
		// logout: the token ends
		Codes.register("30012", r -> {
			r.user();
			Store.table("tokens").delete(Store.table("tokens").findBy("tokenId", r.tokenId()).get("id"));
			return Codes.ok(new JsonObject());
		});
		registerProfile();
		// login report (app start, login screens): kept
		Codes.register("100011", r -> {
			JsonObject rep = r.content().deepCopy();
			JsonObject me = r.userOrNull();
			rep.add("reportUserId", me == null ? null : me.get("id"));
			rep.addProperty("time", Store.now());
			Store.table("loginReports").insert(rep);
			return Codes.ok(Store.rec("info", "Y"));
		});
	}

	/**
	 * The codes of the account screens beyond sign-in: password reset and change, phone check, bind and
	 * change, WeChat/QQ sign-in, profile and identity photos, the real-name check.
	 */
	static void registerProfile() {
		// reset a forgotten password with the SMS code sent to the number (flag 2)
		Codes.register("60029", r -> {
			JsonObject user = Store.table("users").findBy("billId", r.str("billId"));
			if (user == null) {
				return Codes.fail(501, "该手机号未注册");
			}
			setPassword(user, r);
			return Codes.ok(Store.rec("info", "密码重置成功，请重新登录"));
		});
		// change the password of the signed-in user: the old password and the SMS code
		Codes.register("40011", r -> {
			JsonObject me = r.user();
			if (!Request.text(me, "billId").equals(r.str("billId"))) {
				return Codes.fail(501, "手机号与登录账号不一致");
			}
			if (Request.text(me, "pwd").isEmpty()
					|| !Request.text(me, "pwd").equals(Codes.plainPassword(r.str("oldPassword")))) {
				return Codes.fail(501, "原密码错误");
			}
			setPassword(me, r);
			return Codes.ok(Store.rec("info", "密码修改成功，请重新登录"));
		});
		// the user type registered for a number ("" when it is not registered)
		Codes.register("110004", r -> {
			JsonObject user = Store.table("users").findBy("billId", r.str("billId"));
			return Codes.ok(Store.rec("userType", user == null ? "" : Request.text(user, "userType")));
		});
		// bind a phone number (SMS code, flag 4) to a WeChat/QQ sign-in; a registered number takes the sign-in over
		Codes.register("110002", r -> {
			JsonObject me = r.user();
			String billId = r.str("billId");
			if (!billId.matches("1\\d{10}")) {
				return Codes.fail(501, "请输入正确的手机号码");
			}
			JsonObject owner = Store.table("users").findBy("billId", billId);
			if (owner == null && !r.str("userType").matches("\\d+")) {
				return Codes.fail(501, "请选择用户类型");
			}
			checkSmsCode(billId, r.str("identiCode"));
			JsonObject user = me;
			if (owner != null && !owner.get("id").equals(me.get("id"))) {
				owner.add("thirdKey", me.get("thirdKey"));
				Store.table("tokens").delete(Store.table("tokens").findBy("tokenId", r.tokenId()).get("id"));
				Store.table("users").delete(me.get("id"));
				user = owner;
			} else {
				me.addProperty("billId", billId);
				me.addProperty("userType", r.str("userType"));
			}
			JsonObject c = login(user, r);
			c.addProperty("billId", billId);
			return Codes.ok(c);
		});
		// change the login phone number: the login password and the SMS code sent to the new number (flag 4)
		Codes.register("110003", r -> {
			JsonObject me = r.user();
			String phone = r.str("mobilePhone");
			if (!phone.matches("1\\d{10}")) {
				return Codes.fail(501, "请输入正确的手机号码");
			}
			if (Request.text(me, "pwd").isEmpty()
					|| !Request.text(me, "pwd").equals(Codes.plainPassword(r.str("loginPwd")))) {
				return Codes.fail(501, "登录密码错误");
			}
			if (Store.table("users").findBy("billId", phone) != null) {
				return Codes.fail(501, "该手机号已注册");
			}
			checkSmsCode(phone, r.str("identiCode"));
			me.addProperty("billId", phone);
			endTokens(me);
			return Codes.ok(Store.rec("info", "Y"));
		});
		// WeChat (threeType 1) / QQ (2) sign-in: the account of that sign-in, a new one without a phone the first time
		Codes.register("100004", r -> {
			if (r.str("code").isEmpty()) {
				return Codes.fail(501, "授权失败");
			}
			String key = r.str("threeType") + ":" + r.str("code");
			JsonObject user = Store.table("users").findBy("thirdKey", key);
			if (user == null) {
				user = Store.table("users").insert(Store.rec("billId", "", "pwd", "", "userType", "", "thirdKey", key,
						"linkMan", "", "companyName", "", "userPicture", "", "checkFlag", "1", "flag", "N",
						"identification", "", "isBank", "N", "creditLevel", "0", "carCreditLevel", 0, "carCreditScore", 0,
						"goodsCreditLevel", 0, "goodsCreditScore", 0, "regTime", Store.now()));
				user.add("orgId", user.get("id"));
				user.add("rootOrgId", user.get("id"));
			}
			return Codes.ok(login(user, r));
		});
		// save the profile: name, invite number, company data and the ids of uploaded photos (60008)
		Codes.register("50015", r -> {
			JsonObject me = r.user();
			String linkMan = r.str("linkman");
			String invite = r.str("inviteBillId");
			if (!invite.isEmpty() && (!invite.matches("1\\d{10}") || invite.equals(Request.text(me, "billId")))) {
				return Codes.fail(501, "邀请人手机号不正确");
			}
			JsonObject changes = Store.rec("linkMan", linkMan);
			if (!invite.isEmpty() && Request.text(me, "inviteBillId").isEmpty()) {
				changes.addProperty("inviteBillId", invite);
			}
			for (String[] f : PHOTOS) {
				String id = r.str(f[0]);
				if (!id.isEmpty() && Store.table("files").find(id) == null) {
					return Codes.fail(501, "图片不存在，请重新上传");
				}
				changes.addProperty(f[1], id);
			}
			for (String[] f : new String[][] { { "legalPerson", "legalPerson" }, { "companyName", "companyName" },
					{ "companyAddress", "companyAddress" }, { "companyProfile", "companyProduce" } }) {
				if (r.content().has(f[0])) {
					changes.addProperty(f[1], r.str(f[0]));
				}
			}
			Store.table("users").update(me.get("id"), changes);
			boolean company = r.content().has("companyName");
			boolean complete = true;
			for (String[] f : PHOTOS) {
				complete &= !Request.text(me, f[1]).isEmpty() || (!company && f[2] == null);
			}
			me.addProperty("flag", complete ? "Y" : "N");
			if (complete && ("1".equals(Request.text(me, "checkFlag")) || "3".equals(Request.text(me, "checkFlag")))) {
				me.addProperty("checkFlag", "2");
			}
			JsonObject pic = Store.table("files").find(Request.text(me, "userPriceId"));
			me.addProperty("userPicture", pic == null ? "" : Request.text(pic, "url"));
			return Codes.ok(Store.rec("info", "保存成功"));
		});
		// real-name check of a name and an ID card number: kept; passes when the number's check digit is right
		Codes.register("60015", r -> {
			JsonObject me = r.user();
			String name = r.str("authName");
			String id = r.str("authId").toUpperCase();
			if (name.isEmpty() || id.isEmpty()) {
				return Codes.fail(501, "请填写姓名和身份证号码");
			}
			boolean pass = idCardValid(id);
			Store.table("identityChecks").insert(Store.rec("userId", me.get("id"), "authName", name, "authId", id,
					"isAuth", pass ? "Y" : "N", "time", Store.now()));
			if (pass) {
				me.addProperty("identification", id);
				me.addProperty("realName", name);
			}
			return Codes.ok(Store.rec("authName", name, "authId", id, "isAuth", pass ? "Y" : "N"));
		});
	}

	/** Profile photos: request field of 50015, the user's field holding the file id, null when only company users need it. */
	private static final String[][] PHOTOS = { { "userPrice", "userPriceId", "" }, { "idenPicture", "idenPictureId", "" },
			{ "holdingCertificateId", "holdingCertificateId", "" }, { "qualificationsId", "qualificationsId", "" },
			{ "busiLiceNumber", "busiLiceNumberId", null }, { "companyPicture", "companyPictureId", null } };

	/**
	 * The user's profile as EchoDataItemBean reads it (inCode 60001): texts and, for each photo, its id
	 * and the address it is served at ("" when none).
	 */
	public static JsonObject profile(JsonObject user) {
		JsonObject p = Store.rec("userId", Request.text(user, "id"), "loginName", Request.text(user, "billId"));
		for (String f : new String[] { "linkMan", "inviteBillId", "companyName", "legalPerson", "companyAddress",
				"companyProduce" }) {
			p.addProperty(f, Request.text(user, f));
		}
		String[][] names = { { "userPriceId", "userPrice" }, { "idenPictureId", "idenPicture" },
				{ "holdingCertificateId", "holdingCertificate" }, { "qualificationsId", "qualifications" },
				{ "busiLiceNumberId", "busiLiceNumber" }, { "companyPictureId", "companyPicture" } };
		for (String[] n : names) {
			JsonObject file = Store.table("files").find(Request.text(user, n[0]));
			p.addProperty(n[0], file == null ? "" : Request.text(file, "id"));
			p.addProperty(n[1], file == null ? "" : Request.text(file, "url"));
		}
		return p;
	}

	/**
	 * The 60001 item: the profile of the user the request names (content userId, another user's details),
	 * else of the caller, with the caller's card fields (qrCodeUrl...) when it is the caller's own.
	 */
	public static JsonObject withProfile(Request r, JsonObject card) {
		JsonObject me = r.user();
		JsonObject who = r.str("userId").isEmpty() ? null : Store.table("users").find(r.str("userId"));
		if (who == null || who.get("id").equals(me.get("id"))) {
			JsonObject item = card.deepCopy();
			profile(me).entrySet().forEach(e -> item.add(e.getKey(), e.getValue()));
			return item;
		}
		return profile(who);
	}

	/** A new password (6 to 16 characters) after the SMS code; the user's sessions end. */
	private static void setPassword(JsonObject user, Request r) {
		String pwd = Codes.plainPassword(r.str("newPassword"));
		if (pwd.length() < 6 || pwd.length() > 16) {
			throw new Codes.Failure(501, "密码须为6到16位");
		}
		checkSmsCode(Request.text(user, "billId"), r.str("captcha"));
		user.addProperty("pwd", pwd);
		endTokens(user);
	}

	/** Ends every session of the user (403 when a token is used again). */
	private static void endTokens(JsonObject user) {
		for (JsonObject t : Store.table("tokens").where("userId", user.get("id"))) {
			Store.table("tokens").delete(t.get("id"));
		}
	}

	/** An ID card number: 18 characters with the right check digit (GB 11643), or 15 digits. */
	static boolean idCardValid(String id) {
		if (id.matches("\\d{15}")) {
			return true;
		}
		if (!id.matches("\\d{17}[\\dX]")) {
			return false;
		}
		int[] weight = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * weight[i];
		}
		return "10X98765432".charAt(sum % 11) == id.charAt(17);
	}

	/** Accepts the last code sent to this number once; 501 otherwise. */
	static void checkSmsCode(String billId, String code) {
		JsonObject last = null;
		for (JsonObject c : Store.table("smsCodes").where("billId", billId)) {
			last = c;
		}
		if (last == null || code.isEmpty() || !code.equals(Request.text(last, "code"))) {
			throw new Codes.Failure(501, "验证码错误");
		}
		Store.table("smsCodes").delete(last.get("id"));
	}

	/** A new token for the user; the user's earlier tokens are replaced (505 when used again). */
	private static String newToken(JsonObject user) {
		for (JsonObject t : Store.table("tokens").where("userId", user.get("id"))) {
			t.addProperty("state", "replaced");
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		Store.table("tokens").insert(Store.rec("tokenId", token, "userId", user.get("id"), "state", "active"));
		return token;
	}

	/** Keeps the push binding the login or registration sent; its id is the pushRelatId. */
	private static long pushRelat(JsonObject user, Request r) {
		return Store.table("pushRelats").insert(Store.rec("userId", user.get("id"), "pushAppId", r.str("pushAppId"),
				"pushChannelId", r.str("pushChannelId"), "pushUserId", r.str("pushUserId"))).get("id").getAsLong();
	}

	/** What LoginContentBean reads, for a new token. */
	private static JsonObject login(JsonObject user, Request r) {
		JsonObject c = Store.rec("userId", user.get("id").getAsString(), "loginAccct", Request.text(user, "billId"),
				"tokenId", newToken(user), "pushRelatId", String.valueOf(pushRelat(user, r)));
		for (String f : new String[] { "billId", "carCreditLevel", "carCreditScore", "checkFlag", "companyName",
				"creditLevel", "flag", "goodsCreditLevel", "goodsCreditScore", "identification", "isBank", "linkMan",
				"orgId", "rootOrgId", "userPicture", "userType" }) {
			c.add(f, user.get(f));
		}
		return c;
	}
}
