/*
 * Tests the Live Games tab and its menu. The tab lists the casinos near the device with distance,
 * game count and star, or shows the service's message when none is near. Settings changes the
 * distance and the place, and About shows the version. A first run followed by Save reaches the
 * tabs.
 */
package com.zalterix.bravopokerlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ti.modules.titanium.ui.TiScreen;

@RunWith(RobolectricTestRunner.class)
public class LiveGamesTest {
	@Test
	public void liveGamesListsTheCasinosNearTheDevice() {
		App.firstRun();
		App.tap("Save");
		// Comparing the whole screen also checks the tab bar, where brackets mark the selected
		// tab.
		assertEquals("== Tabs: [Live Games] Search Favorites ==\n== Live Games ==\n"
				+ "  - Desert Palace | 0.3 miles | 11 games | star_black\n"
				+ "  - Strip Royale | 0.6 miles | 5 games | star_black\n"
				+ "  - Fremont Card Room | 4.2 miles | 2 games | star_black", App.screen());
	}

	@Test
	public void liveGamesShowsTheServicesMessageFarFromEveryCasino() {
		// The position is set before firstRun, so start keeps it instead of the gps property
		// default.
		App.gps(40.7506, -73.9972);
		App.firstRun();
		assertTrue(App.screen(), App.screen().contains("- No casinos found within 50 miles."));
	}

	@Test
	public void settingsReloadTheListForAnotherPlaceAndDistance() {
		App.firstRun();
		App.tap("Save");
		App.tap("menu Settings");
		App.tap("Miles = 2");
		App.tap("Use my own location");
		App.tap("Zip code = 89101");
		App.tap("Save");
		// With a 2-mile limit only Fremont Card Room, 0.2 miles from the new place, is left.
		assertTrue(App.screen(), App.screen().endsWith("== Live Games ==\n  - Fremont Card Room | 0.2 miles | 2 games | star_black"));
		// Exactly one TabGroup open means Save replaced the tab group instead of opening a second
		// one.
		assertEquals(1, TiScreen.open().stream().filter(v -> v.kind.equals("TabGroup")).count());
	}

	@Test
	public void aboutShowsTheVersionAndCopyrightUntilClosed() {
		App.firstRun();
		App.tap("Save");
		App.tap("menu About");
		assertTrue(App.screen(), App.screen().endsWith("== About ==\n  BravoPokerLive 1.0.9\n  bpl-2a\n"
				+ "  Copyright 2011 by Example Publisher, Inc.\n  [Close]"));
		App.tap("Close");
		assertFalse(App.screen().contains("About"));
	}
}
