/*
 * Supplies the app's fixed metadata to the Titanium runtime. Each ITiAppInfo getter returns a
 * constant value. The constructor also records the deploy type as production in the application's
 * system properties.
 */
package com.zalterix.bravopokerlive;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class BravopokerliveAppInfo implements ITiAppInfo {
	private static final String LCAT = "AppInfo";

	public BravopokerliveAppInfo(TiApplication app) {
		// This runs as soon as the object is built, so the property is set by the time onCreate
		// assigns this instance.
		app.getSystemProperties().setString("ti.deploytype", "production");
	}

	public String getId() {
		return "com.zalterix.bravopokerlive";
	}
	
	public String getName() {
		return "BravoPokerLive";
	}
	
	public String getVersion() {
		return "1.0.9";
	}

	public String getPublisher() {
		return "Example Publisher";
	}

	public String getUrl() {
		return "http://www.publisher.example";
	}

	public String getCopyright() {
		return "Copyright 2011 by Example Publisher, Inc.";
	}

	public String getDescription() {
		return "BravoPokerLive";
	}

	public String getIcon() {
		return "appicon.png";
	}

	public boolean isAnalyticsEnabled() {
		return true;
	}

	public String getGUID() {
		return "00000000-0000-0000-0000-000000000000";
	}

	public boolean isFullscreen() {
		return false;
	}

	public boolean isNavBarHidden() {
		return false;
	}	
}
