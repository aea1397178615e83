/*
 * Stand-in for the Titanium SDK (not the real SDK): Titanium.XML, which the app boots but no
 * script uses.
 */
package ti.modules.titanium.xml;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class XMLModule extends TiModule {
	public XMLModule(TiContext tiContext) {
		// No functions are registered, unlike Titanium.XML, which offers parseString.
		super(tiContext, "XML");
	}
}
