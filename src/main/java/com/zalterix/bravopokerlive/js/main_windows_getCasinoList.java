/*
 * Implements, as a compiled Rhino script, a JavaScript function named caslistxhr that asks a web
 * service for casinos near a location and passes the list to a callback. One class serves three
 * bodies, chosen by functionId: 0 is the top-level script that declares caslistxhr, 1 is
 * caslistxhr itself, and 2 is the anonymous onload handler that caslistxhr creates. caslistxhr
 * reads the service base URL from the WebSVC app property, builds a Titanium HTTP client around
 * the handler, and POSTs lat, lon and mile to it. The handler's parent scope is caslistxhr's
 * activation. It parses the JSON reply into CasinoList and calls _callback with the list as dict.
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

/**
 * Each instance is one of three function bodies, chosen by functionId. call dispatches on that id,
 * and each metadata getter answers per id, so a new body needs a case in every switch.
 */
public class main_windows_getCasinoList extends NativeFunction
    implements Script
{
	/**
	 * Passed to the HTTP client's setTimeout before open and send are called.
	 */
	private static Integer timeoutMillis = new Integer(20000); // 20 second timeout on the request

    /**
     * Runs the body of caslistxhr(_callback, lt, lng, miles). The arguments are bound into a fresh
     * activation so that the nested handler can read them by name after this method returns.
     */
    private static java.lang.Object
    runCaslistxhr(main_windows_getCasinoList fn, Context cx, Scriptable scope,
                  Scriptable thisObj, java.lang.Object[] args)
    {
        // The parent scope comes from fn, not from the scope argument, so names resolve lexically
        // from where caslistxhr was declared.
        Scriptable activation = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, activation);

        try {
            // The handler is built with this activation as its parent scope, which is how it later
            // finds _callback.
            main_windows_getCasinoList onload = new main_windows_getCasinoList(activation, cx, 2);
            onload.declaringFunction = fn.declaringFunction;
            // Stored on thisObj before the client is built, because the object literal given to
            // createHTTPClient reads loadxhr back from thisObj.
            ScriptRuntime.setObjectProp((Object) thisObj, "loadxhr", onload, cx);
            // lastStoredScriptable must be read right after getPropFunctionAndThis, because it
            // holds the this value for the function just looked up. Every call below repeats the
            // same pairing.
            ScriptRuntime.setObjectProp((Object) thisObj, "webService", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "App", cx, activation), "Properties", cx, activation), "getString", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "WebSVC", cx, activation), cx);
            // The client is kept on thisObj as searchbylocxhr so that the following setTimeout,
            // open and send calls can fetch it by name.
            ScriptRuntime.setObjectProp((Object) thisObj, "searchbylocxhr", OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "Network", cx, activation), "createHTTPClient", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"onload"}, new Object[]{ScriptRuntime.getObjectProp(thisObj, "loadxhr", cx)}, new int[]{0}, cx, activation), cx, activation), cx);
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(thisObj, "searchbylocxhr", cx), "setTimeout", cx, activation), ScriptRuntime.lastStoredScriptable(cx), timeoutMillis, cx, activation);
            // ScriptRuntime.add joins the WebSVC value with the path as strings, so a base B gives
            // B followed by /service/getcasinolistbylocation.
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(thisObj,"searchbylocxhr", cx), "open", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "POST", ScriptRuntime.add(ScriptRuntime.getObjectProp(thisObj, "webService", cx), "/service/getcasinolistbylocation"), cx, activation);
            // The body maps the lt, lng and miles arguments to lat, lon and mile. The reply is
            // processed by the onload handler, not here, so this method returns undefined.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(thisObj, "searchbylocxhr", cx), "send", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"lat", "lon", "mile"}, new Object[] {ScriptRuntime.name(cx, activation, "lt"), ScriptRuntime.name(cx, activation, "lng"), ScriptRuntime.name(cx, activation, "miles")}, new int[] {0, 0, 0}, cx, activation), cx, activation);
            return Undefined.instance;
        } finally {
            // The finally block pops the activation even when a call above throws, which keeps the
            // context's activation stack balanced.
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * Runs the anonymous onload handler. thisObj is the object the handler is invoked on, and
     * responseText is read from it.
     */
    private static java.lang.Object
    runOnLoad(main_windows_getCasinoList fn, Context cx, Scriptable scope,
              Scriptable thisObj, java.lang.Object[] args)
    {
        Scriptable activation = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, activation);

        try {
            // CasinoList is reset to an empty array on each invocation, so a reply that fails to
            // parse still gives the callback an empty list.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "CasinoList"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, activation), cx, activation, "CasinoList");
            java.lang.Object resultsLength;
            java.lang.Object message;
            java.lang.Object casinoID;
            java.lang.Object managementID;
            Scriptable catchScope;

            try {
                // If parsing throws one of the three caught exception types, the error is logged
                // below and the callback still runs with an empty list.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "results"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "JSON"), "parse", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(thisObj, "responseText", cx), cx, activation), cx, activation, "results");
                // A falsy parse result, such as null, skips all the list building.
                if (ScriptRuntime.toBoolean(ScriptRuntime.name(cx, activation, "results"))) {
                    resultsLength = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "results"), "length", cx, activation);
                    // Tests 0 < length. For an empty array this is false, so nothing is pushed.
                    if (ScriptRuntime.cmp_LT(OptRuntime.zeroObj, resultsLength)) {
                        // a first entry carrying MSG means the service returned a message instead of casinos
                        message = ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), OptRuntime.zeroObj, cx, activation), "MSG", cx);
                        // When the first element's MSG is truthy, the list holds a single {MSG}
                        // entry and no casino rows are read, even if later elements are casinos.
                        if(ScriptRuntime.toBoolean(message)){
                        	OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "CasinoList"), "push", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"MSG"}, new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), OptRuntime.zeroObj, cx, activation), "MSG", cx, activation)}, new int[] {0},cx, activation), cx, activation);
                        }else{
	                        // i and CasinoList are the handler's own two variables, so the counter
	                        // lives in this activation and not in caslistxhr's.
	                        ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "i"), OptRuntime.zeroObj,cx, activation, "i");
	                        // length is read again on each pass rather than reusing resultsLength.
	                        while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, activation, "i"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "results"), "length", cx, activation))) {
	                            casinoID = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "casinoID", cx, activation);
	                            // Entries without a truthy casinoID or managementID are skipped.
	                            // An ID of 0 also counts as missing, because toBoolean(0) is
	                            // false.
	                            if (ScriptRuntime.toBoolean(casinoID)) {
	                                managementID = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "managementID", cx, activation);
	                                if (ScriptRuntime.toBoolean(managementID)) {
	                                    // distance goes through toFixed(1), so 3.456 becomes the
	                                    // string "3.5". The other seven fields are copied as they
	                                    // are. A distance with no toFixed raises an error that the
	                                    // catches log, and the rows already pushed are kept.
	                                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "CasinoList"), "push", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"distance", "description", "casinoID", "managementID", "lat", "lng", "shortName", "gameCount"}, new Object[] {OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "distance", cx, activation), "toFixed", cx, activation), ScriptRuntime.lastStoredScriptable(cx), OptRuntime.oneObj, cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "description", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "casinoID", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "managementID", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "lat", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "lng", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "shortName", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "gameCount", cx, activation)}, new int[] {0, 0, 0, 0, 0, 0, 0, 0}, cx, activation), cx, activation);
	                                }
	                            }
	                            // Flag 2 selects a post-increment, so this acts as i++ and moves
	                            // to the next element.
	                            ScriptRuntime.nameIncrDecr(activation, "i", cx, 2);
	                        }
                        }
                    }
                }
            } catch (JavaScriptException e) {
                // The catch scope binds the exception as "e" so the logged message can name it;
                // leaveWith restores activation for the code after the try.
                catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "e", cx, activation), cx, activation);
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, catchScope, "Ti"), "API", cx, catchScope), "error", cx, catchScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("Error: ", ScriptRuntime.name(cx, catchScope, "e")), cx, catchScope);
                activation = ScriptRuntime.leaveWith(catchScope);
            } catch (EcmaError e) {
                // Covers errors raised by the runtime itself, such as a TypeError, and handles
                // them with the same logging and scope restore as the case above.
                catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "e", cx, activation), cx, activation);
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, catchScope, "Ti"), "API", cx, catchScope), "error", cx, catchScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("Error: ", ScriptRuntime.name(cx, catchScope, "e")), cx, catchScope);
                activation = ScriptRuntime.leaveWith(catchScope);
            } catch (EvaluatorException e) {
                // Covers evaluator errors, again logged through Ti.API.error before activation is
                // restored.
                catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "e", cx, activation), cx, activation);
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, catchScope, "Ti"), "API", cx, catchScope), "error", cx, catchScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("Error: ", ScriptRuntime.name(cx, catchScope, "e")), cx, catchScope);
                activation = ScriptRuntime.leaveWith(catchScope);
            }
            // Runs after success and after any caught error, so _callback gets {dict: CasinoList}
            // once per handler call. _callback is found through the parent scope, which is
            // caslistxhr's activation.
            OptRuntime.callName(new Object[] {ScriptRuntime.newObjectLiteral(new Object[] {"dict"}, new Object[] {ScriptRuntime.name(cx, activation, "CasinoList")}, new int[] {0}, cx, activation)}, "_callback", cx, activation);
            ScriptRuntime.setObjectProp((Object) thisObj, "searchbylocxhr", null, cx);
            ScriptRuntime.setObjectProp((Object) thisObj, "webService", null, cx);
            return Undefined.instance;
        } finally {
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * The top-level body declares the script's variables and defines caslistxhr in scope. It sends
     * no request itself.
     */
    private static java.lang.Object
    runScript(main_windows_getCasinoList fn, Context cx, Scriptable scope,
              Scriptable thisObj, java.lang.Object[] args)
    {
        // Declares the variables that getParamOrVarName lists for id 0, which is only caslistxhr.
        ScriptRuntime.initScript(fn, thisObj, cx, scope, false);
        main_windows_getCasinoList caslistxhr = new main_windows_getCasinoList(scope, cx, 1);
        caslistxhr.declaringFunction = fn;
        // Type 1 marks a function statement, so caslistxhr becomes a named property of scope.
        OptRuntime.initFunction(caslistxhr, 1, scope, cx);
        return Undefined.instance;
    }

    /**
     * Builds the top-level script (functionId 0) without initialising a function scope. exec and
     * main use this form.
     */
    public main_windows_getCasinoList()
    {
        this.functionId = 0;
    }

    /**
     * Builds a nested function body with scope as its parent. Id 2 is the onload handler, and any
     * other id runs as caslistxhr; the shown code passes 1 or 2.
     */
    public main_windows_getCasinoList(Scriptable scope, Context cx, int id)
    {
        this.functionId = id;
        // Both branches end in initScriptFunction, which sets this function's parent scope and
        // prototype.
        switch (id) {
        case 2:
            initAnonymousBody(cx, scope);
            break;
        default:
            initScriptBody(cx, scope);
            break;
        }
    }

    private final void initScriptBody(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initAnonymousBody(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    /**
     * Runs the script standalone through TiScriptRunner with a fresh top-level instance.
     */
    public static void main(String[] args)
    {
        TiScriptRunner.main(new main_windows_getCasinoList(), args);
    }

    /**
     * The single entry point for all three bodies.
     */
    public final java.lang.Object call(Context cx, Scriptable scope,
                                       Scriptable thisObj, java.lang.Object[] args)
    {
        // When no top call is active, doTopCall sets one up on cx and calls back into this method.
        // On that second entry the check passes and the call dispatches by functionId.
        if (!ScriptRuntime.hasTopCall(cx))
            return ScriptRuntime.doTopCall(this,cx,  scope, thisObj, args);
        switch (this.functionId) {
        case 1:
            return runCaslistxhr(this,cx,  scope, thisObj, args);
        case 2:
            return runOnLoad(this,cx,  scope, thisObj, args);
        default:
            return runScript(this,cx,  scope, thisObj, args);
        }
    }

    /**
     * Runs the top-level body with scope as both scope and this, and with no arguments.
     */
    public final java.lang.Object exec(Context cx, Scriptable scope)
    {
        return call(cx, scope, scope, null);
    }

    /**
     * Only caslistxhr has a name. The script and the onload handler report an empty name, which
     * marks them as anonymous.
     */
    public String getFunctionName()
    {
        String x;
        switch (this.functionId) {
        case 0:
            x = "";break;
        case 1:
            x = "caslistxhr";break;
        case 2:
            x = "";break;
        default:
            x = "";break;
        }
        return x;
    }

    /**
     * 0 is Rhino's default language version.
     */
    public int getLanguageVersion()
    {
        return 0;
    }

    /**
     * Gives the number of activation slots per body: 1 for the script (caslistxhr), 4 parameters
     * for caslistxhr, and 2 variables (CasinoList and i) for the handler.
     */
    public int getParamAndVarCount()
    {
        int x;
        switch (this.functionId) {
        case 0:
            x = 1;
            break;
        case 1:
            x = 4;
            break;
        case 2:
            x = 2;
            break;
        default:
            x = 1;
        }
        return x;
    }

    /**
     * Only caslistxhr takes parameters. The handler's two slots are variables, not parameters.
     */
    public int getParamCount()
    {
        int x;
        switch (this.functionId) {
        case 0:
            x = 0;
            break;
        case 1:
            x = 4;
            break;
        case 2:
            x = 0;
            break;
        default:
            x = 0;
        }
        return x;
    }

    /**
     * Every slot in every body is writable, so this returns false for any index.
     */
    public boolean getParamOrVarConst(int index)
    {
        boolean x;
        switch (this.functionId) {
        case 0:
            switch(index) {
            }
            x = false;
            break;
        case 1:
        x = false;
        break;
        case 2:
        x = false;
        break;
        default:
        x = false;
        }
        return x;
    }

    /**
     * Maps a slot index to a name in argument order. For caslistxhr, index 0 is _callback,
     * followed by lt, lng and miles, so caslistxhr(cb, 36.1, -115.2, 10) binds lt to 36.1. Any
     * index above 3 also falls to _callback through the default.
     */
    public String getParamOrVarName(int index)
    {
        String x;
        switch (this.functionId) {
        case 1:
        switch(index) {
        case 1:
        x = "lt";
        break;
        case 2:
        x = "lng";
        break;
        case 3:
        x = "miles";
        break;
        default:
        x = "_callback";
        break;
        }
        break;
        case 2:
        switch(index) {
        case 1:
        x = "i";
        break;
        default:
        x = "CasinoList";
        break;
        }
        break;
        default:
        x = "caslistxhr";
        break;
        }
        return x;
    }

    private Object[] savedArgs;
    /**
     * Selects the body: 0 is the script, 1 is caslistxhr and 2 is the onload handler.
     */
    private int functionId;
    /**
     * Set to the top-level script for caslistxhr. The handler copies caslistxhr's value, so both
     * point at the script instance.
     */
    private main_windows_getCasinoList declaringFunction;
;

}
