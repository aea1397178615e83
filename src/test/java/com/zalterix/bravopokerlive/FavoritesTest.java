/*
 * Tests the favorite star and the Favorites tab against two records: the app's SQLite table
 * FAVORITES and the web service's list of favorite actions. Each test starts from a first run and
 * taps Save, which leaves the tab group showing, and then taps by visible text. The database is
 * opened directly to count rows, or to insert them without the app.
 */
package com.zalterix.bravopokerlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
	/**
	 * The expected tail of the detail screen. %s is the star, which is star_black while the casino
	 * is not a favorite and star_gold once it is, as the toggle test shows.
	 */
	private static final String DETAIL = "== Desert Palace ==\n  %s\n  Desert Palace\n  3600 Strip Avenue\n  Las Vegas, NV 89109\n"
			+ "  702-555-0111\n  www.desertpalace.example\n  Forty tables, open all day.\n  High hand every hour.\n"
			+ "  Daily tournaments at 11 AM and 7 PM.\n  Live games\n  Hold'em (9)\n  Omaha (2)\n  Daily tournaments\n"
			+ "  Daily Deepstack, 11:00 AM, $150, Mon Tue Wed Thu Fri\n  Weekend Special, 7:00 PM, $300, Sat Sun";

	private static SQLiteDatabase db() {
		// Opens the same database name the app uses; mode 0 is Context.MODE_PRIVATE.
		return RuntimeEnvironment.getApplication().openOrCreateDatabase("bravopokerlive", 0, null);
	}

	private static int favoriteRows() {
		// try-with-resources closes the cursor after each count.
		try (Cursor rows = db().rawQuery("SELECT * FROM FAVORITES", null)) {
			return rows.getCount();
		}
	}

	private static String lastFavAction() {
		List<Map<String, String>> actions = App.server().favActions;
		// Reads the newest record, so it throws if nothing has been recorded yet; starring Desert
		// Palace gives "A 1|11", in the form action managementID|casinoID.
		Map<String, String> last = actions.get(actions.size() - 1);
		return last.get("action") + " " + last.get("managementID") + "|" + last.get("casinoID");
	}

	private static void openFavorites() {
		App.tap("Favorites");
		// Opening the tab shows a prompt, and OK dismisses it before the list is read.
		App.tap("OK");
	}

	@Test
	public void aRowOpensTheCasinosDetail() {
		App.firstRun();
		App.tap("Save");
		App.tap("Desert Palace");
		assertTrue(App.screen(), App.screen().endsWith(String.format(DETAIL, "star_black")));
	}

	@Test
	public void theStarTogglesTheFavoriteThatTheFavoritesTabLists() {
		App.firstRun();
		App.tap("Save");
		App.tap("Desert Palace");
		App.tap("star_black");
		assertEquals(1, favoriteRows());
		assertEquals("A 1|11", lastFavAction());
		openFavorites();
		assertTrue(App.screen(), App.screen().endsWith("== Favorites ==\n  - Desert Palace"));
		App.tap("Desert Palace");
		assertTrue(App.screen(), App.screen().endsWith(String.format(DETAIL, "star_gold")));
		App.tap("star_gold");
		assertEquals(0, favoriteRows());
		// R with the same ids 1|11 records the removal of the casino that A added.
		assertEquals("R 1|11", lastFavAction());
		App.tap("back");
		// Leaving the tab and coming back shows the list again, now empty after the removal.
		App.tap("Live Games");
		App.tap("Favorites");
		assertTrue(App.screen(), App.screen().endsWith("== Favorites =="));
	}

	@Test
	public void anInactiveFavoriteIsNotListed() {
		App.firstRun();
		App.tap("Save");
		// Two favorites go straight into the table, yet only one casino is listed.
		db().execSQL("INSERT INTO FAVORITES VALUES (?, ?)", new Object[] {"3", "31"});
		db().execSQL("INSERT INTO FAVORITES VALUES (?, ?)", new Object[] {"2", "21"});
		openFavorites();
		assertTrue(App.screen(), App.screen().endsWith("== Favorites ==\n  - Fremont Card Room"));
	}
}
