/*
 * Implements, as compiled Rhino code for a Titanium app, a script function that posts a management
 * id and a casino id to a web service. It then passes the first record of the JSON reply to a
 * callback. One class serves three functions, and each instance's _functionId selects the body.
 * The top-level script (id 0) defines gamedetailxhr (id 1). Each call of gamedetailxhr builds an
 * onload handler (id 2) whose parent scope is that call's activation, so the handler can still
 * reach _callback, management and casino after gamedetailxhr has returned. The two functions also
 * share state through properties set on their this objects: xhrload, webService and detailxhr.
 */
package com.zalterix.bravopokerlive.js;

import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * One class holds all three bodies: call dispatches on _functionId, and the metadata methods below
 * answer per id, so a new function needs a matching case in each of them.
 */
public class main_windows_getDetail extends org.mozilla.javascript.NativeFunction
                                    implements org.mozilla.javascript.Script {

/**
 * This constructor leaves the id at 0 and does not call initScriptFunction, so the instance gets
 * no prototype or parent scope here; main uses it as the top-level script.
 */
public main_windows_getDetail() {
    _functionId = 0;
}

/**
 * Both branches run the same initializer, which sets the new function's prototype and parent scope
 * to scope. For id 2 that scope is the gamedetailxhr activation, which is how the handler's name
 * lookups reach that call's parameters.
 */
public main_windows_getDetail(org.mozilla.javascript.Scriptable scope,
                                        org.mozilla.javascript.Context cx,
                                        int id)
{
    _functionId = id;
    switch (id) {
        case 2: initResponseHandler(cx, scope); break;
        default: initScript(cx, scope); break;
    }
}

private final void initScript(org.mozilla.javascript.Context cx,
                                        org.mozilla.javascript.Scriptable scope)
{
    initScriptFunction(cx, scope);
}

private final void initResponseHandler(org.mozilla.javascript.Context cx,
                                        org.mozilla.javascript.Scriptable scope)
{
    initScriptFunction(cx, scope);
}

/**
 * Passes a fresh top-level instance and the command-line arguments to the Titanium script runner.
 */
public static void main(String args[]) {
    org.appcelerator.titanium.TiScriptRunner.main(new main_windows_getDetail(), args);
}

public final Object call(org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope,
                                org.mozilla.javascript.Scriptable thisObj,
                                Object[] args)
{
    // When no top-level call is active on this Context, doTopCall sets one up and calls back into
    // this method, so the switch below always runs inside a top call.
    if (!org.mozilla.javascript.ScriptRuntime.hasTopCall(cx)) {
        return org.mozilla.javascript.ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
    }

    // Ids other than 1 and 2, including 0, run the top-level script body.
    switch (_functionId) {
        case 1: return runGameDetailXhr(this, cx, scope, thisObj, args);
        case 2: return runResponseHandler(this, cx, scope, thisObj, args);
        default: return runScript(this, cx, scope, thisObj, args);
    }
}

private static Object runScript(main_windows_getDetail fn,
                                org.mozilla.javascript.Context cx,
                                org.mozilla.javascript.Scriptable scope,
                                org.mozilla.javascript.Scriptable thisObj,
                                Object[] args)
{   
    
// Binds the script's declared names in scope; false marks this as a plain script and not an eval.
org.mozilla.javascript.ScriptRuntime.initScript(fn, thisObj, cx, scope, false);
// declare the gamedetailxhr function in the script scope
main_windows_getDetail gameDetailXhr = new main_windows_getDetail(scope, cx, 1);
// The nested function keeps a link to the top-level instance and passes it on to the handler it
// creates later.
gameDetailXhr.parentScript = fn;
// Type 1 is Rhino's function-statement kind, so initFunction defines gamedetailxhr as a property
// of scope, where callers look it up by name.
org.mozilla.javascript.optimizer.OptRuntime.initFunction(gameDetailXhr, 1, scope, cx);

                                    
    return org.mozilla.javascript.Undefined.instance;
}

private static Object runGameDetailXhr(main_windows_getDetail fn,
                               org.mozilla.javascript.Context cx,
                               org.mozilla.javascript.Scriptable scope,
                               org.mozilla.javascript.Scriptable thisObj,
                               Object[] args)
{   
// Each call gets a fresh activation whose parent is the script scope. Arguments map by position to
// the names getParamOrVarName reports for id 1, and missing ones become undefined; for example,
// gamedetailxhr(cb, 7, 12) gives _callback=cb, management=7, casino=12.
Scriptable 			activation 	= org.mozilla.javascript.ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
ScriptRuntime.enterActivationFunction(cx, activation);
// The finally block pairs the exit with the enter above, so the activation is popped even when a
// Titanium call throws.
try {

// A new handler is built on every call with this activation as its parent. The handler therefore
// resolves _callback from the call that created it.
main_windows_getDetail xhrload = new main_windows_getDetail(activation,cx,2);
xhrload.parentScript = fn.parentScript;
// These values are stored on thisObj, not on the activation. When the function is called plainly,
// this is the top scope, so the values become shared names that a later call replaces.
org.mozilla.javascript.ScriptRuntime.setObjectProp((Object) thisObj, "xhrload", xhrload, cx);
// Reads Titanium.App.Properties.getString("WebSVC"). lastStoredScriptable returns the Properties
// object that getPropFunctionAndThis just looked up, and it must be read before any other lookup
// replaces it.
org.mozilla.javascript.ScriptRuntime.setObjectProp((Object) thisObj, "webService", org.mozilla.javascript.optimizer.OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,activation,
    "Titanium"),
  "App",cx,activation),
  "Properties",cx,activation),
"getString",cx,activation),ScriptRuntime.lastStoredScriptable(cx),"WebSVC",cx,activation), cx);
// Creates the HTTP client with {onload: this.xhrload}. The 0 in the int array marks onload as a
// plain property, not a getter or setter.
org.mozilla.javascript.ScriptRuntime.setObjectProp((Object) thisObj, "detailxhr", org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "Titanium"), "Network", cx, activation), "createHTTPClient", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.newObjectLiteral(new Object[] {"onload"
}, new Object[] {org.mozilla.javascript.ScriptRuntime.getObjectProp(thisObj, "xhrload", cx)
}, new int[] {0
}, cx, activation), cx, activation), cx);
// Opens a POST to webService + "/service/getcasinodetailbyid" using JavaScript +, so a stored base
// X gives X/service/getcasinodetailbyid, and a null property gives a URL starting with "null".
org.mozilla.javascript.optimizer.OptRuntime.call2(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(thisObj, "detailxhr", cx), "open", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), "POST", org.mozilla.javascript.ScriptRuntime.add(org.mozilla.javascript.ScriptRuntime.getObjectProp(thisObj, "webService", cx), "/service/getcasinodetailbyid"), cx, activation);
// Sends {mgmtid: management, casinoid: casino}. The function returns before any reply arrives, so
// results reach the caller only through _callback.
org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(thisObj, "detailxhr", cx), "send", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.newObjectLiteral(new Object[] {"mgmtid", "casinoid"
}, new Object[] {org.mozilla.javascript.ScriptRuntime.name(cx, activation, "management"), org.mozilla.javascript.ScriptRuntime.name(cx, activation, "casino")
}, new int[] {0, 0
}, cx, activation), cx, activation);
} finally {
ScriptRuntime.exitActivationFunction(cx);
}                                      
    // gamedetailxhr always returns undefined; its output is the later callback.
    return org.mozilla.javascript.Undefined.instance;
}

/**
 * Runs as the client's onload. It reads responseText from thisObj, the object the client calls it
 * on, and then clears detailxhr and webService on that same object.
 */
private static Object runResponseHandler(main_windows_getDetail fn,
                               org.mozilla.javascript.Context cx,
                               org.mozilla.javascript.Scriptable scope,
                               org.mozilla.javascript.Scriptable thisObj,
                               Object[] args)
{   

// The activation holds this handler's locals i and casinoDetail; the handler reads no arguments.
Scriptable 			activation 	= org.mozilla.javascript.ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
ScriptRuntime.enterActivationFunction(cx, activation);
try {

try {
    // A reply that is not JSON throws here and is logged below, before the cleanup.
    ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "results"), org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "JSON"), "parse", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.getObjectProp(thisObj, "responseText", cx), cx, activation), cx, activation, "results");
    // A falsy parse result, such as null, skips all processing, and the cleanup below still runs.
    if (ScriptRuntime.toBoolean(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "results"))) {
        // The length is read once, before the loop; only the 0 < length test below uses it.
        Object 		resultsLength 					= ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "results"), "length", cx, activation);

        // A reply without a numeric length reads undefined, and 0 < NaN is false, so a plain
        // object is skipped just like an empty array.
        if (org.mozilla.javascript.ScriptRuntime.cmp_LT(org.mozilla.javascript.optimizer.OptRuntime.zeroObj, resultsLength)) {
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "i"), org.mozilla.javascript.optimizer.OptRuntime.zeroObj, cx, activation, "i");
            // The bound is the constant 1, not the length, so only results[0] is handled; a reply
            // with three records calls _callback once, with the first.
            while (org.mozilla.javascript.ScriptRuntime.cmp_LT(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "i"), org.mozilla.javascript.optimizer.OptRuntime.oneObj)) {
                // Each text field is rewritten only when truthy. The global pattern /\\n/g turns
                // every literal backslash-n pair into a newline.
                Object escapedLineBreak = ScriptRuntime.checkRegExpProxy(cx).wrapRegExp(cx, activation, ScriptRuntime.checkRegExpProxy(cx).compileRegExp(cx, "\\\\n", "g"));
                // getObjectPropNoWarn reads a missing field as undefined without a warning, and an
                // empty or missing field skips replace; "Open\\nDaily" becomes two lines.
                if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "casinodescription", cx))) {
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "casinodescription", org.mozilla.javascript.optimizer.OptRuntime.call2(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "casinodescription", cx, activation), "replace", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), escapedLineBreak, "\n", cx, activation), cx);
                }
                if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "promotext", cx))) {
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "promotext", org.mozilla.javascript.optimizer.OptRuntime.call2(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "promotext", cx, activation), "replace", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), escapedLineBreak, "\n", cx, activation), cx);
                }
                if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "tournamenttext", cx))) {
                    ScriptRuntime.setObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "tournamenttext", org.mozilla.javascript.optimizer.OptRuntime.call2(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "tournamenttext", cx, activation), "replace", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), escapedLineBreak, "\n", cx, activation), cx);
                }
                // Copies 23 fields by the same names into a new object, and fields absent from the
                // record become undefined. The rewrites above must run first, or the copy would
                // keep the escaped text.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "casinoDetail"), ScriptRuntime.newObjectLiteral(new Object[] {"city", "contact_number", "lat", "lng", "description", "tournamenttext", "state", "web_address", "zipcode", "twitter", "medURL", "physical_address", "email", "active", "manager", "facebook", "casinodescription", "promotext", "shortName", "largeURL", "smallURL", "managementID", "casinoID"
                }, new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "city", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "contact_number", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "lat", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "lng", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "description", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "tournamenttext", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "state", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "web_address", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "zipcode", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "twitter", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "medURL", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "physical_address", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "email", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "active", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "manager", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "facebook", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "casinodescription", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "promotext", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "shortName", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "largeURL", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "smallURL", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "managementID", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "casinoID", cx, activation)
                }, new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
                }, cx, activation), cx, activation, "casinoDetail");
                // _callback is found through the scope chain in the gamedetailxhr activation. An
                // exception thrown inside the callback is caught and logged by the handler below.
                OptRuntime.callName(new Object[] {ScriptRuntime.name(cx, activation, "casinoDetail")
            }, "_callback", cx, activation);
                // Clears the local after the callback so the handler keeps no reference to the
                // record it passed on.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "casinoDetail"), null, cx, activation, "casinoDetail");
                // i++ (post-increment)
                ScriptRuntime.nameIncrDecr(activation, "i", cx, 2);
            }
        }
    }
} catch(org.mozilla.javascript.JavaScriptException | org.mozilla.javascript.EvaluatorException | org.mozilla.javascript.EcmaError e){
	// Only these three Rhino exception types are caught: a script throw, an evaluator error, or an
	// ECMA error such as the SyntaxError from JSON.parse. Any other exception skips the two
	// cleanup lines, but the finally block still exits the activation. newCatchScope binds the
	// exception as e.
	Scriptable catchScope = ScriptRuntime.newCatchScope(e, null, "e", cx, activation);
	// The catch scope is entered as a with-scope so that the name e resolves while the error is
	// logged; leaveWith below restores the previous scope.
	catchScope = ScriptRuntime.enterWith(catchScope, cx, activation);
	
	// Logs Ti.API.error("Error: " + e), where the JavaScript + turns e into its string form.
	org.mozilla.javascript.optimizer.OptRuntime.call1(org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.getObjectProp(org.mozilla.javascript.ScriptRuntime.name(cx, catchScope, "Ti"), "API", cx, catchScope), "error", cx, catchScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.add("Error: ", org.mozilla.javascript.ScriptRuntime.name(cx, catchScope, "e")), cx, catchScope);
            ScriptRuntime.leaveWith(catchScope);
}
             // These clears run after both a processed reply and a caught error. They act on the
             // handler's this object.
             org.mozilla.javascript.ScriptRuntime.setObjectProp((Object) thisObj, "detailxhr", null, cx);
             org.mozilla.javascript.ScriptRuntime.setObjectProp((Object) thisObj, "webService", null, cx);
} finally {
ScriptRuntime.exitActivationFunction(cx);
}
                                  
    return org.mozilla.javascript.Undefined.instance;
}

/**
 * Runs the object as a script, with scope also serving as this. The args array is null, which only
 * the top-level body receives, and that body never reads it.
 */
public final Object exec(org.mozilla.javascript.Context cx,
                         org.mozilla.javascript.Scriptable scope)
{
    return call(cx, scope, scope, null);
}

/**
 * These names are reported to Rhino for the functions; the onload handler is anonymous, so it
 * reports "".
 */
public String getFunctionName() {
    switch (_functionId) {
    case 1: return "gamedetailxhr";
    case 2: return "";
    }
    return "";
}

/**
 * gamedetailxhr declares three parameters; the top-level script and the handler declare none.
 */
public int getParamCount() {
    switch (_functionId) {
    case 0: return 0;
    case 1: return 3;
    case 2: return 0;
    }
    return 0;
}

/**
 * The counts include locals: the script declares one name, gamedetailxhr has its three parameters,
 * and the handler has i and casinoDetail.
 */
public int getParamAndVarCount() {
    switch (_functionId) {
    case 1: return 3;
    case 2: return 2;
    }
    return 1;
}

/**
 * The index order must match the positional order that createFunctionActivation uses to fill
 * parameters, so for id 1, index 0 is _callback. For the top-level script, every index returns
 * "gamedetailxhr".
 */
public String getParamOrVarName(int index) {
    switch (_functionId) {
    case 1:
        switch (index) {
        case 1: return "management";
        case 2: return "casino";
        }
        return "_callback";
    case 2:
        switch (index) {
        case 1: return "casinoDetail";
        }
        return "i";
    }
    return "gamedetailxhr";
}

/**
 * Every path returns false, so none of these parameters or locals is a const binding.
 */
public boolean getParamOrVarConst(int index) {
    switch (_functionId) {
    case 0:
        switch (index) {
        case 0: return false;
        }
    case 1:
        switch (index) {
        case 0: return false;
        case 1: return false;
        case 2: return false;
        }
    case 2:
        switch (index) {
        case 0: return false;
        case 1: return false;
        }
    }
    return false;
}

/**
 * 0 is Rhino's default language version.
 */
public int getLanguageVersion() { return 0; }

// 0: top-level script, 1: gamedetailxhr, 2: the HTTP client's onload handler
private int _functionId;

/**
 * This field points each nested function at the top-level script instance; it is set at creation
 * and not read in this class.
 */
private main_windows_getDetail parentScript;
private Object[] _regexps;
}
