/*
 * Tests the Search tab, which searches games by type and limit and tournaments by date. The
 * results are listed under the Search tournaments button, and a result row opens the casino's
 * detail.
 */
package com.zalterix.bravopokerlive;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	private static void openSearch() {
		App.firstRun();
		App.tap("Save");
		App.tap("Search");
	}

	private static void assertResults(String rows) {
		// endsWith anchors the rows right after the button at the end of the screen, so any extra
		// row fails.
		assertTrue(App.screen(), App.screen().endsWith("[Search tournaments]\n" + rows));
	}

	@Test
	public void aGameAtALimitListsTheCasinosNearbyRunningIt() {
		openSearch();
		App.tap("Hold'em");
		App.tap("$1-$2");
		App.tap("Search games");
		assertResults("  - Desert Palace | 0.3 miles\n  - Strip Royale | 0.6 miles\n  - Fremont Card Room | 4.2 miles");
		App.tap("Seven Card Stud");
		App.tap("Search games");
		// The $1-$2 limit chosen before stays selected; no casino runs Seven Card Stud, so the
		// service's message is the only row.
		assertResults("  - No casinos found within 50 miles.");
	}

	@Test
	public void aTournamentSearchListsTheCasinosWithOneThatWeekdayAndATapOpensTheDetail() {
		openSearch();
		// The date row is tapped by its current text, so the test depends on the date the tab
		// shows.
		App.tap("Date = 12/19/2026");
		App.tap("<");
		App.tap("Search tournaments");
		assertResults("  - Strip Royale | 0.6 miles\n  - Fremont Card Room | 4.2 miles");
		App.tap("Strip Royale");
		assertTrue(App.screen(), App.screen().contains("== Strip Royale ==\n  star_black\n  Strip Royale\n  3730 Strip Avenue"));
	}
}
