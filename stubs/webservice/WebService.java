/*
 * Stand-in for the app's web service and for the geocoder that forwardGeo.js calls, which can't be
 * had here: one small HTTP server on 127.0.0.1 that computes every reply from the request and from
 * data.json beside this file (card rooms, games, limits, places). The app's own URLs stay as
 * written; the JVM's http.proxyHost and http.proxyPort settings point them at this server.
 */
package webservice;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class WebService {
	private static final String[] DAYS = {"sun", "mon", "tue", "wed", "thu", "fri", "sat"};
	private static WebService running;

	private final JSONObject data;
	private final HttpServer server;
	/** The usage pings and the favourite actions received, oldest first. */
	public final List<Map<String, String>> actions = Collections.synchronizedList(new ArrayList<>());
	public final List<Map<String, String>> favActions = Collections.synchronizedList(new ArrayList<>());
	/** The favourites record: "managementID|casinoID". */
	public final Set<String> favourites = Collections.synchronizedSet(new LinkedHashSet<>());

	private WebService(Path dataFile) throws IOException, JSONException {
		data = new JSONObject(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts the server once and points the JVM's HTTP proxy settings at it. */
	public static synchronized WebService start() throws IOException, JSONException {
		if (running == null) {
			running = new WebService(Path.of("stubs/webservice/data.json"));
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(running.server.getAddress().getPort()));
		return running;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String reply;
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> in = form(path.startsWith("/maps/") ? exchange.getRequestURI().getRawQuery()
					: new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			reply = answer(path.substring(path.lastIndexOf('/') + 1), in);
		} catch (JSONException | RuntimeException e) {
			reply = null;
		}
		byte[] body = (reply == null ? "not found" : reply).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> form(String text) {
		Map<String, String> out = new HashMap<>();
		for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
			String[] kv = pair.split("=", 2);
			out.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return out;
	}

	private String answer(String name, Map<String, String> in) throws JSONException {
		switch (name) {
		case "getcasinolistbylocation":
			return near(in, c -> true, true).toString();
		case "getcasinolistbygame":
			return near(in, c -> runs(c, in.get("desc"), num(in, "min"), num(in, "max")), false).toString();
		case "getcasinolistbytournament":
			return near(in, c -> holds(c, in.get("date"), in.get("operator"), num(in, "buyin")), false).toString();
		case "getcasinodetailbyid":
			return detail(casino(in.get("mgmtid"), in.get("casinoid"))).toString();
		case "getgamelistbycasinoid":
			String[] ids = in.get("casino").split("\\|");
			return games(casino(ids[1], ids[0])).toString();
		case "getdailytournamentlistbycasinoid":
			return tournaments(casino(in.get("mgmtid"), in.get("casinoid"))).toString();
		case "getgamelist":
			JSONArray games = new JSONArray();
			for (int i = 0; i < data.getJSONArray("games").length(); i++) {
				games.put(new JSONObject().put("gamename", data.getJSONArray("games").getString(i)));
			}
			return games.toString();
		case "getgamelimitlist":
			return data.getJSONArray("limits").toString();
		case "action":
			actions.add(in);
			return "[]";
		case "favaction":
			favActions.add(in);
			String key = in.get("managementID") + "|" + in.get("casinoID");
			if ("A".equals(in.get("action"))) {
				favourites.add(key);
			} else if ("R".equals(in.get("action"))) {
				favourites.remove(key);
			}
			return "[]";
		case "json":
			// No API key is asked for or checked here, while the Google Geocoding API answers
			// REQUEST_DENIED without a valid one.
			return geocode(in).toString();
		default:
			return null;
		}
	}

	private static double num(Map<String, String> in, String key) {
		return Double.parseDouble(in.get(key));
	}

	private List<JSONObject> all(String key) throws JSONException {
		List<JSONObject> out = new ArrayList<>();
		for (int i = 0; i < data.getJSONArray(key).length(); i++) {
			out.add(data.getJSONArray(key).getJSONObject(i));
		}
		return out;
	}

	private JSONObject casino(String managementID, String casinoID) throws JSONException {
		for (JSONObject c : all("casinos")) {
			if (c.getString("managementID").equals(managementID) && c.getString("casinoID").equals(casinoID)) {
				return c;
			}
		}
		return null;
	}

	/** Miles between two points on the earth. */
	static double miles(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 3958.8 * 2 * Math.asin(Math.sqrt(a));
	}

	/** The active card rooms within the miles that pass the test, nearest first; else a message. */
	private JSONArray near(Map<String, String> in, Predicate<JSONObject> test, boolean withCount) throws JSONException {
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject c : all("casinos")) {
			double distance = miles(num(in, "lat"), num(in, "lon"), c.getDouble("lat"), c.getDouble("lng"));
			if (c.getBoolean("active") && distance <= num(in, "mile") && test.test(c)) {
				JSONObject row = new JSONObject().put("distance", distance);
				for (String key : new String[] {"description", "casinoID", "managementID", "lat", "lng", "shortName"}) {
					row.put(key, c.get(key));
				}
				if (withCount) {
					int count = 0;
					for (int i = 0; i < c.getJSONArray("games").length(); i++) {
						count += c.getJSONArray("games").getJSONObject(i).getInt("count");
					}
					row.put("gameCount", count);
				}
				found.add(row);
			}
		}
		found.sort(Comparator.comparingDouble(r -> r.optDouble("distance")));
		return found.isEmpty() ? message("No casinos found within " + in.get("mile") + " miles.") : new JSONArray(found);
	}

	private static JSONArray message(String text) throws JSONException {
		return new JSONArray().put(new JSONObject().put("MSG", text));
	}

	private static boolean runs(JSONObject casino, String game, double min, double max) {
		JSONArray games = casino.optJSONArray("games");
		for (int i = 0; i < games.length(); i++) {
			JSONObject g = games.optJSONObject(i);
			if (g.optString("gamename").equals(game) && g.optDouble("min") == min && g.optDouble("max") == max) {
				return true;
			}
		}
		return false;
	}

	/** Whether a tournament runs on the date's weekday with an entry fee that compares as told. */
	private static boolean holds(JSONObject casino, String date, String operator, double buyin) {
		Calendar day = Calendar.getInstance();
		try {
			day.setTime(new SimpleDateFormat("MM/d/yyyy").parse(date));
		} catch (ParseException e) {
			throw new IllegalArgumentException(e);
		}
		String weekday = DAYS[day.get(Calendar.DAY_OF_WEEK) - 1];
		JSONArray tournaments = casino.optJSONArray("tournaments");
		for (int i = 0; i < tournaments.length(); i++) {
			JSONObject t = tournaments.optJSONObject(i);
			int compared = Double.compare(t.optDouble("entryFee"), buyin);
			boolean fee = operator.equals("<") ? compared < 0 : operator.equals("<=") ? compared <= 0
					: operator.equals("=") ? compared == 0 : operator.equals(">=") ? compared >= 0 : operator.equals(">") && compared > 0;
			if (fee && t.optJSONArray("days").toString().contains("\"" + weekday + "\"")) {
				return true;
			}
		}
		return false;
	}

	private static JSONArray detail(JSONObject casino) throws JSONException {
		JSONArray out = new JSONArray();
		if (casino != null) {
			JSONObject record = new JSONObject(casino.toString());
			record.remove("games");
			record.remove("tournaments");
			out.put(record);
		}
		return out;
	}

	private static JSONArray games(JSONObject casino) throws JSONException {
		Map<String, Integer> counts = new java.util.LinkedHashMap<>();
		JSONArray games = casino == null ? new JSONArray() : casino.getJSONArray("games");
		for (int i = 0; i < games.length(); i++) {
			counts.merge(games.getJSONObject(i).getString("gamename"), games.getJSONObject(i).getInt("count"), Integer::sum);
		}
		JSONArray out = new JSONArray();
		for (Map.Entry<String, Integer> game : counts.entrySet()) {
			out.put(new JSONObject().put("gamename", game.getKey()).put("gamecount", game.getValue()));
		}
		return out.length() == 0 ? message("No games running now.") : out;
	}

	private static JSONArray tournaments(JSONObject casino) throws JSONException {
		JSONArray out = new JSONArray();
		JSONArray list = casino == null ? new JSONArray() : casino.getJSONArray("tournaments");
		for (int i = 0; i < list.length(); i++) {
			JSONObject t = list.getJSONObject(i);
			JSONObject row = new JSONObject().put("tournamentName", t.get("tournamentName")).put("entryFee", t.get("entryFee"))
					.put("startTime", t.get("startTime")).put("dailydescription", t.opt("dailydescription"));
			for (String day : DAYS) {
				row.put(day, t.getJSONArray("days").toString().contains("\"" + day + "\""));
			}
			out.put(row);
		}
		return out;
	}

	/** The geocoder: address= a zip or a city, or latlng= a point for the nearest place. */
	private JSONObject geocode(Map<String, String> in) throws JSONException {
		JSONObject place = null;
		double[] point = null;
		// A latlng lookup answers with the single nearest entry of places by miles, while the real
		// reverse lookup returns a list of results ranging from street address outward.
		if (in.containsKey("latlng")) {
			String[] ll = in.get("latlng").split(",");
			point = new double[] {Double.parseDouble(ll[0]), Double.parseDouble(ll[1])};
			double best = Double.MAX_VALUE;
			for (JSONObject p : all("places")) {
				double d = miles(point[0], point[1], p.getDouble("lat"), p.getDouble("lng"));
				if (d < best) {
					best = d;
					place = p;
				}
			}
		} else if (in.containsKey("address")) {
			// An address matches only an exact zip or a whole city name, ignoring case, and the
			// first match in places wins, while the real geocoder parses free-form addresses and
			// partial names and can return several results.
			for (JSONObject p : all("places")) {
				if (place == null && (p.getString("zip").equals(in.get("address").trim())
						|| p.getString("city").equalsIgnoreCase(in.get("address").trim()))) {
					place = p;
				}
			}
		}
		if (place == null) {
			return new JSONObject().put("status", "ZERO_RESULTS").put("results", new JSONArray());
		}
		// For a latlng query the location sent back is the queried point itself, not the found
		// place's own coordinates as the real service gives.
		JSONObject location = new JSONObject().put("lat", point == null ? place.getDouble("lat") : point[0])
				.put("lng", point == null ? place.getDouble("lng") : point[1]);
		JSONArray components = new JSONArray()
				.put(component(place.getString("zip"), "postal_code"))
				.put(component(place.getString("city"), "locality"))
				.put(component(place.getString("state"), "administrative_area_level_1"));
		// Each result holds only geometry.location and three address components, while real
		// results also carry formatted_address, place_id and a viewport with location_type.
		JSONObject result = new JSONObject().put("geometry", new JSONObject().put("location", location))
				.put("address_components", components);
		return new JSONObject().put("status", "OK").put("results", new JSONArray().put(result));
	}

	private static JSONObject component(String name, String type) throws JSONException {
		return new JSONObject().put("long_name", name).put("short_name", name).put("types", new JSONArray().put(type).put("political"));
	}
}
