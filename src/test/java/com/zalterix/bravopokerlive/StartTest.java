/*
 * Tests the first and later launches. It checks the EULA alert, which stays until it is accepted,
 * the EULAREAD flag in the titanium preferences, and which windows are open afterwards.
 * TiScreen.open lists the open views with the topmost last.
 */
package com.zalterix.bravopokerlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ti.modules.titanium.ui.TiScreen;
import ti.modules.titanium.ui.TiView;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private static TiView top() {
		List<TiView> open = TiScreen.open();
		// The last open view is the topmost; with nothing open, get(-1) throws.
		return open.get(open.size() - 1);
	}

	private static boolean eulaRead() {
		// Reads the flag straight from the titanium SharedPreferences; it is false when never
		// written.
		return RuntimeEnvironment.getApplication().getSharedPreferences("titanium", 0).getBoolean("EULAREAD", false);
	}

	@Test
	public void firstStartAsksForTheEulaUntilItIsAccepted() throws Exception {
		App.start();
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("Resources/EULA.txt")) {
			// The whole message must equal the UTF-8 asset, so the alert shows the file unchanged.
			assertEquals(new String(in.readAllBytes(), StandardCharsets.UTF_8), top().text("message"));
		}
		assertEquals("EULA", top().text("title"));
		App.tap("Cancel");
		// Cancel leaves the EULA up and the flag unset.
		assertEquals("EULA", top().text("title"));
		assertFalse(eulaRead());
		App.tap("I Accept");
		assertTrue(eulaRead());
		assertFalse(App.screen().contains("== EULA =="));
		assertTrue(App.screen().startsWith("== Location =="));
	}

	@Test
	public void laterStartOpensTheLocationWindowAndThenTheTabsAtOnce() {
		App.start();
		App.tap("I Accept");
		// The second start sees EULAREAD already set, so only the Location window and the tab
		// group are open.
		App.start();
		List<TiView> open = TiScreen.open();
		assertEquals("Location", open.get(0).text("title"));
		assertEquals(2, open.size());
		assertEquals("TabGroup", open.get(1).kind);
	}
}
