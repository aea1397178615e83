/*
 * Builds a tappable favorite-star view for one casino and toggles its favorite state on each tap,
 * all through one JavaScript function class whose functionId picks the body that call runs: 0 is
 * the module script, 1 is favIcon, 2 the clicked expression and 3 the onclick handler. Running the
 * module defines favIcon in the module scope, includes favAction.js and publishes favIcon as
 * exports.FavIcon. Each favIcon call creates its own activation holding management, casino,
 * bIsFavorite and favImg. The handlers built inside it take that activation as their parent scope,
 * so each icon keeps its own flag and image between taps.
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

public class main_windows_modfav extends NativeFunction implements Script{

	/**
	 * Boxed so they can go straight into the JavaScript object literals as number values: the
	 * container is 50 wide by 75 tall and the star is 25 by 25.
	 */
	private static Integer WIDTH = new Integer(50);
	private static Integer HEIGHT = new Integer(75);
	private static Integer ICON_SIZE = new Integer(25);
	
	/**
	 * Runs favIcon(managementID, casinoID, fav) in a fresh activation scope, so the locals set
	 * here belong to this one call and to the closures created during it.
	 */
	private static Object favIconBody(main_windows_modfav fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		Scriptable activation = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
		// Paired with exitActivationFunction in the finally block, which restores the caller's
		// activation even when a UI call throws.
		ScriptRuntime.enterActivationFunction(cx, activation);
		try {
		// The onclick handler is built before any statement runs, with this activation as its
		// parent scope. initFunction with type 1 binds it as the local name onclick, which is how
		// addEventListener can find it later.
		main_windows_modfav onclickFunction = new main_windows_modfav(activation, cx, 3);
		onclickFunction.definingScript = fn.definingScript;
		OptRuntime.initFunction(onclickFunction, 1, activation, cx);
		// Copies the three arguments into the locals management, casino and bIsFavorite, which
		// both handlers read through their parent scope.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "management"), ScriptRuntime.name(cx, activation, "managementID"), cx, activation, "management");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "casino"), ScriptRuntime.name(cx, activation, "casinoID"), cx, activation, "casino");
		ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "bIsFavorite"), ScriptRuntime.name(cx, activation, "fav"), cx, activation, "bIsFavorite");
		// In the container literal, top is the number 0 while left is the string "0". The zero
		// flags mark each key as a plain data property.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "containerView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "UI", cx, activation), "createView", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"top", "left", "width", "height"}, new Object[]{OptRuntime.zeroObj, "0", WIDTH, HEIGHT}, new int[]{0, 0, 0, 0}, cx, activation), cx, activation), cx, activation, "containerView");
		// The container and the star both get clickName "fav".
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "containerView"), "clickName", "fav", cx);
		ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "favImg"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "UI", cx, activation), "createView", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"width", "height"}, new Object[]{ICON_SIZE, ICON_SIZE}, new int[]{0, 0}, cx, activation), cx, activation), cx, activation, "favImg");
		ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "favImg"), "clickName", "fav", cx);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "containerView"), "add", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "favImg"), cx, activation);
		// The star starts gold when fav is truthy and black otherwise. Any falsy value gives
		// black, including undefined when fav is omitted.
		if (!ScriptRuntime.toBoolean(ScriptRuntime.name(cx, activation, "bIsFavorite"))) ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "favImg"), "backgroundImage", "/images/star_black.png", cx);
		else ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "favImg"), "backgroundImage", "/images/star_gold.png", cx);
		// clicked is bound to a function expression (id 2) that shares this activation. Only
		// onclick is registered as the click listener.
		Scriptable clickedBinding = ScriptRuntime.bind(cx, activation, "clicked");
		main_windows_modfav clickedFunction = new main_windows_modfav(activation, cx, 2);
		clickedFunction.definingScript = fn.definingScript;
		ScriptRuntime.setName(clickedBinding, clickedFunction, cx, activation, "clicked");
		// The listener is attached to the container, not to favImg.
		OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "containerView"), "addEventListener", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "click", ScriptRuntime.name(cx, activation, "onclick"), cx, activation);
		// Returns the container with the star already added to it.
		return ScriptRuntime.name(cx, activation, "containerView");
	} finally {
		ScriptRuntime.exitActivationFunction(cx);
	}
	}

	/**
	 * Toggles the favorite the same way onclick does: it calls addToFavorites or delFromFavorites
	 * with management and casino, then flips bIsFavorite and swaps the star image. It has no
	 * favAction step and returns favImg.
	 */
	private static Object clickedBody(main_windows_modfav fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		// Every name resolves through the favIcon activation this function was created in, so the
		// bIsFavorite written here is that icon's own flag.
		Scriptable parentScope = fn.getParentScope();
		if (!ScriptRuntime.toBoolean(ScriptRuntime.name(cx, parentScope, "bIsFavorite"))) {
			// addToFavorites is looked up by name along the scope chain, so it has to be reachable
			// from the module scope.
			OptRuntime.callName(new Object[]{ScriptRuntime.name(cx, parentScope, "management"), ScriptRuntime.name(cx, parentScope, "casino")}, "addToFavorites", cx, parentScope);
			ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "bIsFavorite"), Boolean.TRUE, cx, parentScope, "bIsFavorite");
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, parentScope, "favImg"), "backgroundImage", "/images/star_gold.png", cx);
		}
		else{
			OptRuntime.callName(new Object[]{ScriptRuntime.name(cx, parentScope, "management"), ScriptRuntime.name(cx, parentScope, "casino")}, "delFromFavorites", cx, parentScope);
			ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "bIsFavorite"), Boolean.FALSE, cx, parentScope, "bIsFavorite");
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, parentScope, "favImg"), "backgroundImage", "/images/star_black.png", cx);
		}
		return ScriptRuntime.name(cx, parentScope, "favImg");
	}

	/**
	 * Click handler that reads the current flag, then updates favorites by name, flips
	 * bIsFavorite, swaps the star image and reports the change through a new favAction object, in
	 * that order. For example, when bIsFavorite is false it calls addToFavorites, sets the flag
	 * true, shows the gold star and calls DoFavAction(management, casino, "A").
	 */
	private static Object onclickBody(main_windows_modfav fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		Scriptable parentScope = fn.getParentScope();
		if (!ScriptRuntime.toBoolean(ScriptRuntime.name(cx, parentScope, "bIsFavorite"))) {
			OptRuntime.callName(new Object[]{ScriptRuntime.name(cx, parentScope, "management"), ScriptRuntime.name(cx, parentScope, "casino")}, "addToFavorites", cx, parentScope);
			ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "bIsFavorite"), Boolean.TRUE, cx, parentScope, "bIsFavorite");
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, parentScope, "favImg"), "backgroundImage", "/images/star_gold.png", cx);
			// bind finds the fav parameter in the activation, so the new favAction object replaces
			// the original fav argument. Later taps read bIsFavorite rather than fav, so the
			// toggle still alternates correctly.
			ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "fav"), ScriptRuntime.newObject(ScriptRuntime.name(cx, parentScope, "favAction"), cx, parentScope, ScriptRuntime.emptyArgs), cx, parentScope, "fav");
			OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "fav"), "DoFavAction", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), new Object[]{ScriptRuntime.name(cx, parentScope, "management"), ScriptRuntime.name(cx, parentScope, "casino"), "A"}, cx, parentScope);
		}
		else {
			OptRuntime.callName(new Object[]{ScriptRuntime.name(cx, parentScope, "management"), ScriptRuntime.name(cx, parentScope, "casino")}, "delFromFavorites", cx, parentScope);
			ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "bIsFavorite"), Boolean.FALSE, cx, parentScope, "bIsFavorite");
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, parentScope, "favImg"), "backgroundImage", "/images/star_black.png", cx);
			ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "fav"), ScriptRuntime.newObject(ScriptRuntime.name(cx, parentScope, "favAction"), cx, parentScope, ScriptRuntime.emptyArgs), cx, parentScope, "fav");
			// "R" marks a removal, the counterpart of "A" on an add.
			OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "fav"), "DoFavAction", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), new Object[]{ScriptRuntime.name(cx, parentScope, "management"), ScriptRuntime.name(cx, parentScope, "casino"), "R"}, cx, parentScope);
		}
		// The handler returns undefined to the event system.
		return Undefined.instance;
	}

	private static Object scriptBody(main_windows_modfav fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		// initScript declares the module's single var, favIcon, in scope before anything else
		// runs.
		ScriptRuntime.initScript(fn, thisObj, cx, scope, false);
		main_windows_modfav favIconFunction = new main_windows_modfav(scope, cx, 1);
		favIconFunction.definingScript = fn;
		// Type 1 binds favIcon by name in scope, which is where the export line reads it from.
		OptRuntime.initFunction(favIconFunction, 1, scope, cx);
		// favAction.js is included while the module runs, before any icon is tapped, because
		// onclick builds new favAction objects by name.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "favAction.js", cx, scope);
		return ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, scope, "exports"), "FavIcon", ScriptRuntime.name(cx, scope, "favIcon"), cx);
	}

	/**
	 * The no-arg constructor gives functionId 0, the module script, which main passes to
	 * TiScriptRunner as the entry point.
	 */
	public main_windows_modfav () {
		functionId = 0;
	}

	/**
	 * Every id gets identical setup here. The id alone decides which body call runs and what the
	 * metadata methods report.
	 */
	public main_windows_modfav (Scriptable scope, Context cx, int id) {
		this.functionId = id;
		switch (this.functionId) {
		case 2:
			initClicked(cx, scope);
			break;
		case 3:
			initOnclick(cx, scope);
			break;
		default:
			initFavIcon(cx, scope);
			break;
		}
	}

	public static void main(String[] args) {
		TiScriptRunner.main(new main_windows_modfav(), args);
	}


	private final void initFavIcon(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}

	private final void initClicked(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}

	private final void initOnclick(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}

	/**
	 * When no top call is active, doTopCall sets one up and comes back through this method. After
	 * that, functionId chooses the body.
	 */
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		if (!ScriptRuntime.hasTopCall(cx))
			return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
		switch (this.functionId) {
		case 1:
			return favIconBody(this, cx, scope, thisObj, args);
		case 2:
			return clickedBody(this, cx, scope, thisObj, args);
		case 3:
			return onclickBody(this, cx, scope, thisObj, args);
		default:
			return scriptBody(this, cx, scope, thisObj, args);
		}
	}

	/**
	 * Run as a script, the scope serves as both scope and this, and no arguments are passed.
	 */
	public final Object exec(Context cx, Scriptable scope) {
		return call(cx, scope, scope, null);
	}

	/**
	 * favIcon has 3 parameters plus 7 locals, giving 10 slots. The module has one slot, its var
	 * favIcon.
	 */
	public int getParamAndVarCount() {
		switch (this.functionId) {
		case 1:
			return 10;
		case 2:
			return 0;
		case 3:
			return 0;
		default:
			return 1;
		}
	}

	public int getParamCount() {
		switch (this.functionId) {
		case 1:
			return 3;
		case 2:
			return 0;
		case 3:
			return 0;
		default:
			return 0;
		}
	}

	public String getFunctionName() {
		switch (this.functionId) {
		case 1:
			return "favIcon";
		case 2:
			return "";
		case 3:
			return "onclick";
		default:
			return "";
		}
	}

	public int getLanguageVersion() {
		return 0;
	}

	/**
	 * For favIcon, slot order gives slots 0 to 2 to the parameters managementID, casinoID and fav,
	 * and slots 3 to 9 to the locals. Ids 2 and 3 have no slots, and the module's only slot is
	 * named favIcon.
	 */
	public String getParamOrVarName(int param) {
		
			switch (this.functionId) {
			case 1:
				switch (param) {
				case 1:
					return "casinoID";
				case 2:
					return "fav";
				case 3:
					return "management";
				case 4:
					return "casino";
				case 5:
					return "bIsFavorite";
				case 6:
					return "containerView";
				case 7:
					return "favImg";
				case 8:
					return "clicked";
				case 9:
					return "onclick";
				default:
					return "managementID";
				}
			case 2 : 
				return null;
			case 3 : 
				return null;
			}
			
		
		return "favIcon";
	}
	/**
	 * Every slot of every id is reported as non-constant.
	 */
	public boolean getParamOrVarConst(int param) {
		switch (this.functionId) {
		case 1:
			switch (param) {
			}
		case 2 : 
			return false;
		case 3 : 
			return false;
		}
		return false;
	}

	/**
	 * Set on each inner function to the module instance that created it.
	 */
	private main_windows_modfav definingScript;
	private Object[] savedArgs;
	/**
	 * 0 is the module script, 1 favIcon, 2 clicked and 3 onclick. This value drives every switch
	 * in the class.
	 */
	private int functionId;

}
