/*
 * Stand-in for the Titanium SDK (not the real SDK): Titanium.Analytics, which the app boots but no
 * script uses.
 */
package ti.modules.titanium.analytics;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class AnalyticsModule extends TiModule {
	public AnalyticsModule(TiContext tiContext) {
		// Defines no members, unlike Titanium.Analytics, which has featureEvent.
		super(tiContext, "Analytics");
	}
}
