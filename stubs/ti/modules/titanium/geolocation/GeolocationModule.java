/*
 * Stand-in for the Titanium SDK (not the real SDK): Titanium.Geolocation over Android's
 * LocationManager. getCurrentPosition answers with the last GPS fix.
 */
package ti.modules.titanium.geolocation;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;
import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Scriptable;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Gives scripts Titanium.Geolocation: fixed constants, GPS-enabled status, and getCurrentPosition,
 * which answers from the last known GPS fix only (or success false with code 0 when there is none)
 * and calls the callback later on the main thread.
 */
public class GeolocationModule extends TiModule {
	private static final int ERROR_LOCATION_UNKNOWN = 0;

	public GeolocationModule(TiContext tiContext) {
		super(tiContext, "Geolocation");
		String[] constants = {"ERROR_LOCATION_UNKNOWN", "ERROR_DENIED", "ERROR_NETWORK", "ERROR_HEADING_FAILURE",
				"ERROR_REGION_MONITORING_DENIED", "ERROR_REGION_MONITORING_FAILURE", "ERROR_REGION_MONITORING_DELAYED"};
		for (int i = 0; i < constants.length; i++) {
			defineProperty(constants[i], i, READONLY);
		}
		defineProperty("ACCURACY_BEST", 0, READONLY);
		defineProperty("AUTHORIZATION_DENIED", 2, READONLY);
		defineProperty("AUTHORIZATION_RESTRICTED", 1, READONLY);
		LocationManager locations = (LocationManager) tiContext.getTiApp().getSystemService(Context.LOCATION_SERVICE);
		getter("locationServicesEnabled", () -> locations.isProviderEnabled(LocationManager.GPS_PROVIDER));
		method("getCurrentPosition", (scope, a) -> {
			Location fix = locations.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			Scriptable e = event(null);
			if (fix == null) {
				e.put("success", e, false);
				e.put("error", e, "location unknown");
				e.put("code", e, ERROR_LOCATION_UNKNOWN);
			} else {
				Scriptable coords = event(null);
				coords.put("latitude", coords, fix.getLatitude());
				coords.put("longitude", coords, fix.getLongitude());
				coords.put("altitude", coords, fix.getAltitude());
				coords.put("accuracy", coords, (double) fix.getAccuracy());
				coords.put("heading", coords, (double) fix.getBearing());
				coords.put("speed", coords, (double) fix.getSpeed());
				coords.put("timestamp", coords, (double) fix.getTime());
				coords.put("altitudeAccuracy", coords, (double) fix.getVerticalAccuracyMeters());
				e.put("success", e, true);
				e.put("coords", e, coords);
			}
			new Handler(Looper.getMainLooper()).post(() -> TiScriptRunner.call(a[0], this, e));
			return null;
		});
	}
}
