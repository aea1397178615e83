/*
 * Implements a Titanium JavaScript script as a Rhino function object whose id field selects one of
 * five bodies: the top-level script (0), the getsearchgames function (1), the HTTP client's onload
 * (2) and onerror (3) callbacks, and a getList method (4). Running the script defines
 * getsearchgames. Calling getsearchgames reads the WebSVC property, creates an HTTP client,
 * attaches the two callbacks and stores getList on its this object. getList POSTs an empty object
 * to the service's /service/getgamelist path, and onload turns the JSON reply into a list of game
 * names that it publishes with the web:gamelist.loaded app event. The callbacks and getList share
 * the activation of the getsearchgames call, so getList exists only after getsearchgames has run.
 */
package com.zalterix.bravopokerlive.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.EcmaError;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.JavaScriptException;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

public class main_windows_getsearchgames extends NativeFunction implements Script
{
	/**
	 * Selects both the body that call runs and the metadata the getters report; it is 0 for the
	 * instance made by the no-argument constructor.
	 */
	private int id;
	/**
	 * Each nested function copies this from the function that creates it, so every one of them
	 * points to the same top-level script object.
	 */
	main_windows_getsearchgames parentScript;

	public main_windows_getsearchgames()
	{
		id = 0;
	}

	/**
	 * Every branch calls initScriptFunction with the given scope as parent, so the branches differ
	 * only in the helper they pass through; ids 0 and 1 both reach initRoot.
	 */
	public main_windows_getsearchgames(Scriptable parentScope, Context cx, int id)
	{
		this.id = id;
		switch (id) {
			case 2:
				initOnload(cx, parentScope);
				break;
			case 3:
				initOnerror(cx, parentScope);
				break;
			case 4:
				initGetList(cx, parentScope);
				break;
			default:
				initRoot(cx, parentScope);
				break;
		}
	}

	private final void initRoot(Context cx, Scriptable root)
	{
		initScriptFunction(cx, root);
	}

	private static Object runScript(main_windows_getsearchgames script, Context cx, Scriptable scope, Scriptable thisRef, Object[] args)
	{
		// initScript must run first so that the top-level declarations exist in the scope before
		// the function object is added below.
		ScriptRuntime.initScript(script, thisRef, cx, scope, false);
		main_windows_getsearchgames getsearchgames = new main_windows_getsearchgames(scope, cx, 1);
		getsearchgames.parentScript = script;
		// Type 1 registers the id-1 object as a declared function, binding it in the scope under
		// the name getFunctionName reports for that id, getsearchgames.
		OptRuntime.initFunction(getsearchgames, 1, scope, cx);
		return Undefined.instance;
	}

	private static Object runGetSearchGames(main_windows_getsearchgames script, Context cx, Scriptable scope, Scriptable thisRef, Object[] args)
	{
		// A fresh activation per call holds webService and getsearchgamesxhr; the closures built
		// below take it as their parent scope, which is how they resolve both names later.
		Scriptable variableObject = ScriptRuntime.createFunctionActivation(script, script.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(cx, variableObject);
		try
		{
			// webService = Titanium.App.Properties.getString("WebSVC")
			ScriptRuntime.setName(ScriptRuntime.bind(cx, variableObject, "webService"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, variableObject, "Titanium"), "App", cx, variableObject), "Properties", cx, variableObject), "getString", cx, variableObject), ScriptRuntime.lastStoredScriptable(cx), "WebSVC", cx, variableObject), cx, variableObject, "webService");
			// getsearchgamesxhr = Titanium.Network.createHTTPClient()
			ScriptRuntime.setName(ScriptRuntime.bind(cx, variableObject, "getsearchgamesxhr"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, variableObject, "Titanium"), "Network", cx, variableObject), "createHTTPClient", cx, variableObject), cx, variableObject, "getsearchgamesxhr");
			Object onloadTarget = ScriptRuntime.name(cx, variableObject, "getsearchgamesxhr");
			main_windows_getsearchgames onloadFn = new main_windows_getsearchgames(variableObject, cx, 2);
			onloadFn.parentScript = script.parentScript;
			// The handler reads responseText from its own this value, so it depends on being
			// invoked with the client as this.
			ScriptRuntime.setObjectProp(onloadTarget, "onload", onloadFn, cx);
			Object onerrorTarget = ScriptRuntime.name(cx, variableObject, "getsearchgamesxhr");
			main_windows_getsearchgames onerrorFn = new main_windows_getsearchgames(variableObject, cx, 3);
			onerrorFn.parentScript = script.parentScript;
			ScriptRuntime.setObjectProp(onerrorTarget, "onerror", onerrorFn, cx);
			main_windows_getsearchgames getListFn = new main_windows_getsearchgames(variableObject, cx, 4);
			getListFn.parentScript = script.parentScript;
			// getList is stored on the caller's this rather than on the activation, so callers
			// reach it as a property of whatever object getsearchgames was called on.
			ScriptRuntime.setObjectProp((Object) thisRef, "getList", getListFn, cx);
			return Undefined.instance;
		}
		finally
		{
			// Running this in finally pairs it with enterActivationFunction even when a script
			// error propagates out of the body.
			ScriptRuntime.exitActivationFunction(cx);
		}
	}

	private final void initOnload(Context cx, Scriptable root)
	{
		initScriptFunction(cx, root);
	}

	private static Object onLoadHandler(main_windows_getsearchgames script, Context cx, Scriptable scope, Scriptable thisRef, Object[] args)
	{
		Scriptable variableObject = ScriptRuntime.createFunctionActivation(script, script.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(cx, variableObject);
		try
		{
			// This is a loose == comparison; when the reply is exactly that text, parsing is
			// skipped and control goes straight to fireEvent.
			if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(thisRef, "responseText", cx), "No recent updates"))
			{
				ScriptRuntime.setName(ScriptRuntime.bind(cx, variableObject, "gameList"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, variableObject), cx, variableObject, "gameList");
				try
				{
					// A reply that is not JSON throws here and is logged below; the event still fires.
					ScriptRuntime.setName(ScriptRuntime.bind(cx, variableObject, "results"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, variableObject, "JSON"), "parse", cx, variableObject), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(thisRef, "responseText", cx), cx, variableObject), cx, variableObject, "results");
					// results must be truthy and 0 < results.length. A non-array object has an
					// undefined length, so the comparison is false and gameList stays empty. For
					// example, a reply of [{"gamename":"A","x":1},{"gamename":"B"}] yields
					// [{gamename:"A"},{gamename:"B"}], and other fields are dropped.
					if (ScriptRuntime.toBoolean(ScriptRuntime.name(cx, variableObject, "results")) && ScriptRuntime.cmp_LT(OptRuntime.zeroObj, ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, variableObject, "results"), "length", cx, variableObject)))
					{
						// gameList.push({gamename: results[i].gamename}) for every result
						ScriptRuntime.setName(ScriptRuntime.bind(cx, variableObject, "i"), OptRuntime.zeroObj, cx, variableObject, "i");
						while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, variableObject, "i"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, variableObject, "results"), "length", cx, variableObject)))
						{
							OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, variableObject, "gameList"), "push", cx, variableObject), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"gamename"}, new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, variableObject, "results"), ScriptRuntime.name(cx, variableObject, "i"), cx, variableObject), "gamename", cx, variableObject)}, new int[] {0}, cx, variableObject), cx, variableObject);
							// Flag 2 makes this a post-increment, i++.
							ScriptRuntime.nameIncrDecr(variableObject, "i", cx, 2);
						}
					}
				}
				catch (JavaScriptException | EvaluatorException | EcmaError e)
				{
					// The catch scope binds the thrown error as e in front of the activation for
					// the logging call.
					Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "e", cx, variableObject), cx, variableObject);
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, catchScope, "Ti"), "API", cx, catchScope), "error", cx, catchScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("Error: ", ScriptRuntime.name(cx, catchScope, "e")), cx, catchScope);
					// Reassigning from leaveWith puts the activation back as the scope, so
					// fireEvent below resolves gameList there and not through the catch scope.
					variableObject = ScriptRuntime.leaveWith(catchScope);
				}
			}
			// Listeners receive the list under the dict key; after a parse error it is the empty
			// array created above.
			OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, variableObject, "Ti"), "App", cx, variableObject), "fireEvent", cx, variableObject), ScriptRuntime.lastStoredScriptable(cx), "web:gamelist.loaded", ScriptRuntime.newObjectLiteral(new Object[] {"dict"}, new Object[] {ScriptRuntime.name(cx, variableObject, "gameList")}, new int[] {0}, cx, variableObject), cx, variableObject);
			return Undefined.instance;
		}
		finally
		{
			ScriptRuntime.exitActivationFunction(cx);
		}
	}

	private final void initOnerror(Context cx, Scriptable root)
	{
		initScriptFunction(cx, root);
	}

	private static Object onErrorHandler(main_windows_getsearchgames script, Context cx, Scriptable scope, Scriptable thisRef, Object[] args)
	{
		// No activation is created; the body resolves Ti through the getsearchgames activation it
		// was made in, and it reads neither args nor any error details.
		Scriptable variableObject = script.getParentScope();
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, variableObject, "Ti"), "API", cx, variableObject), "info", cx, variableObject), ScriptRuntime.lastStoredScriptable(cx), "in utf-8 error for GET", cx, variableObject);
		return Undefined.instance;
	}

	private final void initGetList(Context cx, Scriptable root)
	{
		initScriptFunction(cx, root);
	}

	private static Object sendRequest(main_windows_getsearchgames script, Context cx, Scriptable scope, Scriptable thisRef, Object[] args)
	{
		// getList needs no locals of its own; its activation only chains to the getsearchgames
		// activation, where getsearchgamesxhr and webService live.
		Scriptable variableObject = ScriptRuntime.createFunctionActivation(script, script.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(cx, variableObject);
		try
		{
			// Errors of these three Rhino types from open or send are logged through Ti.API.error
			// and are not propagated to the caller of getList.
			try
			{
				// getsearchgamesxhr.open("POST", webService + "/service/getgamelist"); getsearchgamesxhr.send({})
				OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, variableObject, "getsearchgamesxhr"), "open", cx, variableObject), ScriptRuntime.lastStoredScriptable(cx), "POST", ScriptRuntime.add(ScriptRuntime.name(cx, variableObject, "webService"), "/service/getgamelist"), cx, variableObject);
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, variableObject, "getsearchgamesxhr"), "send", cx, variableObject), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[0], cx, variableObject), cx, variableObject);
			}
			catch (JavaScriptException | EvaluatorException | EcmaError e)
			{
				Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "e", cx, variableObject), cx, variableObject);
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, catchScope, "Ti"), "API", cx, catchScope), "error", cx, catchScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("Error: ", ScriptRuntime.name(cx, catchScope, "e")), cx, catchScope);
				// The scope returned by leaveWith is discarded because nothing after this point
				// uses it.
				ScriptRuntime.leaveWith(catchScope);
			}
			return Undefined.instance;
		}
		finally
		{
			ScriptRuntime.exitActivationFunction(cx);
		}
	}

	public static void main(String[] args)
	{
		// Passes a top-level instance (id 0) and the command-line arguments to the Titanium
		// runner.
		TiScriptRunner.main(new main_windows_getsearchgames(), args);
	}

	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// When no top call is in progress, doTopCall sets one up and calls back into this method,
		// which then reaches the switch.
		if (!ScriptRuntime.hasTopCall(cx)) return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
		switch (id) {
			case 2: return onLoadHandler(this, cx, scope, thisObj, args);
			case 3: return onErrorHandler(this, cx, scope, thisObj, args);
			case 4: return sendRequest(this, cx, scope, thisObj, args);
			case 1: return runGetSearchGames(this, cx, scope, thisObj, args);
			default: return runScript(this, cx, scope, thisObj, args);
		}
	}

	public final Object exec(Context cx, Scriptable scope)
	{
		// Script execution uses the scope as the this value; with id 0 the switch in call runs the
		// top-level body.
		return call(cx, scope, scope, null);
	}

	public String getFunctionName()
	{
		// Only id 1 has a name; the callbacks and getList are anonymous.
		switch (id) {
			case 2: return "";
			case 3: return "";
			case 4: return "";
			case 1: return "getsearchgames";
			default: return "";
		}
	}

	public int getParamCount()
	{
		// No body declares parameters, so every id reports 0.
		switch (id) {
			default: return 0;
		}
	}
	
	public boolean getParamOrVarConst(int index)
	{
		// Every id and index falls through to false, so no variable is reported as const.
		switch (id) {
			case 2:
			switch (index) {
			}
			return false;
			case 1:
			switch (index) {
			}
			return false;
		}
		return false;
	}
	
	public String getParamOrVarName(int index)
	{
		// Indexes 0 and 1 map to the locals each body binds: gameList and i for onload, and
		// webService and getsearchgamesxhr for getsearchgames. The top level reports its single
		// declared name.
		switch (id) {
			case 2:
			switch (index) {
				case 1: return "i";
				default: return "gameList";
			}
			case 1:
			switch (index) {
				case 1: return "getsearchgamesxhr";
				default: return "webService";
			}
			case 3: return null;
			case 4: return null;
			default: return "getsearchgames";
		}
	}
	
	public int getParamAndVarCount()
	{
		// These counts match the names above: two for ids 1 and 2, none for the onerror callback
		// and getList, and one for the top level.
		switch (id) {
			case 2: return 2;
			case 1: return 2;
			case 3: return 0;
			case 4: return 0;
			default: return 1;
		}
	}

	public int getLanguageVersion()
	{
		// 0 is Rhino's default language version.
		return 0;
	}
}
