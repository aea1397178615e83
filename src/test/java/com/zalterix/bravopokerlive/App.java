package com.zalterix.bravopokerlive;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;

import android.os.Looper;
import ti.modules.titanium.network.NetworkModule;
import ti.modules.titanium.ui.TiScreen;

/** Drives the app as a user does: starts it, taps by text and reads the screen. */
public final class App {
	private App() {
	}

	/** Launches the root activity as Android does and waits until the app is idle. */
	public static void start() {
		Robolectric.buildActivity(BravopokerliveActivity.class).setup();
		settle();
	}

	/** Runs the main Looper until no request is outstanding and nothing is left to run. */
	public static void settle() {
		for (int i = 0; i < 3000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (NetworkModule.pending() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
				return;
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new AssertionError("the app did not settle:\n" + screen());
	}

	public static void tap(String line) {
		assertTrue("nothing to tap called " + line + " on\n" + screen(), TiScreen.tap(line));
		settle();
	}

	public static String screen() {
		return TiScreen.print();
	}
}
