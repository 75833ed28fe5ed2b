// Stand-in for the app's remote service (not the real one): one decoded request.
package standin.service;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** The decoded JSON the app sent ({inCode, tokenId, uId, content...}), its caller and its uploaded file. */
public final class Request {
	private final JsonObject json;
	private final JsonObject file;

	Request(JsonObject json, JsonObject file) {
		this.json = json;
		this.file = file;
	}

	public JsonObject json() {
		return json;
	}

	public String inCode() {
		return text(json, "inCode");
	}

	public String tokenId() {
		return text(json, "tokenId");
	}

	/** The "content" object (empty when none was sent; a JSON string holding an object is read too). */
	public JsonObject content() {
		JsonElement c = json.get("content");
		if (c != null && c.isJsonPrimitive()) {
			try {
				c = JsonParser.parseString(c.getAsString());
			} catch (RuntimeException e) {
				c = null;
			}
		}
		return c != null && c.isJsonObject() ? c.getAsJsonObject() : new JsonObject();
	}

	/** A content field as text, "" when missing or null. */
	public String str(String field) {
		return text(content(), field);
	}

	/** The uploaded file's record in table "files" ({id, name, size, url}), or null. */
	public JsonObject file() {
		return file;
	}

	/** The signed-in caller's record in table "users"; 403 when the tokenId is unknown, 505 when a later login replaced it. */
	public JsonObject user() {
		JsonObject token = Store.table("tokens").findBy("tokenId", tokenId());
		if (tokenId().isEmpty() || token == null) {
			throw new Codes.Failure(403, "登录已失效，请重新登录");
		}
		if (!"active".equals(text(token, "state"))) {
			throw new Codes.Failure(505, "您的账号已在其他设备登录");
		}
		return Store.table("users").find(token.get("userId").getAsLong());
	}

	/** The caller's record, or null when not signed in. */
	public JsonObject userOrNull() {
		try {
			return user();
		} catch (Codes.Failure e) {
			return null;
		}
	}

	public static String text(JsonObject o, String field) {
		JsonElement e = o == null ? null : o.get(field);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	/** A number sent as text, a fraction cut off; -1 when it is none (missing, empty, not a number). */
	public static int num(String s) {
		return num(s, -1);
	}

	/** A number sent as text, a fraction cut off; {@code none} when it is none. */
	public static int num(String s, int none) {
		try {
			return (int) Double.parseDouble(s.trim());
		} catch (RuntimeException e) {
			return none;
		}
	}
}
