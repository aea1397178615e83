/*
 * Sets up a shared, empty casino-detail record: running the module defines a casino function in
 * its scope and assigns bpl.casinoDetail an object whose eleven fields (name, address, city,
 * state, phone, lg, lt, description, promotext, tournamenttext, website) all hold empty strings.
 * One class serves both the module (functionId 0) and casino (functionId 1), and call chooses the
 * body by that id.
 */
package com.zalterix.bravopokerlive.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

public class main_windows_sharedobj extends NativeFunction implements Script{

	/**
	 * casino sets blah to an empty string on whatever object it receives as this, then returns
	 * undefined.
	 */
	private static Object casinoBody(main_windows_sharedobj fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		ScriptRuntime.setObjectProp((Object) thisObj, "blah", "", cx);
		return Undefined.instance;
	}

	private static Object scriptBody(main_windows_sharedobj fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		// Declares the module var casino in scope before the function object is bound to it.
		ScriptRuntime.initScript(fn, thisObj, cx, scope, false);
		main_windows_sharedobj casinoFunction = new main_windows_sharedobj(scope, cx, 1);
		casinoFunction.definingScript = fn;
		// Type 1 binds the new function by name as casino in scope. bpl must already exist in
		// scope, and its casinoDetail is replaced each time the module runs.
		OptRuntime.initFunction(casinoFunction, 1, scope, cx);
		// new Object called with an object argument returns that same object, so casinoDetail is
		// the literal itself. The zero flags mark every key as a plain data property, not a getter
		// or setter.
		return ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "bpl"), "casinoDetail", 
				ScriptRuntime.newObject(ScriptRuntime.name(cx, scope, "Object"), cx, scope, new Object[] {ScriptRuntime.newObjectLiteral(new Object[] {"name","address", "city","state", "phone", "lg", "lt",
				"description", "promotext", "tournamenttext", "website"},
				new Object[] {"", "", "", "", "", "", "","", "", "", ""},
				new int[] {0,0,0,0,0,0,0,0,0,0,0}, cx, scope)}), cx);
	}

	public main_windows_sharedobj () {
		functionId = 0;
	}

	/**
	 * Every id gets the same setup. Only id 1 means casino when the function is called.
	 */
	public main_windows_sharedobj (Scriptable scope, Context cx, int id) {
		this.functionId = id;
		initCasino(cx, scope);
	}
	
	public static void main(String[] args) {
		TiScriptRunner.main(new main_windows_sharedobj(), args);
	}
	
	/**
	 * Sets up a top call first if none is active. Then id 1 runs casino and any other id runs the
	 * module body.
	 */
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		if (!ScriptRuntime.hasTopCall(cx))
			return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
		switch (this.functionId) {
		case 1:
			return casinoBody(this, cx, scope, thisObj, args);
		default:
			return scriptBody(this, cx, scope, thisObj, args);
		}
	}

	public final Object exec(Context cx, Scriptable scope) {
		return call(cx, scope, scope, null);
	}

	private final void initCasino(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}

	/**
	 * Both ids report one slot: the module's var casino, and casino's single parameter test.
	 */
	public int getParamAndVarCount() {
		switch (this.functionId) {
		default:
			return 1;
		}
	}

	public int getParamCount() {
		switch (this.functionId) {
		case 1:
			return 1;
		default:
			return 0;
		}
	}

	public boolean getParamOrVarConst(int param) {
		switch (this.functionId) {
		default:
			return false;
		}
	}

	public String getParamOrVarName(int param) {
		switch (this.functionId) {
		case 1:
			return "test";
		default:
			return "casino";
		}
	}

	public String getFunctionName() {
		switch (this.functionId) {
		case 1:
			return "casino";
		default:
			return "";
		}
	}

	public int getLanguageVersion() {
		return 0;
	}
	private main_windows_sharedobj definingScript;
	private Object[] savedArgs;
	private int functionId;

}
