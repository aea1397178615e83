/*
 * Stand-in for the Titanium SDK (not the real SDK): Titanium.Media, which the app boots but no
 * script uses.
 */
package ti.modules.titanium.media;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class MediaModule extends TiModule {
	public MediaModule(TiContext tiContext) {
		// Defines no members, unlike Titanium.Media, which has showCamera.
		super(tiContext, "Media");
	}
}
