/*
 * Test helpers that drive the app under Robolectric the way a user would. start makes sure the
 * local web service is running and a GPS position exists before it launches the activity. Every
 * action that changes the app ends in settle, which pumps the main Looper until NetworkModule has
 * no request pending. tap and screen go through TiScreen, so tests match visible text; script
 * builds on the scope that TiApplication.start sets up, so it needs a start first.
 */
package com.zalterix.bravopokerlive;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import ti.modules.titanium.network.NetworkModule;
import ti.modules.titanium.ui.TiScreen;
import webservice.WebService;

/** Drives the app as a user does: starts it, taps by text and reads the screen. */
public final class App {
	private App() {
	}

	/**
	 * Launches the root activity as Android does, with the web service running and the device at
	 * its GPS position (the system property gps, "latitude,longitude", unless a test set one),
	 * and waits until the app is idle.
	 */
	public static void start() {
		server();
		// locations() also grants the fine-location permission, so the permission is in place
		// before the activity asks for a position.
		if (locations().getLastKnownLocation(LocationManager.GPS_PROVIDER) == null) {
			// "36.1147,-115.1728" splits into two parts, parsed as latitude and then longitude; a
			// value with no comma makes at[1] throw.
			String[] at = System.getProperty("gps", "36.1147,-115.1728").split(",");
			gps(Double.parseDouble(at[0]), Double.parseDouble(at[1]));
		}
		// setup takes the activity through create, start, resume and visible, so the app boots as
		// it does on a real launch.
		Robolectric.buildActivity(BravopokerliveActivity.class).setup();
		settle();
	}

	/** A first start: the EULA accepted and the Info alert dismissed; Settings is then open. */
	public static void firstRun() {
		start();
		tap("I Accept");
		assertTrue(screen(), screen().contains("press the menu button and choose \"Settings\""));
		tap("OK");
	}

	public static WebService server() {
		try {
			return WebService.start();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static LocationManager locations() {
		// The permission is granted on every lookup, so gps works whether it runs before or after
		// start.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
	}

	/** Sets the device's GPS fix. */
	public static void gps(double latitude, double longitude) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setTime(System.currentTimeMillis());
		shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(locations()).simulateLocation(fix);
	}

	/** Runs the source in a new scope of the app, as a window's script runs, then the Looper; gives its result. */
	public static String script(String source) {
		Scriptable scope = TiApplication.getInstance().newScope("app.js", null, null);
		Context cx = TiScriptRunner.enter();
		try {
			cx.evaluateString(scope, source, "test", 1, null);
		} finally {
			Context.exit();
		}
		// settle runs before result is read, so callbacks of requests the script started have
		// already run.
		settle();
		return String.valueOf(scope.get("result", scope));
	}

	/** Runs the main Looper until no request is outstanding and nothing is left to run. */
	public static void settle() {
		// 3000 rounds with a 5 ms sleep bound the wait to about 15 seconds, plus the work done in
		// each round.
		for (int i = 0; i < 3000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			// An idle Looper is not enough while requests are still pending, because their replies
			// are posted later; the sleep gives them time to arrive.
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
		// TiScreen.tap answers false when nothing on screen matches, which fails the test with the
		// current screen in the message.
		assertTrue("nothing to tap called " + line + " on\n" + screen(), TiScreen.tap(line));
		settle();
	}

	public static String screen() {
		return TiScreen.print();
	}
}
