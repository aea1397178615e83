/*
 * Stand-in for the Titanium SDK (not the real SDK): Titanium.API, the log.
 */
package ti.modules.titanium.api;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

import android.util.Log;

public class APIModule extends TiModule {
	private static final String TAG = "TiAPI";

	public APIModule(TiContext tiContext) {
		super(tiContext, "API");
		// Only info and error exist, and only their first argument is logged; Titanium.API also
		// has warn, debug and trace.
		method("info", (scope, a) -> Log.i(TAG, String.valueOf(str(a, 0))));
		method("error", (scope, a) -> Log.e(TAG, String.valueOf(str(a, 0))));
	}
}
