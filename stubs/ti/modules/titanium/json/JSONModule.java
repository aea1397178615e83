/*
 * Stand-in for the Titanium SDK (not the real SDK): Titanium.JSON, which the app boots but no
 * script uses.
 */
package ti.modules.titanium.json;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class JSONModule extends TiModule {
	public JSONModule(TiContext tiContext) {
		// Defines no members, unlike Titanium.JSON, which has parse and stringify.
		super(tiContext, "JSON");
	}
}
