/*
 * Defines a script that declares a JavaScript function getlimits and, through it, loads the game
 * limit list from a web service. Calling getlimits reads the base URL from the WebSVC app
 * property, creates an HTTP client with onload and onerror handlers, and installs GetWSLimit on
 * the caller's this object. GetWSLimit POSTs an empty object to the getgamelimitlist path. The
 * onload handler turns the JSON reply into a list of min, max and name entries and fires
 * web:limitlist.loaded with that list as dict. One class stands for all five functions: the id
 * chosen at construction picks the body that call runs and the name and variable metadata the
 * runtime asks for. getlimits must run before GetWSLimit, because the handlers and GetWSLimit
 * resolve webService and getlimitsxhr in the scope of that call.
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

public class main_windows_getLimits extends NativeFunction implements Script
{
    /**
     * Selects the behaviour of this instance: 0 is the top-level script, 1 is getlimits, 2 the
     * onload handler, 3 the onerror handler, and 4 GetWSLimit.
     */
    private int id;
    private main_windows_getLimits owner;
    private Object[] args;

    private static Object runGetLimits(main_windows_getLimits fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // A fresh activation holds this call's webService and getlimitsxhr. Each call to getlimits
        // therefore gets its own client, and a repeat call replaces GetWSLimit on the same this
        // object.
        Scriptable activation = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, activation);

        try {
            // webService holds the base URL stored in the "WebSVC" app property
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "webService"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "App", cx, activation), "Properties", cx, activation), "getString", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "WebSVC", cx, activation), cx, activation, "webService");
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "getlimitsxhr"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "Network", cx, activation), "createHTTPClient", cx, activation), cx, activation, "getlimitsxhr");
            Object loadTarget = ScriptRuntime.name(cx, activation, "getlimitsxhr");
            // The handlers take this activation as their parent scope, so they see the webService
            // and getlimitsxhr of the getlimits call that created them.
            main_windows_getLimits loadHandler = new main_windows_getLimits(activation, cx, 2);
            loadHandler.owner = fn.owner;
            ScriptRuntime.setObjectProp(loadTarget, "onload", loadHandler, cx);
            Object errorTarget = ScriptRuntime.name(cx, activation, "getlimitsxhr");
            main_windows_getLimits errorHandler = new main_windows_getLimits(activation, cx, 3);
            errorHandler.owner = fn.owner;
            ScriptRuntime.setObjectProp(errorTarget, "onerror", errorHandler, cx);
            // The request itself is sent when GetWSLimit is called
            main_windows_getLimits requestFunction = new main_windows_getLimits(activation, cx, 4);
            requestFunction.owner = fn.owner;
            ScriptRuntime.setObjectProp(thisObj, "GetWSLimit", requestFunction, cx);
            return Undefined.instance;

        } finally {
            ScriptRuntime.exitActivationFunction(cx);
        }
    }


    /**
     * The parameter named getlimitsxhr is the this object the handler is called with, and
     * responseText is read from it. limitList and i live in this handler's own activation.
     */
    private static Object handleLoaded(main_windows_getLimits fn, Context cx, Scriptable scope, Scriptable getlimitsxhr, Object[] args) {
        Scriptable activation = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, activation);

        try {
            // When the reply is exactly "No recent updates", limitList is never assigned, so the
            // event below carries undefined as dict.
            if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(getlimitsxhr, "responseText", cx), "No recent updates")) {
                // limitList is set to an empty array before parsing. A parse failure, a falsy
                // result or an empty result therefore still sends an empty list.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "limitList"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, activation), cx, activation, "limitList");
                try {
                    // A reply that is not JSON throws here and is logged below; the event still fires.
                    ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "results"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "JSON"), "parse", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(getlimitsxhr, "responseText", cx), cx, activation), cx, activation, "results");
                    if (ScriptRuntime.toBoolean(ScriptRuntime.name(cx, activation, "results"))) {
                        // This guard also skips parsed values that have no numeric length, such as
                        // a plain object, because 0 < undefined is false.
                        if (ScriptRuntime.cmp_LT(OptRuntime.zeroObj, ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "results"), "length", cx, activation))) {
                            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "i"), OptRuntime.zeroObj, cx, activation, "i");
                            // Copy min, max and name of every result into limitList
                            while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, activation, "i"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "results"), "length", cx, activation))) {
                                // Only min, max and name are copied; other fields are dropped. For
                                // example, the reply [{"min":1,"max":2,"name":"NL","id":7}] gives
                                // limitList [{min:1,max:2,name:"NL"}].
                                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "limitList"), "push", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"min", "max", "name"}, new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "min", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "max", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "name", cx, activation)}, new int[] {0, 0, 0}, cx, activation), cx, activation);
                                // Advances the loop counter i, which the loop condition compares
                                // against results.length on every pass.
                                ScriptRuntime.nameIncrDecr(activation, "i", cx, 2);
                            }
                        }
                    }
                }  catch (JavaScriptException|EvaluatorException|EcmaError e) {
                    // The catch scope binds the exception as e on top of the activation. leaveWith
                    // pops it afterwards, so the event call below resolves limitList in the
                    // activation again.
                    activation = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "e", cx, activation), cx, activation);
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "API", cx, activation), "error", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("Error: ", ScriptRuntime.name(cx, activation, "e")), cx, activation);
                    activation = ScriptRuntime.leaveWith(activation);
                }
            }
            // This runs on every load, whether parsing succeeded or not. Listeners must handle an
            // empty list and an undefined dict.
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "App", cx, activation), "fireEvent", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "web:limitlist.loaded", ScriptRuntime.newObjectLiteral(new Object[] {"dict"}, new Object[] {ScriptRuntime.name(cx, activation, "limitList")}, new int[] {0}, cx, activation), cx, activation);
            return Undefined.instance;

        } finally {
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * There is no activation here because this function declares no parameters or variables. Names
     * resolve directly in the parent scope, and only a fixed message is logged.
     */
    private static Object handleError(main_windows_getLimits fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "API", cx, parentScope), "info", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "in utf-8 error for GET", cx, parentScope);
        return Undefined.instance;
    }

    private static Object sendRequest(main_windows_getLimits fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable activation = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, activation);

        try {
            try {
                // webService and getlimitsxhr resolve through the parent scope to the getlimits
                // call that created this function. The URL is the base URL with
                // /service/getgamelimitlist appended.
                OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "getlimitsxhr"), "open", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "POST", ScriptRuntime.add(ScriptRuntime.name(cx, activation, "webService"), "/service/getgamelimitlist"), cx, activation);
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "getlimitsxhr"), "send", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[] {}, cx, activation), cx, activation);
            }  catch (JavaScriptException|EvaluatorException|EcmaError e) {
                activation = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "e", cx, activation), cx, activation);
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "API", cx, activation), "error", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("Error: ", ScriptRuntime.name(cx, activation, "e")), cx, activation);
                activation = ScriptRuntime.leaveWith(activation);
            }
            return Undefined.instance;

        } finally {
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    private static Object runScript(main_windows_getLimits fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // initScript sets up the script's top-level declarations in scope before the getlimits
        // function object is created and registered.
        ScriptRuntime.initScript(fn, thisObj, cx, scope, false);
        // Declares the top-level getlimits function
        main_windows_getLimits getLimitsFunction = new main_windows_getLimits(scope, cx, 1);
        getLimitsFunction.owner = fn;
        OptRuntime.initFunction(getLimitsFunction, 1, scope, cx);
        return Undefined.instance;

    }

    /**
     * The no-argument form leaves id at 0, which is the top-level script. main and exec run it
     * through runScript.
     */
    public main_windows_getLimits() {
        this.id = 0;
    }

    /**
     * Every branch makes the same initScriptFunction call, so idx only sets id. The parent scope
     * given here is what the function body later uses for name lookups.
     */
    public main_windows_getLimits(Scriptable scope, Context cx, int idx) {
        id = idx;
        switch (idx) {
            case 2:
                initScriptFunction(cx, scope);
                break;
            case 3:
                initScriptFunction(cx, scope);
                break;
            case 4:
                initScriptFunction(cx, scope);
                break;
            default:
                initScriptFunction(cx, scope);
                break;
        }
    }

    public static void main(String[] args) {
        TiScriptRunner.main(new main_windows_getLimits(), args);
    }

    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // When no top-level call is active, doTopCall sets one up and calls back into this method.
        // The switch below then runs inside it.
        if (!ScriptRuntime.hasTopCall(cx)) {
            return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }
        // Dispatch on the function id given at construction
        switch (id) {
            case 1:
                return runGetLimits(this, cx, scope, thisObj, args);
            case 2:
                return handleLoaded(this, cx, scope, thisObj, args);
            case 3:
                return handleError(this, cx, scope, thisObj, args);
            case 4:
                return sendRequest(this, cx, scope, thisObj, args);
            default:
                return runScript(this, cx, scope, thisObj, args);
        }
    }

    public final Object exec(Context cx, Scriptable scope) {
        // Running as a script passes the scope as this and null args. With id 0 this reaches
        // runScript.
        return call(cx, scope, scope, null);
    }

    /**
     * Only getlimits has a name; the handlers and GetWSLimit are anonymous.
     */
    public String getFunctionName() {
        switch (id) {
            case 1:
                return "getlimits";
            case 2:
                return "";
            case 3:
                return "";
            case 4:
                return "";
            default:
                return "";
        }
    }

    public int getLanguageVersion() {
        return 0;
    }

    /**
     * These counts match the names in getParamOrVarName: getlimits has webService and
     * getlimitsxhr, onload has limitList and i, the top-level script has getlimits, and the error
     * handler and GetWSLimit have none.
     */
    public int getParamAndVarCount() {
        switch (id) {
            case 1:
                return 2;
            case 2:
                return 2;
            case 3:
                return 0;
            case 4:
                return 0;
            default:
                return 1;
        }
    }

    /**
     * No function declares parameters, so any arguments passed are ignored by name lookup.
     */
    public int getParamCount() {
        switch (id) {
            default:
                return 0;
        }
    }

    /**
     * No parameter or variable is const, for any id or index.
     */
    public boolean getParamOrVarConst(int index) {
        switch (id) {
            case 1:
                switch (index) {
                    default:
                        return false;
                }
            case 2:
                switch (index) {
                    default:
                        return false;
                }
            default:
                return false;
        }
    }

    /**
     * Index 0 falls to the default branch. For getlimits it maps to webService and for the onload
     * handler to limitList, while index 1 maps to getlimitsxhr and i. Ids 3 and 4 have no
     * variables, so null is returned for them.
     */
    public String getParamOrVarName(int index) {
        switch (id) {
            case 1:
                switch (index) {
                    case 1:
                        return "getlimitsxhr";
                    default:
                        return "webService";
                }
            case 2:
                switch (index) {
                    case 1:
                        return "i";
                    default:
                        return "limitList";
                }
            case 3:
                return null;
            case 4:
                return null;
            default:
                return "getlimits";
        }
    }

}
