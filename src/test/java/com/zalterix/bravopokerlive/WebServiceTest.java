/*
 * Runs the app's JavaScript request helpers against the local web service and checks what they
 * hand back. Each check is a script string evaluated through App.script, which returns the global
 * result. Every test calls App.start first so the server and the shared scope exist. Some helpers
 * answer through a callback; listed instead catches results that arrive as app events. The last
 * test points the WebSVC property at a throwaway HTTP server that replies with HTML.
 */
package com.zalterix.bravopokerlive;

import static org.junit.Assert.assertEquals;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

/** The first commit's data scripts against the web service and geocoder replacement. */
@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {
	private static String last(List<Map<String, String>> records, String key) {
		// Reads the newest record; it throws if there is none.
		return records.get(records.size() - 1).get(key);
	}

	@Test
	public void startAndAcceptRecordTheirUsagePings() {
		App.start();
		// A start alone records a v ping carrying the version; accepting the EULA adds an e ping.
		assertEquals("v", last(App.server().actions, "action"));
		assertEquals("1.0.9", last(App.server().actions, "ver"));
		App.tap("I Accept");
		assertEquals("e", last(App.server().actions, "action"));
	}

	private static String casinoList(double lat, double lng, int miles) {
		return App.script("Titanium.include('main_windows/getCasinoList.js');"
				+ "caslistxhr(function(e) { result = e.dict.map(function(c) { return c.MSG || c.shortName + ' ' + c.distance + ' ' + c.gameCount; }).join(', '); }, "
				+ lat + ", " + lng + ", " + miles + ");");
	}

	@Test
	public void casinoListIsNearestFirstWithinTheDistance() {
		App.start();
		// A 1-mile limit leaves out Fremont Card Room at 4.2 miles; 10 miles takes all three,
		// nearest first.
		assertEquals("Desert Palace 0.3 11, Strip Royale 0.6 5", casinoList(36.1147, -115.1728, 1));
		assertEquals("Desert Palace 0.3 11, Strip Royale 0.6 5, Fremont Card Room 4.2 2", casinoList(36.1147, -115.1728, 10));
		// No casino lies within 50 miles of these coordinates, and the message repeats that limit.
		assertEquals("No casinos found within 50 miles.", casinoList(40.7506, -73.9972, 50));
	}

	private static final String LOCATION = "Titanium.include('main_windows/geofunc.js');"
			+ "getLocation(function(l) { result = [l.la, l.lg, l.zip].join(' '); });";

	@Test
	public void locationIsTheGpsFixWithTheNearestZipUnlessOverridden() {
		App.gps(36.1126, -115.1767);
		App.start();
		// The position set by gps comes back unchanged, with the zip the service finds nearest.
		assertEquals("36.1126 -115.1767 89109", App.script(LOCATION));
		App.script("Titanium.App.Properties.setBool('useOveride', true); Titanium.App.Properties.setString('overideZipText', '08401');");
		// With useOveride true and a zip set, getLocation answers with that zip's coordinates
		// instead of the GPS position.
		assertEquals("39.3643 -74.4229 08401", App.script(LOCATION));
	}

	/** The casinos, or the message, that the script's request fires with the event. */
	private static String listed(String script, String event, String request) {
		// The listener is added before the request, so the loaded event, fired once the reply
		// arrives during App.script's settle, sets result before it is read.
		return App.script("Titanium.include('main_windows/" + script + "');"
				+ "Titanium.App.addEventListener('" + event + "', function(e) { result = e.dict.map(function(c) { return c.MSG || c.shortName; }).join(', '); });"
				+ request);
	}

	private static String byGame(String game, int min, int max) {
		return listed("getCasinoListByGame.js", "web:casinolistbyid.loaded",
				"new gamexhrclass().SearchByGameRequest(36.1147, -115.1728, 10, " + min + ", " + max + ", \"" + game + "\");");
	}

	@Test
	public void serverFindsCasinosRunningAGameAtALimit() {
		App.start();
		// Hold'em at $1-$2 runs at all three casinos and Omaha at $2-$5 only at Desert Palace;
		// with no match, the message names the 10-mile range.
		assertEquals("Desert Palace, Strip Royale, Fremont Card Room", byGame("Hold'em", 1, 2));
		assertEquals("Desert Palace", byGame("Omaha", 2, 5));
		assertEquals("No casinos found within 10 miles.", byGame("Seven Card Stud", 1, 2));
	}

	private static String tournaments(int day, String operator, int buyin) {
		// new Date(2026, 11, day) is in December, because JavaScript counts months from 0; the
		// 16th is a Wednesday and the 19th a Saturday.
		return listed("getsearchTournaments.js", "web:casinolistbytourn.loaded", "new tournsearchxhrclass().SearchByTournRequest(36.1147, -115.1728, 10, new Date(2026, 11, " + day + "), '" + operator + "', " + buyin + ");");
	}

	@Test
	public void serverFindsTournamentsOnTheWeekdayByBuyIn() {
		App.start();
		assertEquals("Strip Royale", tournaments(16, "<=", 100));
		// On the Wednesday, >= 100 finds Desert Palace, whose Monday-to-Friday tournament costs
		// $150 in the detail FavoritesTest reads.
		assertEquals("Desert Palace", tournaments(16, ">=", 100));
		assertEquals("Strip Royale, Fremont Card Room", tournaments(19, "<", 100));
		// A buy-in of exactly 40 matches nothing, so the message comes back.
		assertEquals("No casinos found within 10 miles.", tournaments(16, "=", 40));
	}

	@Test
	public void serverGivesACasinosDetailGamesAndTournaments() {
		App.start();
		assertEquals("Desert Palace, 3600 Strip Avenue, Las Vegas 89109, 702-555-0111", App.script("Titanium.include('main_windows/getDetail.js');"
				+ "gamedetailxhr(function(d) { result = [d.shortName, d.physical_address, d.city + ' ' + d.zipcode, d.contact_number].join(', '); }, 1, 11);"));
		String games = "Titanium.include('main_windows/getGameCount.js');"
				+ "getgamecount(function(e) { result = e.dict.map(function(g) { return g.noupdates || g.gameName + ' (' + g.gameCount + ')'; }).join(', '); }, ";
		assertEquals("Hold'em (9), Omaha (2)", App.script(games + "1, 11);"));
		assertEquals("No games running now.", App.script(games + "5, 51);"));
		// dailydescription keeps its line breaks, so the joined result spans three lines.
		assertEquals("Nightly Turbo 8:00 PM 80 true Fast blinds.\nOne rebuy.\nPaid nightly.", App.script("Titanium.include('main_windows/gettournamentlistbycasino.js');"
				+ "gettournamentlistbycasino(function(e) { var t = e.dict[0]; result = [t.tournamentName, t.startTime, t.entryFee, t.sun, t.dailydescription].join(' '); }, 1, 12);"));
		assertEquals("Twenty tables.\nHold'em and Stud.\nOpen late.", App.script("Titanium.include('main_windows/getDetail.js');"
				+ "gamedetailxhr(function(d) { result = d.casinodescription; }, 1, 12);"));
	}

	@Test
	public void aReplyThatIsNotJsonStillAnswersTheGameCount() throws Exception {
		App.start();
		// Port 0 lets the system pick a free port, which is read back through getAddress.
		HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		failing.createContext("/", exchange -> {
			byte[] page = "<html>Service Unavailable</html>".getBytes(StandardCharsets.UTF_8);
			// The status is 200, so only the HTML body, which is not JSON, differs from a good
			// reply.
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		failing.start();
		try {
			// Setting WebSVC sends the helper to this server; the callback still runs, with an
			// empty list.
			assertEquals("0 games", App.script("Titanium.App.Properties.setString('WebSVC', 'http://127.0.0.1:" + failing.getAddress().getPort() + "');"
					+ "Titanium.include('main_windows/getGameCount.js'); getgamecount(function(e) { result = e.dict.length + ' games'; }, 1, 11);"));
		} finally {
			// stop(0) closes at once, and the finally frees the port even when the assertion
			// fails.
			failing.stop(0);
		}
	}
}
