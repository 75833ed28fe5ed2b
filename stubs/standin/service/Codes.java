// Stand-in for the app's remote service (not the real one): the inCode registry and the answer helpers.
package standin.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/** inCode -> handler. Each code is registered once, by the area class whose screens send it. */
public final class Codes {
	static final Gson GSON = new GsonBuilder().serializeNulls().create();
	private static final Map<String, CodeHandler> HANDLERS = new HashMap<>();

	private Codes() {
	}

	public static synchronized void register(String inCode, CodeHandler handler) {
		if (HANDLERS.put(inCode, handler) != null) {
			throw new IllegalStateException("inCode " + inCode + " is registered twice");
		}
	}

	static synchronized CodeHandler handler(String inCode) {
		return HANDLERS.get(inCode);
	}

	/** A 200 answer; content may be a JsonObject, a record list, a Map or any bean Gson can write. */
	public static JsonObject ok(Object content) {
		JsonObject o = fail(200, "成功");
		o.add("content", GSON.toJsonTree(content));
		return o;
	}

	/** An answer with another status: 501 shows its message to the user, 500 is a server fault, 403/505 end the login. */
	public static JsonObject fail(int status, String message) {
		JsonObject o = new JsonObject();
		o.addProperty("status", status);
		o.addProperty("message", message);
		return o;
	}

	/** Thrown anywhere in a handler, it becomes fail(status, message). */
	public static final class Failure extends RuntimeException {
		final int status;

		public Failure(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	/**
	 * The password the user typed, from the form the app sends (Base64Util.encrypt: Base64 of two random
	 * digits + password + two random digits + a four-letter tag); read as the app's Base64Util.decode reads it.
	 */
	public static String plainPassword(String sent) {
		if (sent == null) {
			return "";
		}
		try {
			String s = new String(Base64.getMimeDecoder().decode(sent.trim()), StandardCharsets.UTF_8).trim();
			return s.length() >= 8 ? s.substring(2, s.length() - 6) : s;
		} catch (IllegalArgumentException e) {
			return sent.trim();
		}
	}
}
