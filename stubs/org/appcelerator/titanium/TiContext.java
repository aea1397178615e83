/*
 * Stand-in for the Titanium SDK (not the real SDK): the activity and application the modules work
 * in.
 */
package org.appcelerator.titanium;

import android.app.Activity;

public class TiContext {
	private final Activity activity;

	public TiContext(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}

	public TiApplication getTiApp() {
		return (TiApplication) activity.getApplication();
	}
}
