/*
 * Stand-in for the Titanium SDK (not the real SDK): runs the app's scripts. A script path such as
 * "main_windows/action.js" runs the compiled class <package>.js.main_windows_action where there is
 * one, else the file Resources/main_windows/action.js from the app's assets.
 */
package org.appcelerator.titanium;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

import android.util.Log;

public final class TiScriptRunner {
	private static final String TAG = "TiScriptRunner";
	private static final String DIR = "TiScriptRunner.dir";
	private static final Deque<String> INCLUDING = new ArrayDeque<>();
	private static final ContextFactory FACTORY = new ContextFactory() {
		@Override
		protected Context makeContext() {
			Context cx = super.makeContext();
			cx.setOptimizationLevel(-1);
			return cx;
		}
	};

	private TiScriptRunner() {
	}

	/** Enters the script context of this thread; each call is paired with Context.exit(). */
	public static Context enter() {
		return FACTORY.enterContext();
	}

	/** Runs a compiled script in a scope of its own. */
	public static void main(Script script, String[] args) {
		Context cx = enter();
		try {
			script.exec(cx, TiApplication.getInstance().newScope("", null, null));
		} finally {
			Context.exit();
		}
	}

	/**
	 * The path relative to the folder of the calling script: the script being included, else the
	 * one the scope was made for. A leading / starts from Resources/.
	 */
	public static String resolve(String path, Scriptable scope) {
		if (path.startsWith("/")) {
			return path.substring(1);
		}
		Object dir = INCLUDING.isEmpty() ? ScriptableObject.getTopScopeValue(scope, DIR) : dir(INCLUDING.peek());
		return (dir == null ? "" : dir) + path;
	}

	private static String dir(String path) {
		return path.substring(0, path.lastIndexOf('/') + 1);
	}

	public static void setDir(Scriptable scope, String path) {
		((ScriptableObject) scope).associateValue(DIR, dir(path));
	}

	/** Titanium.include: runs the script in the caller's scope. */
	public static void include(String path, Scriptable scope) {
		INCLUDING.push(path);
		try {
			run(path, ScriptableObject.getTopLevelScope(scope));
		} finally {
			INCLUDING.pop();
		}
	}

	/** Runs the script at the path (relative to Resources/) in the scope. */
	public static void run(String path, Scriptable scope) {
		TiApplication app = TiApplication.getInstance();
		String name = app.getPackageName() + ".js." + path.replaceAll("\\.js$", "").replace('/', '_');
		Context cx = enter();
		try {
			Script script;
			try {
				script = (Script) Class.forName(name).getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException notCompiled) {
				try (InputStream in = app.getAssets().open("Resources/" + path)) {
					script = cx.compileString(new String(in.readAllBytes(), StandardCharsets.UTF_8), path, 1, null);
				} catch (IOException e) {
					Log.e(TAG, "Script not found: " + path);
					System.err.println("Script not found: " + path);
					return;
				}
			}
			script.exec(cx, scope);
		} catch (RhinoException e) {
			log(e);
		} finally {
			Context.exit();
		}
	}

	/** Calls a script function; an error in it is logged, as Titanium does. */
	public static Object call(Object fn, Scriptable thisObj, Object... args) {
		if (!(fn instanceof Function)) {
			return null;
		}
		Context cx = enter();
		try {
			Function f = (Function) fn;
			return f.call(cx, ScriptableObject.getTopLevelScope(f), thisObj, args);
		} catch (RhinoException e) {
			log(e);
			return null;
		} finally {
			Context.exit();
		}
	}

	private static void log(RhinoException e) {
		Log.e(TAG, e.getMessage() + e.getScriptStackTrace());
		System.err.println("Script error: " + e.getMessage() + e.getScriptStackTrace());
	}
}
