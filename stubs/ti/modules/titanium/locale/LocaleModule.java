/*
 * Stand-in for the Titanium SDK (not the real SDK): Titanium.Locale, which the app boots but no
 * script uses.
 */
package ti.modules.titanium.locale;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class LocaleModule extends TiModule {
	public LocaleModule(TiContext tiContext) {
		// Defines no members, unlike Titanium.Locale, which has getString.
		super(tiContext, "Locale");
	}
}
