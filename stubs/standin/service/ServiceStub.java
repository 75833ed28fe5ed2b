// Stand-in for the app's remote service (not the real one): a small HTTP server on this machine.
package standin.service;

/*
 * A stand-in for the app's service, not the real one. It answers what HttpManager sends, from its own
 * in-memory Store (what was stored is what is answered; seeds only for dictionaries an area registers).
 *
 * Start: ServiceStub.start() (idempotent) binds the address of the "service.url" system property
 * (default http://127.0.0.1:18088/intf; surefire passes it), and points the app's AppConfig.serviceUrl at
 * it. If that port is taken (another test JVM), it takes a free port and points the app there instead.
 * Tests: ServiceStub.start() once, ServiceStub.reset() before each test (empties the store, runs seeds).
 *
 * Requests: POST <path>?time=&rd=&sign= with the JSON XOR-ed with 0xFF and Base64-encoded, as the body
 * or as the "json" part of a multipart body (with a "file" part for uploads, kept in table "files" and
 * served at /files/<id>/<name>). The sign (sha1 of the sorted [tokenId, time, rd, json]) is checked: a
 * wrong one gets HTTP 403. Answers are {"status":..,"message":..,"content":..}, encoded the same way,
 * with the Encrypt-Code header that tells HttpManager to decode them.
 *
 * Adding codes: each area answers its screens' inCodes in its own class here (AccountCodes, GoodsCodes,
 * TruckCodes, OrderCodes, WalletCodes, MapCodes, ChatCodes, SettingsCodes, StartCodes), in its static
 * register(), which AREAS below calls once:
 *     Codes.register("<inCode>", r -> {
 *         JsonObject me = r.user();                         // the caller (403/505 when not signed in)
 *         String city = r.str("city");                      // a field of the request's "content"
 *         return Codes.ok(Store.table("addresses").where("userId", me.get("id")));
 *     });
 * Answer the fields the caller's bean reads; Codes.fail(501, "message") for a refusal the app shows.
 * Data: Store.table(name) insert/find/findBy/where/filter/update/delete; Store.onReset(seed) for rows that
 * must be there after every reset. An upload's stored file: r.file() (id, name, size, url). A test reads
 * the SMS code sent to a phone with AccountCodes.smsCode(phone).
 * Payments, recharges, withdrawals, deposits and insurance purchases answer unpaid; only a test may set
 * a balance or a paid state (directly in the Store). An inCode nobody registered answers 501 naming it.
 */

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class ServiceStub {
	/** Every area's register(), called once when the server starts. */
	private static final Runnable[] AREAS = { StartCodes::register, AccountCodes::register, GoodsCodes::register,
			TruckCodes::register, OrderCodes::register, WalletCodes::register, MapCodes::register,
			ChatCodes::register, SettingsCodes::register };

	private static HttpServer server;
	private static String url;

	private ServiceStub() {
	}

	/** Starts the server once; returns the address the app is pointed at. */
	public static synchronized String start() {
		if (server != null) {
			return url;
		}
		URI u = URI.create(System.getProperty("service.url", "http://127.0.0.1:18088/intf"));
		String path = u.getPath().isEmpty() ? "/" : u.getPath();
		server = bind(u, "service-stand-in");
		url = "http://" + u.getHost() + ":" + server.getAddress().getPort() + path;
		server.createContext(path, ServiceStub::serve);
		server.createContext("/files/", ServiceStub::serveFile);
		for (Runnable area : AREAS) {
			area.run();
		}
		run(server);
		System.setProperty("service.url", url);
		try {
			Class.forName("com.zx.traveler.config.AppConfig", true, ServiceStub.class.getClassLoader())
					.getField("serviceUrl").set(null, url);
		} catch (ReflectiveOperationException | LinkageError e) {
			// the app is not on the class path: nothing to point
		}
		return url;
	}

	/** A server at u's host and port (a free port when that one is taken), answering on one daemon thread. */
	public static HttpServer bind(URI u, String thread) {
		HttpServer s;
		try {
			try {
				s = HttpServer.create(new InetSocketAddress(u.getHost(), u.getPort()), 0);
			} catch (BindException taken) {
				s = HttpServer.create(new InetSocketAddress(u.getHost(), 0), 0);
			}
		} catch (IOException e) {
			throw new IllegalStateException(thread + " cannot start", e);
		}
		s.setExecutor(Executors.newSingleThreadExecutor(r -> {
			Thread t = new Thread(r, thread);
			t.setDaemon(true);
			return t;
		}));
		return s;
	}

	/** Starts the server and waits until it listens. */
	public static void run(HttpServer s) {
		Thread starter = new Thread(s::start); // the server's threads take its daemon flag: they end with the run
		starter.setDaemon(true);
		starter.start();
		try {
			starter.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Empties the store (users, tokens, SMS codes, files, everything) and runs the seeds again. */
	public static void reset() {
		Store.reset();
	}

	private static void serve(HttpExchange ex) throws IOException {
		try {
			if (!"POST".equals(ex.getRequestMethod())) {
				send(ex, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8), false);
				return;
			}
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			String encoded;
			Part upload = null;
			if (type.startsWith("multipart/")) {
				Map<String, Part> parts = multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
				encoded = parts.containsKey("json") ? new String(parts.get("json").data, StandardCharsets.UTF_8) : "";
				upload = parts.get("file");
			} else {
				encoded = new String(body, StandardCharsets.UTF_8);
			}
			String json = decode(encoded);
			JsonObject req = JsonParser.parseString(json).getAsJsonObject();
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			String[] signed = { Request.text(req, "tokenId"), q.get("time"), q.get("rd"), json };
			if (q.get("time") == null || q.get("rd") == null || !sha1Hex(sorted(signed)).equals(q.get("sign"))) {
				System.err.println("[service stand-in] bad sign for inCode " + Request.text(req, "inCode"));
				send(ex, 403, "text/plain", "bad sign".getBytes(StandardCharsets.UTF_8), false);
				return;
			}
			JsonObject file = upload == null ? null : store(upload);
			JsonObject answer = answer(new Request(req, file));
			send(ex, 200, "application/json", encode(answer.toString()).getBytes(StandardCharsets.UTF_8), true);
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), false);
		}
	}

	/** Keeps an uploaded file: a record in table "files" with the URL this server gives it back at. */
	private static JsonObject store(Part f) {
		String name = f.filename.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
		JsonObject file = Store.table("files").insert(Store.rec("name", name, "size", f.data.length));
		long id = file.get("id").getAsLong();
		file.addProperty("url", url.substring(0, url.indexOf('/', "http://".length())) + "/files/" + id + "/" + name);
		synchronized (Store.class) {
			Store.FILES.put(id, f.data);
		}
		return file;
	}

	private static JsonObject answer(Request r) {
		JsonObject answer;
		CodeHandler h = Codes.handler(r.inCode());
		try {
			if (h == null) {
				answer = Codes.fail(501, "服务替身未实现 inCode " + r.inCode());
			} else {
				Object out = h.handle(r);
				answer = out instanceof JsonObject ? (JsonObject) out : Codes.ok(out);
			}
		} catch (Codes.Failure f) {
			answer = Codes.fail(f.status, f.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			answer = Codes.fail(500, "服务器内部异常: " + e);
		}
		if (answer.get("status").getAsInt() != 200) {
			System.err.println("[service stand-in] inCode " + r.inCode() + " -> " + answer);
		}
		return answer;
	}

	private static void serveFile(HttpExchange ex) throws IOException {
		String[] p = ex.getRequestURI().getPath().split("/");
		byte[] data = null;
		if (p.length > 2 && p[2].matches("\\d+")) {
			synchronized (Store.class) {
				data = Store.FILES.get(Long.parseLong(p[2]));
			}
		}
		if (data == null) {
			send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8), false);
		} else {
			send(ex, 200, "application/octet-stream", data, false);
		}
	}

	public static void send(HttpExchange ex, int code, String type, byte[] data, boolean encoded) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type + ";charset=UTF-8");
		if (encoded) {
			ex.getResponseHeaders().set("Encrypt-Code", "codec.example");
		}
		ex.sendResponseHeaders(code, data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}

	/** HttpManager.encodeBytes: each byte XOR 0xFF, then Base64. */
	static String encode(String text) {
		return Base64.getEncoder().encodeToString(xor(text.getBytes(StandardCharsets.UTF_8)));
	}

	/** HttpManager.decodeBytes: Base64 (line breaks allowed), then each byte XOR 0xFF. */
	static String decode(String text) {
		return new String(xor(Base64.getMimeDecoder().decode(text.trim())), StandardCharsets.UTF_8);
	}

	private static byte[] xor(byte[] b) {
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) (b[i] ^ 0xFF);
		}
		return b;
	}

	private static String sorted(String[] a) {
		Arrays.sort(a);
		return Arrays.toString(a);
	}

	private static String sha1Hex(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null) {
			for (String kv : raw.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0) {
					q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return q;
	}

	private static final class Part {
		String filename = "";
		byte[] data;
	}

	/** The parts of a multipart/form-data body, by name. */
	private static Map<String, Part> multipart(byte[] body, String boundary) {
		Map<String, Part> parts = new HashMap<>();
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, delim, 0);
		while (start >= 0) {
			int from = start + delim.length + 2; // past the boundary and its CRLF
			int next = indexOf(body, delim, from);
			if (next < 0) {
				break;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), from);
			if (headEnd > 0 && headEnd < next) {
				String head = new String(body, from, headEnd - from, StandardCharsets.UTF_8);
				Part part = new Part();
				part.data = Arrays.copyOfRange(body, headEnd + 4, next - 2); // less the CRLF before the boundary
				String name = head.replaceAll("(?s).*[; ]name=\"([^\"]*)\".*", "$1");
				if (head.contains("filename=\"")) {
					part.filename = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
				}
				parts.put(name, part);
			}
			start = next;
		}
		return parts;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
