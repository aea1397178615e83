/*
 * Stand-in for the Titanium SDK (not the real SDK): the activity Android starts, which boots the
 * modules and runs app.js.
 */
package org.appcelerator.titanium;

import android.app.Activity;
import android.os.Bundle;

public class TiRootActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TiApplication) getApplication()).start(new TiContext(this));
	}
}
