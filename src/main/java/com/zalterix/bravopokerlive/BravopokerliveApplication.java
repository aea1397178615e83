/*
 * Application entry point for the Titanium runtime. On creation it installs the app's metadata and
 * stylesheet and signals each step to the base class. When the runtime boots modules, it registers
 * fifteen built-in Titanium modules, all built with the same context.
 */
package com.zalterix.bravopokerlive;

import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiContext;

import ti.modules.titanium.analytics.AnalyticsModule;
import ti.modules.titanium.android.AndroidModule;
import ti.modules.titanium.api.APIModule;
import ti.modules.titanium.app.AppModule;
import ti.modules.titanium.database.DatabaseModule;
import ti.modules.titanium.filesystem.FilesystemModule;
import ti.modules.titanium.geolocation.GeolocationModule;
import ti.modules.titanium.json.JSONModule;
import ti.modules.titanium.locale.LocaleModule;
import ti.modules.titanium.media.MediaModule;
import ti.modules.titanium.network.NetworkModule;
import ti.modules.titanium.platform.PlatformModule;
import ti.modules.titanium.ui.UIModule;
import ti.modules.titanium.utils.UtilsModule;
import ti.modules.titanium.xml.XMLModule;

public final class BravopokerliveApplication extends TiApplication 
{
	private static final String TAG = "BravopokerliveApplication";
	/**
	 * Called when the application is created.
	 */
	@Override
	public void onCreate()
	{
		super.onCreate();
		// The info object is assigned and postAppInfo is called right after it, so the base class
		// sees the metadata before the stylesheet is set. Building the info object also stores the
		// production deploy type.
		appInfo = new BravopokerliveAppInfo(this);
		postAppInfo();
		stylesheet = new ApplicationStylesheet();
		// postOnCreate comes last, once both appInfo and stylesheet are in place.
		postOnCreate();
	}

	/**
	 * Called to boot the modules; adds each module to the modules list.
	 */
	protected void bootModules(TiContext tiContext)
	{
		// Each module is built with the given context and appended to the inherited modules list
		// in this order.
		modules.add(new XMLModule(tiContext));
		modules.add(new GeolocationModule(tiContext));
		modules.add(new NetworkModule(tiContext));
		modules.add(new PlatformModule(tiContext));
		modules.add(new LocaleModule(tiContext));
		modules.add(new MediaModule(tiContext));
		modules.add(new AppModule(tiContext));
		modules.add(new DatabaseModule(tiContext));
		modules.add(new AnalyticsModule(tiContext));
		modules.add(new JSONModule(tiContext));
		modules.add(new APIModule(tiContext));
		modules.add(new UIModule(tiContext));
		modules.add(new FilesystemModule(tiContext));
		modules.add(new AndroidModule(tiContext));
		modules.add(new UtilsModule(tiContext));
	}

}
