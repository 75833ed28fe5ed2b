// Stand-in for the outside weather address the weather screen asks (not the real one): a small HTTP
// server on this machine answering from its own forecasts.
package standin.weather;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import standin.service.ServiceStub;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/*
 * Start: WeatherStub.start() (idempotent) binds the address of the "weather.url" system property (default
 * http://127.0.0.1:18089/telematics/v3/weather), taking a free port if that one is taken, and sets
 * "weather.url" to where it listens; the weather screen reads that property.
 * Requests: GET <path>?location=<city>&output=json&ak=<key>. A city it knows (by name, with or without
 * 市/省) answers {"error":0,"status":"success","date":..,"results":[{"currentCity":..,"pm25":..,
 * "weather_data":[{date, dayPictureUrl, nightPictureUrl, weather, wind, temperature} x4]}]}; any other
 * place answers {"error":-3,"status":"No result available","date":..}, a missing key {"error":-1,...}.
 */
public final class WeatherStub {
	/** city -> pm25 and four days of {weather, wind, temperature}. */
	private static final Map<String, String[]> CITIES = new LinkedHashMap<>();

	static {
		CITIES.put("北京", new String[] { "78", "晴", "北风3-4级", "12 ~ -2℃", "多云", "微风", "10 ~ -1℃", "阴", "微风",
				"8 ~ 0℃", "小雪", "北风3-4级", "3 ~ -5℃" });
		CITIES.put("上海", new String[] { "56", "多云", "东风3-4级", "16 ~ 9℃", "小雨", "东风3-4级", "14 ~ 10℃", "阴",
				"微风", "15 ~ 9℃", "晴", "微风", "17 ~ 8℃" });
		CITIES.put("广州", new String[] { "40", "晴", "微风", "26 ~ 17℃", "晴", "微风", "27 ~ 18℃", "多云", "微风",
				"25 ~ 18℃", "阵雨", "南风3-4级", "23 ~ 17℃" });
		CITIES.put("郑州", new String[] { "95", "霾", "微风", "11 ~ 1℃", "多云", "北风3-4级", "9 ~ 0℃", "晴", "微风",
				"10 ~ -1℃", "晴", "微风", "12 ~ 1℃" });
		CITIES.put("河南", CITIES.get("郑州"));
		CITIES.put("广东", CITIES.get("广州"));
	}

	private static HttpServer server;
	private static String url;

	private WeatherStub() {
	}

	/** Starts the server once; returns the address the weather screen is pointed at. */
	public static synchronized String start() {
		if (server != null) {
			return url;
		}
		URI u = URI.create(System.getProperty("weather.url", "http://127.0.0.1:18089/telematics/v3/weather"));
		server = ServiceStub.bind(u, "weather-stand-in");
		url = "http://" + u.getHost() + ":" + server.getAddress().getPort() + u.getPath();
		server.createContext(u.getPath(), WeatherStub::serve);
		ServiceStub.run(server);
		System.setProperty("weather.url", url);
		return url;
	}

	private static void serve(HttpExchange ex) throws IOException {
		Map<String, String> q = ServiceStub.query(ex.getRequestURI().getRawQuery());
		byte[] body = answer(q.get("location"), q.get("ak")).toString().getBytes(StandardCharsets.UTF_8);
		ServiceStub.send(ex, 200, "application/json", body, false);
	}

	private static JsonObject answer(String location, String ak) {
		JsonObject o = new JsonObject();
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		String city = location == null ? "" : location.trim().replaceAll("[市省]$", "");
		String[] data = CITIES.get(city);
		if (ak == null || ak.isEmpty()) {
			o.addProperty("error", -1);
			o.addProperty("status", "ak not set");
		} else if (data == null) {
			o.addProperty("error", -3);
			o.addProperty("status", "No result available");
		} else {
			o.addProperty("error", 0);
			o.addProperty("status", "success");
			JsonObject report = new JsonObject();
			report.addProperty("currentCity", city);
			report.addProperty("pm25", data[0]);
			JsonArray days = new JsonArray();
			String[] names = { "今天", "明天", "后天", "大后天" };
			for (int d = 0; d < 4; d++) {
				JsonObject day = new JsonObject();
				day.addProperty("date", names[d]);
				day.addProperty("dayPictureUrl", "");
				day.addProperty("nightPictureUrl", "");
				day.addProperty("weather", data[1 + d * 3]);
				day.addProperty("wind", data[2 + d * 3]);
				day.addProperty("temperature", data[3 + d * 3]);
				days.add(day);
			}
			report.add("weather_data", days);
			JsonArray results = new JsonArray();
			results.add(report);
			o.add("results", results);
		}
		o.addProperty("date", today);
		return o;
	}
}
