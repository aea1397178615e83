/*
 * Stand-in for the Titanium SDK (not the real SDK): named values kept in the app's
 * SharedPreferences, as Titanium.App.Properties and the system properties are.
 */
package org.appcelerator.titanium;

import org.mozilla.javascript.ScriptRuntime;

import android.content.Context;
import android.content.SharedPreferences;

public class TiProperties extends TiProxy {
	private final SharedPreferences preferences;

	public TiProperties(Context context, String name) {
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		method("getString", (scope, a) -> preferences.getString(str(a, 0), a.length > 1 ? str(a, 1) : null));
		method("setString", (scope, a) -> {
			setString(str(a, 0), str(a, 1));
			return null;
		});
		method("getBool", (scope, a) -> preferences.getBoolean(str(a, 0), a.length > 1 && ScriptRuntime.toBoolean(a[1])));
		method("setBool", (scope, a) -> {
			preferences.edit().putBoolean(str(a, 0), ScriptRuntime.toBoolean(a[1])).commit();
			return null;
		});
	}

	public void setString(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}
}
