/*
 * Stand-in for the Titanium SDK (not the real SDK): Titanium.Platform, the device.
 */
package ti.modules.titanium.platform;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;
import org.appcelerator.titanium.TiProxy;

import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

public class PlatformModule extends TiModule {
	public PlatformModule(TiContext tiContext) {
		super(tiContext, "Platform");
		DisplayMetrics metrics = tiContext.getActivity().getResources().getDisplayMetrics();
		TiProxy displayCaps = new TiProxy();
		displayCaps.defineProperty("platformHeight", metrics.heightPixels, READONLY);
		displayCaps.defineProperty("platformWidth", metrics.widthPixels, READONLY);
		getter("displayCaps", () -> displayCaps);
		// Only displayCaps, name, model and id exist; Titanium.Platform also has osname and
		// version.
		getter("name", () -> "android");
		getter("model", () -> Build.MODEL);
		getter("id", () -> Settings.Secure.getString(tiContext.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID));
	}
}
