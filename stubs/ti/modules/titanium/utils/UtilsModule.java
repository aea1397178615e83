/*
 * Stand-in for the Titanium SDK (not the real SDK): Titanium.Utils, which the app boots but no
 * script uses.
 */
package ti.modules.titanium.utils;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class UtilsModule extends TiModule {
	public UtilsModule(TiContext tiContext) {
		// No functions are registered, unlike Titanium.Utils, which offers helpers such as
		// base64encode.
		super(tiContext, "Utils");
	}
}
