// Stand-in for the app's remote service (not the real one): the service's data, held in memory.
package standin.service;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * In-memory tables of JSON records. Each record gets a numeric "id" on insert. What is stored is what
 * the codes answer; reset() empties every table and runs the seeds the areas registered with onReset.
 * Records handed out are the stored ones: change them through update() (or set fields and keep it short).
 */
public final class Store {
	private static final Map<String, Table> TABLES = new LinkedHashMap<>();
	private static final List<Runnable> SEEDS = new ArrayList<>();
	/** Uploaded file contents, by the id of their record in table "files". */
	static final Map<Long, byte[]> FILES = new HashMap<>();

	private Store() {
	}

	public static synchronized Table table(String name) {
		return TABLES.computeIfAbsent(name, n -> new Table());
	}

	/** A seed runs now and after every reset (e.g. an area's dictionary rows). */
	public static synchronized void onReset(Runnable seed) {
		SEEDS.add(seed);
		seed.run();
	}

	/** Empties all tables and uploaded files, then runs the seeds. */
	public static synchronized void reset() {
		TABLES.clear();
		FILES.clear();
		for (Runnable seed : SEEDS) {
			seed.run();
		}
	}

	/** A record from field/value pairs: rec("billId", "138...", "userType", "1"). */
	public static JsonObject rec(Object... pairs) {
		JsonObject o = new JsonObject();
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			o.add(String.valueOf(pairs[i]), Codes.GSON.toJsonTree(pairs[i + 1]));
		}
		return o;
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Equal when both print the same: the number 5 matches "5". */
	static boolean same(JsonElement e, Object value) {
		if (e == null || e.isJsonNull()) {
			return value == null;
		}
		if (value == null) {
			return false;
		}
		String v = value instanceof JsonElement ? ((JsonElement) value).getAsString() : String.valueOf(value);
		return e.isJsonPrimitive() && e.getAsString().equals(v);
	}

	public static final class Table {
		private final Map<Long, JsonObject> rows = new LinkedHashMap<>();
		private long nextId = 1;

		/** Stores the record, giving it the next "id" unless it has one; returns it. */
		public synchronized JsonObject insert(JsonObject rec) {
			long id;
			if (rec.has("id")) {
				id = rec.get("id").getAsLong();
				nextId = Math.max(nextId, id + 1);
			} else {
				id = nextId++;
				rec.add("id", new JsonPrimitive(id));
			}
			rows.put(id, rec);
			return rec;
		}

		public synchronized JsonObject find(Object id) {
			for (JsonObject r : rows.values()) {
				if (same(r.get("id"), id)) {
					return r;
				}
			}
			return null;
		}

		/** The first record whose field equals the value, or null. */
		public synchronized JsonObject findBy(String field, Object value) {
			for (JsonObject r : rows.values()) {
				if (same(r.get(field), value)) {
					return r;
				}
			}
			return null;
		}

		public synchronized List<JsonObject> where(String field, Object value) {
			return filter(r -> same(r.get(field), value));
		}

		public synchronized List<JsonObject> filter(Predicate<JsonObject> test) {
			List<JsonObject> out = new ArrayList<>();
			for (JsonObject r : rows.values()) {
				if (test.test(r)) {
					out.add(r);
				}
			}
			return out;
		}

		public synchronized List<JsonObject> all() {
			return new ArrayList<>(rows.values());
		}

		/** Copies the given fields into the record with this id; returns it, or null if none. */
		public synchronized JsonObject update(Object id, JsonObject changes) {
			JsonObject r = find(id);
			if (r != null) {
				for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
					if (!"id".equals(e.getKey())) {
						r.add(e.getKey(), e.getValue());
					}
				}
			}
			return r;
		}

		public synchronized boolean delete(Object id) {
			JsonObject r = find(id);
			return r != null && rows.remove(r.get("id").getAsLong()) != null;
		}

		public synchronized int size() {
			return rows.size();
		}
	}
}
