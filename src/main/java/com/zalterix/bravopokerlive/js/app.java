/*
 * Runs the app's start-up script on the Rhino runtime and defines the JavaScript functions that
 * script registers, all as instances of one class told apart by functionId. The top-level body (id
 * 0) writes globals such as locwin, tabGroup, bShowSettings, bGotLocation and bEulaCheck into the
 * shared scope, builds the three tabs, and then either shows the EULA alert or opens the location
 * window. Two separate events then meet: the app:winloc.finished event runs gotLoc, and accepting
 * the EULA runs onEulaClick. Each sets its own flag and calls initWindows only when the other flag
 * is already set, so start-up finishes whichever event comes first. initWindows either opens the
 * tab group at once or, on a first run, waits for the OK click on an info dialog.
 */
package com.zalterix.bravopokerlive.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * Each instance is either the top-level script or one nested function, and functionId picks both
 * the static body that call runs and the metadata the overrides report. Adding or renumbering a
 * function means changing the constructor, call and every metadata switch together.
 */
public class app extends NativeFunction implements Script {

    /**
     * Set on every nested function to the script object it belongs to. The first-run click handler
     * is created inside initWindows, so it gets the top script through initWindows' own
     * declaringScript.
     */
    private app declaringScript;

    private Object[] regexps;

    /**
     * 0 for the top-level script, 1 onFocus, 2 onEulaClick, 3 gotLoc, 4 initWindows and 5
     * onFirstRunClick. It is fixed at construction and drives every switch in the class.
     */
    private int functionId;

    /**
     * Top-level body. It defines gotLoc and initWindows before anything looks them up by name,
     * keeps all state as scope-level names so the handlers can read it later, and returns the
     * value of the last listener, show or open call it makes.
     */
    private static Object runScript(app script, Context cx, Scriptable scope,
            Scriptable thisObj, Object[] args) {
        // initScript declares the names reported by getParamOrVarName in scope before any is
        // assigned. Those names and getParamAndVarCount must therefore match the names set below.
        ScriptRuntime.initScript(script, thisObj, cx, scope, false);
        app gotLocFn = new app(scope, cx, 3);
        gotLocFn.declaringScript = script;
        // Type 1 binds the function in scope under its getFunctionName result, gotLoc. The later
        // name lookup that registers the app:winloc.finished listener finds this object through
        // that binding.
        OptRuntime.initFunction(gotLocFn, 1, scope, cx);
        app initWindowsFn = new app(scope, cx, 4);
        initWindowsFn.declaringScript = script;
        // Bound in scope as initWindows, which is how gotLoc and onEulaClick reach it through
        // callName0.
        OptRuntime.initFunction(initWindowsFn, 1, scope, cx);
        // getPropFunctionAndThis stores the receiver, and lastStoredScriptable reads it back. Java
        // evaluates arguments left to right, so the receiver is read before any later argument can
        // make another lookup and overwrite it. Every call built this way below relies on that
        // order.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "UI", cx, scope), "setBackgroundColor", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx), "#000", cx, scope);
        // Runs before anything below refers to the name action, which this script uses as a
        // constructor but never defines itself.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"),
                "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "main_windows/action.js",
                cx, scope);
        // Starts false and is reassigned from eulaAccepted further down, before win1 copies it
        // into its window properties.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "bShowSettings"), Boolean.FALSE, cx,
                scope, "bShowSettings");
        // pHeight is the value the sizeType thresholds below compare against.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "pHeight"),
                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "Platform", cx, scope), "displayCaps", cx, scope),
                "platformHeight", cx, scope), cx, scope, "pHeight");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "pWidth"),
                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "Platform", cx, scope), "displayCaps", cx, scope),
                "platformWidth", cx, scope), cx, scope, "pWidth");
        // Created here but opened only when the EULA is already accepted or is accepted in the
        // dialog. It is hidden again when the tab group opens.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "locwin"),
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "UI", cx, scope), "createWindow", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.newObjectLiteral(new Object[] {"url", "title", "backgroundColor"},
                new Object[] {"main_windows/locwin.js", "Location", "black"}, new int[] {0, 0, 0}, cx, scope),
                cx, scope), cx, scope, "locwin");
        // Default for the tallest case; the nested branches below overwrite it for shorter
        // screens.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "sizeType"), TWO, cx, scope, "sizeType");
        // sizeType: 2 for heights of 800 and more, 1 above 450, else 0
        Object height = ScriptRuntime.name(cx, scope, "pHeight");
        // cmp_LE(HEIGHT_TABLET, height) tests 800 <= pHeight. For example, a height of 600 fails
        // it; then cmp_LT(450, 600) holds and sizeType becomes 1, while a height of exactly 450
        // gives 0.
        if (!ScriptRuntime.cmp_LE(HEIGHT_TABLET, height)) {
            if (!ScriptRuntime.cmp_LT(HEIGHT_PHONE, ScriptRuntime.name(cx, scope, "pHeight"))) {
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "sizeType"), OptRuntime.zeroObj, cx,
                        scope, "sizeType");
            } else {
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "sizeType"), OptRuntime.oneObj, cx,
                        scope, "sizeType");
            }
        } else {
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "sizeType"), TWO, cx, scope,
                    "sizeType");
        }
        // Set by gotLoc when the location window reports it has finished. onEulaClick reads it to
        // choose between opening locwin and calling initWindows.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "bGotLocation"), Boolean.FALSE, cx,
                scope, "bGotLocation");
        // True once the EULA counts as accepted, either from the stored property or from the
        // dialog. gotLoc goes on to initWindows only when it is true.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "bEulaCheck"), Boolean.FALSE, cx, scope,
                "bEulaCheck");
        // Opens the bravopokerlive database so the FAVORITES table exists before any window uses
        // it, then closes it again. The db name still refers to that closed handle afterwards.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "db"),
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "Database", cx, scope), "open", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx), "bravopokerlive", cx, scope), cx,
                scope, "db");
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "db"), "execute",
                cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                "CREATE TABLE IF NOT EXISTS FAVORITES  (MANAGEMENTID TEXT, CASINOID TEXT)", cx, scope);
        OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "db"), "close", cx, scope);
        // Registers gotLoc by its scope name, which the earlier initFunction call bound.
        // initWindows removes this same listener, so events that arrive after start-up has
        // finished no longer reach gotLoc.
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "App", cx, scope), "addEventListener", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx), "app:winloc.finished",
                ScriptRuntime.name(cx, scope, "gotLoc"), cx, scope);
        // Writes the WebSVC property before reading it back, so webService normally ends up
        // holding the value just written.
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "setString",
                cx, scope), ScriptRuntime.lastStoredScriptable(cx), "WebSVC",
                "http://webservice.example", cx, scope);
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "webService"),
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "getString",
                cx, scope), ScriptRuntime.lastStoredScriptable(cx), "WebSVC", cx, scope),
                cx, scope, "webService");
        // The fallback write runs only when the read value converts to false.
        if (!ScriptRuntime.toBoolean(ScriptRuntime.name(cx, scope, "webService"))) {
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                    scope, "Titanium"), "App", cx, scope), "Properties", cx, scope),
                    "setString", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "WebSVC",
                    "http://webservice.example", cx, scope);
        }
        // onEulaClick stores EULAREAD as true on acceptance, so later launches read true here and
        // skip the dialog.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "eulaAccepted"),
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "App", cx, scope), "Properties", cx, scope), "getBool",
                cx, scope), ScriptRuntime.lastStoredScriptable(cx), "EULAREAD", cx, scope),
                cx, scope, "eulaAccepted");
        // True exactly when the EULA was not accepted before this launch. initWindows then shows
        // the first-run info dialog instead of opening the tabs at once.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "bShowSettings"),
                !ScriptRuntime.toBoolean(ScriptRuntime.name(cx, scope, "eulaAccepted")) ? Boolean.TRUE
                : Boolean.FALSE, cx, scope, "bShowSettings");
        // A new action object reports the start with the app version, the tag v, the device model
        // and the device id; act is cleared right after. onEulaClick makes the same report with
        // the tag e.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "act"),
                ScriptRuntime.newObject(ScriptRuntime.name(cx, scope, "action"), cx, scope,
                ScriptRuntime.emptyArgs), cx, scope, "act");
        OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "act"),
                "DoAction", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "App", cx, scope), "version", cx, scope), "v",
                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope,
                "Titanium"), "Platform", cx, scope), "model", cx, scope),
                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope,
                "Titanium"), "Platform", cx, scope), "id", cx, scope)}, cx, scope);
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "act"), null, cx, scope, "act");
        // non-iOS devices that are not the smallest size get the "-and" icons
        if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "Platform", cx, scope), "name", cx, scope), "iPhone OS")
                && !ScriptRuntime.eq(ScriptRuntime.name(cx, scope, "sizeType"), OptRuntime.zeroObj)) {
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "homeIcon"), "/images/home2-and.png", cx,
                    scope, "homeIcon");
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "searchIcon"), "/images/search-and.png",
                    cx, scope, "searchIcon");
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "favoritesIcon"), "/images/star3-and.png",
                    cx, scope, "favoritesIcon");
        } else {
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "homeIcon"), "/images/home2.png", cx,
                    scope, "homeIcon");
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "searchIcon"), "/images/search.png", cx,
                    scope, "searchIcon");
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "favoritesIcon"), "/images/star3.png",
                    cx, scope, "favoritesIcon");
        }
        // The tab group is built here but opened only by initWindows or onFirstRunClick.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "tabGroup"),
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "UI", cx, scope), "createTabGroup", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.newObjectLiteral(new Object[] {"id"}, new Object[] {"tabGroup1"}, new int[] {0}, cx,
                scope), cx, scope), cx, scope, "tabGroup");
        // Passes bShowSettings and locwin as window properties, so the casino-list window receives
        // their values as they stand at this point.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "win1"),
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "UI", cx, scope), "createWindow", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.newObjectLiteral(new Object[] {"url", "titleid", "title", "backgroundColor",
                "bShowSettings", "locwin"},
                new Object[] {"main_windows/caslist.js", "controls_win_casinolist", "Live Games", "black",
                ScriptRuntime.name(cx, scope, "bShowSettings"),
                ScriptRuntime.name(cx, scope, "locwin")}, new int[] {0, 0, 0, 0, 0, 0}, cx, scope),
                cx, scope), cx, scope, "win1");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "tab1"),
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "UI", cx, scope), "createTab", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.newObjectLiteral(new Object[] {"icon", "title", "titleid", "window"},
                new Object[] {ScriptRuntime.name(cx, scope, "homeIcon"), "Live Games",
                "controls_win_casinolist", ScriptRuntime.name(cx, scope, "win1")}, new int[] {0, 0, 0, 0},
                cx, scope), cx, scope), cx, scope, "tab1");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "win2"),
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "UI", cx, scope), "createWindow", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.newObjectLiteral(new Object[] {"title", "className", "url", "backgroundColor"},
                new Object[] {"Search", "search", "main_windows/search.js", "black"}, new int[] {0, 0, 0, 0}, cx,
                scope), cx, scope), cx, scope, "win2");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "tab2"),
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "UI", cx, scope), "createTab", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.newObjectLiteral(new Object[] {"icon", "title", "titleid", "window"},
                new Object[] {ScriptRuntime.name(cx, scope, "searchIcon"), "Search", "controls_win_search",
                ScriptRuntime.name(cx, scope, "win2")}, new int[] {0, 0, 0, 0}, cx, scope), cx,
                scope), cx, scope, "tab2");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "win3"),
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "UI", cx, scope), "createWindow", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.newObjectLiteral(new Object[] {"title", "className", "url", "backgroundColor",
                "exitOnClose"},
                new Object[] {"Favorites", "favorites", "main_windows/favorites.js", "black", Boolean.FALSE},
                new int[] {0, 0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "win3");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "tab3"),
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Titanium"), "UI", cx, scope), "createTab", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.newObjectLiteral(new Object[] {"icon", "title", "titleid", "window"},
                new Object[] {ScriptRuntime.name(cx, scope, "favoritesIcon"), "Favorites",
                "controls_win_favorites", ScriptRuntime.name(cx, scope, "win3")}, new int[] {0, 0, 0, 0},
                cx, scope), cx, scope), cx, scope, "tab3");
        // The order of the addTab calls fixes the indexes seen in focus events: tab1 is 0, tab2 is
        // 1 and tab3 (Favorites) is 2, the value onFocus tests for.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "tabGroup"),
                "addTab", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.name(cx, scope, "tab1"), cx, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "tabGroup"),
                "addTab", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.name(cx, scope, "tab2"), cx, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "tabGroup"),
                "addTab", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.name(cx, scope, "tab3"), cx, scope);
        // Method and receiver are fetched into locals first and the handler is created afterwards;
        // id 1 makes it onFocus.
        Callable addFocusListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope,
                "tabGroup"), "addEventListener", cx, scope);
        Scriptable tabGroupObj = ScriptRuntime.lastStoredScriptable(cx);
        app onFocusFn = new app(scope, cx, 1);
        onFocusFn.declaringScript = script;
        // result is what the script returns. It is replaced below by whichever show or open call
        // runs last.
        Object result = OptRuntime.call2(addFocusListener, tabGroupObj, "focus", onFocusFn, cx, scope);
        // EULA not yet accepted: show its text from the resources directory. Otherwise skip
        // straight to the location window.
        if (!ScriptRuntime.toBoolean(ScriptRuntime.name(cx, scope, "eulaAccepted"))) {
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "EULA"),
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                    scope, "Titanium"), "Filesystem", cx, scope), "getFile", cx, scope),
                    ScriptRuntime.lastStoredScriptable(cx),
                    ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                    scope, "Titanium"), "Filesystem", cx, scope), "resourcesDirectory", cx,
                    scope), "EULA.txt"), cx, scope), cx, scope, "EULA");
            // Everything that shows the dialog sits inside this existence check, so a missing
            // EULA.txt leaves no alert and no location window opened by this script.
            if (ScriptRuntime.toBoolean(OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "EULA"), "exists",
                    cx, scope))) {
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "EULAcontents"),
                        OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "EULA"), "read", cx,
                        scope), cx, scope, "EULAcontents");
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "EULAText"),
                        ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "EULAcontents"), "text",
                        cx, scope), cx, scope, "EULAText");
                // Button index 0 is I Accept, and cancel is set to index 1. onEulaClick treats
                // only index 0 as acceptance and shows this alert again for anything else.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "EULAAlert"),
                        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                        scope, "Titanium"), "UI", cx, scope), "createAlertDialog", cx, scope),
                        ScriptRuntime.lastStoredScriptable(cx),
                        ScriptRuntime.newObjectLiteral(new Object[] {"buttonNames", "cancel", "message", "title"},
                        new Object[] {OptRuntime.newArrayLiteral(new Object[] {"I Accept", "Cancel"}, null, 0, cx,
                        scope), OptRuntime.oneObj, ScriptRuntime.name(cx, scope, "EULAText"), "EULA"},
                        new int[] {0, 0, 0, 0}, cx, scope), cx, scope), cx, scope,
                        "EULAAlert");
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "EULAWin"),
                        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                        scope, "Titanium"), "UI", cx, scope), "createWindow", cx, scope),
                        ScriptRuntime.lastStoredScriptable(cx),
                        ScriptRuntime.newObjectLiteral(new Object[] {"title", "backgroundColor", "fullscreen"},
                        new Object[] {"EULA", "black", Boolean.TRUE}, new int[] {0, 0, 0}, cx, scope), cx,
                        scope), cx, scope, "EULAWin");
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "EULAView"),
                        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                        scope, "Ti"), "UI", cx, scope), "createView", cx, scope),
                        ScriptRuntime.lastStoredScriptable(cx),
                        ScriptRuntime.newObjectLiteral(new Object[] {"layout", "height", "top"},
                        new Object[] {"vertical", "200", "0"}, new int[] {0, 0, 0}, cx, scope), cx,
                        scope), cx, scope, "EULAView");
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "lblEULAText"),
                        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                        scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope),
                        ScriptRuntime.lastStoredScriptable(cx),
                        ScriptRuntime.newObjectLiteral(new Object[] {"text", "height", "color", "font"},
                        new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "EULAcontents"),
                        "text", cx, scope), "600", "white",
                        ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight", "fontFamily"},
                        new Object[] {"10dp", "normal", "Helvetica Neue"}, new int[] {0, 0, 0}, cx, scope)},
                        new int[] {0, 0, 0, 0}, cx, scope), cx, scope), cx, scope,
                        "lblEULAText");
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope,
                        "EULAView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                        ScriptRuntime.name(cx, scope, "lblEULAText"), cx, scope);
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "btnAccept"),
                        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                        scope, "Titanium"), "UI", cx, scope), "createButton", cx, scope),
                        ScriptRuntime.lastStoredScriptable(cx),
                        ScriptRuntime.newObjectLiteral(new Object[] {"width", "color", "height", "font", "title",
                        "backgroundImage"},
                        new Object[] {"200", "black", "50",
                        ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight", "fontFamily"},
                        new Object[] {"14dp", "bold", "Helvetica Neue"}, new int[] {0, 0, 0}, cx, scope),
                        "Accept", "/images/cooltext4.png"}, new int[] {0, 0, 0, 0, 0, 0}, cx, scope), cx,
                        scope), cx, scope, "btnAccept");
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope,
                        "EULAView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx),
                        ScriptRuntime.name(cx, scope, "btnAccept"), cx, scope);
                Callable addClickListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                        scope, "EULAAlert"), "addEventListener", cx, scope);
                Scriptable eulaAlertObj = ScriptRuntime.lastStoredScriptable(cx);
                // Id 2 makes this handler onEulaClick. Its parent scope is the same top scope, so
                // it reads and writes the same global flags as the code here.
                app onEulaClickFn = new app(scope, cx, 2);
                onEulaClickFn.declaringScript = script;
                OptRuntime.call2(addClickListener, eulaAlertObj, "click", onEulaClickFn, cx, scope);
                // The click listener is attached before show is called, so the first click already
                // reaches onEulaClick.
                result = OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "EULAAlert"), "show", cx,
                        scope);
            }
        } else {
            // Already accepted: mark it so that gotLoc calls initWindows when the location window
            // finishes.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "bEulaCheck"), Boolean.TRUE, cx,
                    scope, "bEulaCheck");
            result = OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "locwin"), "open", cx, scope);
        }
        return result;
    }

    /**
     * Focus listener on the tab group. When the tab at index 2 (Favorites) gains focus, it fires
     * the app event ui:win3.focus for whatever listens to that event.
     */
    private static Object onFocus(app script, Context cx, Scriptable scope,
            Scriptable thisObj, Object[] args) {
        Scriptable parentScope = script.getParentScope();
        // padArguments pads a missing event argument with undefined, so index 0 always exists even
        // when the handler is called with no arguments.
        Object event = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
        // the previous tab index is read but not acted on
        if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(event, "previousIndex", cx, parentScope), TWO)) {
        }
        if (ScriptRuntime.eq(ScriptRuntime.getObjectProp(event, "index", cx, parentScope), TWO)) {
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                    parentScope, "Ti"), "App", cx, parentScope), "fireEvent", cx, parentScope),
                    ScriptRuntime.lastStoredScriptable(cx), "ui:win3.focus", cx, parentScope);
        }
        return Undefined.instance;
    }

    /**
     * Handler for app:winloc.finished. It records that the location is known and continues to
     * initWindows only when the EULA is already accepted. Otherwise onEulaClick calls initWindows
     * later, because bGotLocation is now true.
     */
    private static Object gotLoc(app script, Context cx, Scriptable scope,
            Scriptable thisObj, Object[] args) {
        // getParentScope returns the scope given at construction, the script's top scope, so these
        // names are the globals runScript set.
        Scriptable parentScope = script.getParentScope();
        ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "bGotLocation"), Boolean.TRUE, cx,
                parentScope, "bGotLocation");
        if (ScriptRuntime.toBoolean(ScriptRuntime.name(cx, parentScope, "bEulaCheck"))) {
            OptRuntime.callName0("initWindows", cx, parentScope);
        }
        return Undefined.instance;
    }

    /**
     * Last start-up step, reached from gotLoc or onEulaClick once both the location and the EULA
     * are settled.
     */
    private static Object initWindows(app script, Context cx, Scriptable scope,
            Scriptable thisObj, Object[] args) {
        // Runs in its own activation so that infoText and firstRunAlert are local variables,
        // matching the two names getParamOrVarName reports for id 4. exitActivationFunction sits
        // in finally so that enter and exit stay paired even when a call throws.
        Scriptable activation = ScriptRuntime.createFunctionActivation(script, script.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, activation);
        try {
            // Removing gotLoc here stops any later app:winloc.finished event from running start-up
            // again.
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                    activation, "Titanium"), "App", cx, activation), "removeEventListener", cx, activation),
                    ScriptRuntime.lastStoredScriptable(cx), "app:winloc.finished",
                    ScriptRuntime.name(cx, activation, "gotLoc"), cx, activation);
            // Returning user: hide the location window and open the tabs. First run: show a
            // platform-specific hint, and open the tabs only after OK is clicked.
            if (!ScriptRuntime.toBoolean(ScriptRuntime.name(cx, activation, "bShowSettings"))) {
                OptRuntime.callProp0(ScriptRuntime.name(cx, activation, "locwin"), "hide", cx, activation);
                OptRuntime.callProp0(ScriptRuntime.name(cx, activation, "tabGroup"), "open", cx, activation);
            } else {
                // Starts empty and gets exactly one of the two hints appended, chosen by whether
                // Platform.name equals iPhone OS.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "infoText"), "", cx, activation,
                        "infoText");
                if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                        activation, "Titanium"), "Platform", cx, activation), "name", cx, activation),
                        "iPhone OS")) {
                    ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "infoText"),
                            ScriptRuntime.add(ScriptRuntime.name(cx, activation, "infoText"),
                            "To change your location or the casino list distance, press the menu button and choose \"Settings\""),
                            cx, activation, "infoText");
                } else {
                    ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "infoText"),
                            ScriptRuntime.add(ScriptRuntime.name(cx, activation, "infoText"),
                            "To change your location or the casino list distance, click the settings button in the upper right"),
                            cx, activation, "infoText");
                }
                ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "firstRunAlert"),
                        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                        activation, "Titanium"), "UI", cx, activation), "createAlertDialog", cx,
                        activation), ScriptRuntime.lastStoredScriptable(cx),
                        ScriptRuntime.newObjectLiteral(new Object[] {"buttonNames", "message", "title"},
                        new Object[] {OptRuntime.newArrayLiteral(new Object[] {"OK"}, null, 0, cx, activation),
                        ScriptRuntime.name(cx, activation, "infoText"), "Info"}, new int[] {0, 0, 0}, cx,
                        activation), cx, activation), cx, activation, "firstRunAlert");
                Callable addClickListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,
                        activation, "firstRunAlert"), "addEventListener", cx, activation);
                Scriptable firstRunAlertObj = ScriptRuntime.lastStoredScriptable(cx);
                // Id 5 is onFirstRunClick. Its parent scope is this activation, so its name
                // lookups pass through these locals before reaching locwin and tabGroup in the top
                // scope.
                app onFirstRunClickFn = new app(activation, cx, 5);
                onFirstRunClickFn.declaringScript = script.declaringScript;
                OptRuntime.call2(addClickListener, firstRunAlertObj, "click", onFirstRunClickFn, cx, activation);
                OptRuntime.callProp0(ScriptRuntime.name(cx, activation, "firstRunAlert"), "show", cx,
                        activation);
            }
            return Undefined.instance;
        } finally {
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * Click handler for the EULA alert. Index 0 accepts: it sets the flag, stores EULAREAD, moves
     * start-up on and sends a usage report. Any other index shows the alert again, so start-up
     * cannot go on without acceptance.
     */
    private static Object onEulaClick(app script, Context cx, Scriptable scope,
            Scriptable thisObj, Object[] args) {
        Scriptable parentScope = script.getParentScope();
        Object event = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
        if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(event, "index", cx, parentScope), OptRuntime.zeroObj)) {
            // not accepted: ask again
            OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "EULAAlert"), "show", cx, parentScope);
        } else {
            ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "bEulaCheck"), Boolean.TRUE, cx,
                    parentScope, "bEulaCheck");
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                    parentScope, "Titanium"), "App", cx, parentScope), "Properties", cx, parentScope),
                    "setBool", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "EULAREAD",
                    Boolean.TRUE, cx, parentScope);
            // Location not yet reported: open the location window, whose finished event reaches
            // gotLoc, which will then see bEulaCheck as true. Location already reported: finish
            // start-up now.
            if (!ScriptRuntime.toBoolean(ScriptRuntime.name(cx, parentScope, "bGotLocation"))) {
                OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "locwin"), "open", cx, parentScope);
            } else {
                OptRuntime.callName0("initWindows", cx, parentScope);
            }
            // Builds a new action object for this report rather than using act, which runScript
            // set to null after its own report.
            OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.newObject(ScriptRuntime.name(cx,
                    parentScope, "action"), cx, parentScope, ScriptRuntime.emptyArgs), "DoAction", cx,
                    parentScope), ScriptRuntime.lastStoredScriptable(cx),
                    new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                    parentScope, "Titanium"), "App", cx, parentScope), "version", cx, parentScope), "e",
                    ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope,
                    "Titanium"), "Platform", cx, parentScope), "model", cx, parentScope),
                    ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope,
                    "Titanium"), "Platform", cx, parentScope), "id", cx, parentScope)}, cx, parentScope);
        }
        return Undefined.instance;
    }

    /**
     * OK on the first-run info dialog performs the same hide-then-open step that initWindows
     * performs directly for a returning user. The click index is not read.
     */
    private static Object onFirstRunClick(app script, Context cx,
            Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = script.getParentScope();
        OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "locwin"), "hide", cx, parentScope);
        OptRuntime.callProp0(ScriptRuntime.name(cx, parentScope, "tabGroup"), "open", cx, parentScope);
        return Undefined.instance;
    }
    
    /**
     * Top-level script instance with id 0. It does not run initScriptFunction; call passes it
     * straight to runScript with the scope it is given.
     */
    public app() {
        functionId = 0;
    }

    /**
     * Builds a nested function. Any id other than 2, 3, 4 and 5, including 1, takes the default
     * branch and becomes onFocus. Every init method runs initScriptFunction, which sets the parent
     * scope that the handlers later read through getParentScope.
     */
    public app(Scriptable scope, Context cx, int fnid) {
        functionId = fnid;
        switch (fnid) {
            case 3:
                initGotLoc(cx, scope);
                break;
            case 4:
                initInitWindows(cx, scope);
                break;
            case 2:
                initOnEulaClick(cx, scope);
                break;
            default:
                initOnFocus(cx, scope);
                break;
            case 5:
                initOnFirstRunClick(cx, scope);
                break;
        }
    }

    private final void initGotLoc(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    private final void initInitWindows(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    private final void initOnEulaClick(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    private final void initOnFirstRunClick(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    private final void initOnFocus(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    /**
     * Hands a new top-level instance and the command-line arguments to TiScriptRunner.main.
     */
    public static void main(String[] args) {
        TiScriptRunner.main(new app(), args);
    }

    /**
     * Dispatches on functionId. An id with no case, including 0 for the top-level script, runs
     * runScript.
     */
    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj,
            Object[] args) {
        // The first entry without an active top call goes through doTopCall, which sets up the
        // top-call state and calls back into call. The second pass then reaches the switch.
        if (!ScriptRuntime.hasTopCall(cx)) {
            return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }
        switch (functionId) {
            case 3:
                return gotLoc(this, cx, scope, thisObj, args);
            case 4:
                return initWindows(this, cx, scope, thisObj, args);
            case 2:
                return onEulaClick(this, cx, scope, thisObj, args);
            case 1:
                return onFocus(this, cx, scope, thisObj, args);
            case 5:
                return onFirstRunClick(this, cx, scope, thisObj, args);
        }
        return runScript(this, cx, scope, thisObj, args);
    }

    @Override
    public final Object exec(Context cx, Scriptable scope) {
        // Runs the body with scope as both the scope and this, and with a null argument array;
        // runScript never reads args.
        return call(cx, scope, scope, null);
    }

    /**
     * Only gotLoc and initWindows have names, and those are the names initFunction binds in scope.
     * The listeners report empty names and are reached only through the objects passed to
     * addEventListener.
     */
    @Override
    public String getFunctionName() {
        switch (functionId) {
            case 3:
                return "gotLoc";
            case 4:
                return "initWindows";
            case 2:
                return "";
            case 1:
                return "";
            case 5:
                return "";
        }
        return "";
    }

    @Override
    public int getLanguageVersion() {
        // 0 is Context.VERSION_DEFAULT.
        return 0;
    }

    /**
     * Parameters plus local variables for each id. This must equal the number of names
     * getParamOrVarName gives: 31 top-level names at indexes 0 to 30, 2 for initWindows and
     * onEulaClick, 1 for onFocus and onFirstRunClick, and none for gotLoc.
     */
    @Override
    public int getParamAndVarCount() {
        switch (functionId) {
            case 3:
                return 0;
            case 4:
                return 2;
            case 2:
                return 2;
            case 1:
                return 1;
            case 5:
                return 1;
        }
        return 31;
    }

    /**
     * Only the event handlers (ids 1, 2 and 5) declare a parameter, e; gotLoc and initWindows take
     * none.
     */
    @Override
    public int getParamCount() {
        switch (functionId) {
            case 3:
                return 0;
            case 4:
                return 0;
            case 2:
                return 1;
            case 1:
                return 1;
            case 5:
                return 1;
        }
        return 0;
    }

    @Override
    public boolean getParamOrVarConst(int index) {
        // Every inner switch is empty, so control falls through to return false: no parameter or
        // variable is reported as const for any id or index.
        switch (functionId) {
            case 3:
                switch (index) {
                }
            case 4:
                switch (index) {
                }
            case 2:
                switch (index) {
                }
            case 1:
                switch (index) {
                }
            case 5:
                switch (index) {
                }
        }
        switch (index) {
        }
        return false;
    }

    @Override
    public String getParamOrVarName(int index) {
        // For the top-level script, index 0 maps to bShowSettings through the final return. For id
        // 4, index 0 is infoText and 1 is firstRunAlert; for id 2, index 0 is e and 1 is act.
        switch (functionId) {
            case 3:
                return null;
            case 4:
                switch (index) {
                    case 1:
                        return "firstRunAlert";
                }
                return "infoText";
            case 2:
                switch (index) {
                    case 1:
                        return "act";
                }
                return "e";
            case 1:
                return "e";
            case 5:
                return "e";
        }
        switch (index) {
            case 1:
                return "pHeight";
            case 2:
                return "pWidth";
            case 3:
                return "locwin";
            case 4:
                return "sizeType";
            case 5:
                return "bGotLocation";
            case 6:
                return "bEulaCheck";
            case 7:
                return "db";
            case 8:
                return "webService";
            case 9:
                return "eulaAccepted";
            case 10:
                return "act";
            case 11:
                return "homeIcon";
            case 12:
                return "searchIcon";
            case 13:
                return "favoritesIcon";
            case 14:
                return "tabGroup";
            case 15:
                return "win1";
            case 16:
                return "tab1";
            case 17:
                return "win2";
            case 18:
                return "tab2";
            case 19:
                return "win3";
            case 20:
                return "tab3";
            case 21:
                return "EULAcontents";
            case 22:
                return "EULA";
            case 23:
                return "EULAText";
            case 24:
                return "EULAAlert";
            case 25:
                return "EULAWin";
            case 26:
                return "EULAView";
            case 27:
                return "lblEULAText";
            case 28:
                return "btnAccept";
            case 29:
                return "gotLoc";
            case 30:
                return "initWindows";
        }
        return "bShowSettings";
    }

    /**
     * Boxed 2, used both as the largest sizeType value and as the Favorites tab index in onFocus.
     */
    private static Integer TWO = new Integer(2);

    /**
     * Height threshold that pHeight must reach or exceed for sizeType 2.
     */
    private static Integer HEIGHT_TABLET = new Integer(800);

    /**
     * Height that pHeight must exceed for sizeType 1; a height at or below it gives 0.
     */
    private static Integer HEIGHT_PHONE = new Integer(450);
}
