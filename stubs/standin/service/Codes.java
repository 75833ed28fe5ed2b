// Stand-in for the app's remote service (not the real one): the inCode registry and the answer helpers.
package standin.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** inCode -> handler. Each code is registered once, by the area class whose screens send it. */
public final class Codes {
	static final Gson GSON = new GsonBuilder().serializeNulls().create();
	private static final Map<String, CodeHandler> HANDLERS = new HashMap<>();
	private static Map<String, String> names;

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

	/** The name of a dictionary code ("GOODS_TYPE", "1") or of a place ("CITY", "4401"); "" when unknown. */
	public static String name(String type, String code) {
		String n = names().get(type + "|" + code);
		return n == null ? "" : n;
	}

	/** "TYPE|code" -> name, from the app's own lists (src/main/assets/SysStaticData.sql, CityData.sql), in their order. */
	static synchronized Map<String, String> names() {
		if (names == null) {
			names = new LinkedHashMap<>();
			read("src/main/assets/SysStaticData.sql", "\\('\\w+', '([^']*)', '(\\w+)', '([^']*)'",
					m -> names.put(m.group(2) + "|" + m.group(3), m.group(1)));
			read("src/main/assets/CityData.sql", "\\('(\\d+)', '\\d+', '([^']*)'",
					m -> names.put("CITY|" + m.group(1), m.group(2)));
		}
		return names;
	}

	private static void read(String file, String regex, Consumer<Matcher> each) {
		try {
			Matcher m = Pattern.compile(regex).matcher(new String(Files.readAllBytes(Paths.get(file)),
					StandardCharsets.UTF_8));
			while (m.find()) {
				each.accept(m);
			}
		} catch (IOException e) {
			// the app's lists are not at hand: codes keep no names
		}
	}
}
