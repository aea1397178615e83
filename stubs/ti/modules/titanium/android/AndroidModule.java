/*
 * Stand-in for the Titanium SDK (not the real SDK): Titanium.Android.
 */
package ti.modules.titanium.android;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;
import org.appcelerator.titanium.TiProxy;

public class AndroidModule extends TiModule {
	public AndroidModule(TiContext tiContext) {
		super(tiContext, "Android");
		put("currentActivity", this, new TiProxy());
	}
}
