/*
 * Stand-in for the Titanium SDK (not the real SDK): Titanium.App, with the app's version and
 * copyright, its Properties and the event bus that all windows share.
 */
package ti.modules.titanium.app;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;
import org.appcelerator.titanium.TiProperties;

public class AppModule extends TiModule {
	public AppModule(TiContext tiContext) {
		super(tiContext, "App");
		getter("version", () -> tiContext.getTiApp().getAppInfo().getVersion());
		getter("copyright", () -> tiContext.getTiApp().getAppInfo().getCopyright());
		TiProperties properties = new TiProperties(tiContext.getTiApp(), "titanium");
		getter("Properties", () -> properties);
	}
}
