// Stand-in for the app's remote service (not the real one): the accounts area's codes (issue 5).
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
