/*
 * A manual driver for the app. main runs the nested Run class through JUnit so that Robolectric
 * sets up Android; Run then reads taps one line at a time from standard input and prints the
 * screen after each. Failures are printed to standard error, and the exit code is 1 on any
 * failure, 0 otherwise.
 */
package com.zalterix.bravopokerlive;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import ti.modules.titanium.ui.TiScreen;

/**
 * Starts the app under Robolectric as Android does, prints the screen, then takes one tap a line
 * from standard input (the text of a button, of a dialog's button or of a row; "A > B" for B in
 * A's row; "back"), printing the screen after each, until the input ends.
 */
public final class Start {
	private Start() {
	}

	public static void main(String[] args) {
		// Run goes through JUnitCore because RobolectricTestRunner provides its Android
		// environment only within a test run.
		Result result = JUnitCore.runClasses(Run.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Run {
		@Test
		public void run() throws Exception {
			App.start();
			System.out.println(App.screen());
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				// Blank lines are skipped; other lines are trimmed before they are echoed after ">
				// " and tapped.
				if (line.isBlank()) {
					continue;
				}
				System.out.println("\n> " + line.trim());
				// Unlike App.tap, a miss is only printed and the session goes on.
				if (!TiScreen.tap(line.trim())) {
					System.out.println("(nothing to tap called " + line.trim() + ")");
				}
				// settle throws AssertionError when the app does not go idle, which ends the
				// session as a failure.
				App.settle();
				System.out.println(App.screen());
			}
		}
	}
}
