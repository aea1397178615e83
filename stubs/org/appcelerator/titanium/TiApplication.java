/*
 * Stand-in for the Titanium SDK (not the real SDK): the Android application that boots the
 * modules and gives each window's script its scope.
 */
package org.appcelerator.titanium;

import java.util.ArrayList;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

import android.app.Application;
import ti.modules.titanium.ui.TiScreen;
import ti.modules.titanium.ui.UIModule;

public abstract class TiApplication extends Application {
	private static TiApplication instance;

	protected ITiAppInfo appInfo;
	protected TiStylesheet stylesheet;
	protected ArrayList<TiModule> modules = new ArrayList<>();
	private TiProperties systemProperties;
	/** The standard objects and alert, shared by every script's scope. */
	ScriptableObject scope;
	private Scriptable titanium;

	public static TiApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		systemProperties = new TiProperties(this, "titanium.system");
	}

	public TiProperties getSystemProperties() {
		return systemProperties;
	}

	public ITiAppInfo getAppInfo() {
		return appInfo;
	}

	protected void postAppInfo() {
	}

	protected void postOnCreate() {
	}

	protected void bootModules(TiContext tiContext) {
	}

	/** Boots the modules into the object Titanium and runs app.js. */
	void start(TiContext tiContext) {
		TiScreen.reset();
		modules.clear();
		bootModules(tiContext);
		Context cx = TiScriptRunner.enter();
		try {
			scope = cx.initStandardObjects();
			titanium = cx.newObject(scope);
			for (TiModule module : modules) {
				module.init(scope, null);
				titanium.put(module.name, titanium, module);
			}
			ScriptableObject.defineProperty(titanium, "include", new BaseFunction() {
				@Override
				public Object call(Context cx, Scriptable s, Scriptable thisObj, Object[] args) {
					TiScriptRunner.include(TiScriptRunner.resolve(TiProxy.str(args, 0), s), s);
					return null;
				}
			}, ScriptableObject.DONTENUM);
			scope.defineProperty("alert", new BaseFunction() {
				@Override
				public Object call(Context cx, Scriptable s, Scriptable thisObj, Object[] args) {
					UIModule.alert(s, TiProxy.str(args, 0));
					return null;
				}
			}, ScriptableObject.DONTENUM);
			TiScriptRunner.run("app.js", newScope("app.js", null, null));
		} finally {
			Context.exit();
		}
	}

	/**
	 * A new scope for the script at the path, with Titanium (and Ti) whose UI.currentWindow and
	 * UI.currentTab are the given ones.
	 */
	public Scriptable newScope(String path, TiProxy window, TiProxy tab) {
		Context cx = TiScriptRunner.enter();
		try {
			Scriptable s = cx.newObject(scope);
			s.setPrototype(scope);
			s.setParentScope(null);
			TiScriptRunner.setDir(s, path);
			Scriptable ti = cx.newObject(s);
			ti.setPrototype(titanium);
			Scriptable ui = cx.newObject(s);
			ui.setPrototype((Scriptable) titanium.get("UI", titanium));
			ui.put("currentWindow", ui, window);
			ui.put("currentTab", ui, tab);
			ti.put("UI", ti, ui);
			s.put("Titanium", s, ti);
			s.put("Ti", s, ti);
			return s;
		} finally {
			Context.exit();
		}
	}
}
