/*
 * Defines a JavaScript function favAction and the closure it installs, both held in one Rhino
 * NativeFunction subclass whose id field picks the body: 0 is the script, 1 is favAction and 2 is
 * the anonymous DoFavAction. Running the script only declares favAction in the top scope. Calling
 * favAction reads the base URL from the app property WebSVC, creates an HTTP client, and stores a
 * DoFavAction closure on this. DoFavAction posts managementID, casinoID and action to
 * /service/favaction through that client. It finds webService and favactionxhr through the
 * favAction activation, so each favAction object keeps its own URL and client.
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

public class main_windows_favAction extends NativeFunction implements Script {

    /**
     * Links each nested function back to the script-level instance; favAction passes its own link
     * on to the DoFavAction it creates.
     */
    private main_windows_favAction outerFunction;
    /**
     * Selects which JavaScript body call() runs and what the metadata getters report: 0 script, 1
     * favAction, 2 DoFavAction. The no-argument constructor leaves it at 0.
     */
    private int id;

    private static Object runFavAction(main_windows_favAction fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // This activation holds favAction's locals webService and favactionxhr and becomes the
        // parent scope of the DoFavAction closure made below.
        Scriptable activation = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);

        // Entering the activation makes it the current scope for the name lookups that follow; the
        // finally block exits it even if a property read or call throws.
        ScriptRuntime.enterActivationFunction(cx, activation);
        try {
            // webService = Titanium.App.Properties.getString("WebSVC"). Binding against the
            // activation puts the value in the local, not in a global.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "webService"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "App", cx, activation), "Properties", cx, activation), "getString", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "WebSVC", cx, activation), cx, activation, "webService");
            // favactionxhr = Titanium.Network.createHTTPClient(). A new client is made on each
            // favAction call.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "favactionxhr"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "Network", cx, activation), "createHTTPClient", cx, activation), cx, activation, "favactionxhr");

            // this.DoFavAction = function(managementID, casinoID, action)
            main_windows_favAction doFavAction = new main_windows_favAction(activation, cx, 2);
            doFavAction.outerFunction = fn.outerFunction;

            // The closure is stored on thisObj, so favAction yields a usable object only when
            // called with new, as favIcon does.
            ScriptRuntime.setObjectProp((Object) thisObj, "DoFavAction", doFavAction, cx);
            // favAction has no return value, so under new the runtime hands back thisObj with
            // DoFavAction set on it.
            return Undefined.instance;
        }
        finally {
            ScriptRuntime.exitActivationFunction(cx);
        }

    }

    private static Object runAnonymous(main_windows_favAction fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // The parent scope is the favAction activation captured at construction, so webService and
        // favactionxhr below resolve to that call's values. The three arguments fill managementID,
        // casinoID and action.
        Scriptable activation = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);

        ScriptRuntime.enterActivationFunction(cx, activation);
        try {
            try {
                // favactionxhr.open("POST", webService + "/service/favaction"). For example, a
                // webService of "base" gives "base/service/favaction".
                OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "favactionxhr"), "open", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "POST", ScriptRuntime.add(ScriptRuntime.name(cx, activation, "webService"), "/service/favaction"), cx, activation);
                // favactionxhr.send({managementID, casinoID, action}), with each field read from
                // this function's own parameters.
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "favactionxhr"), "send", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"managementID", "casinoID", "action"}, new Object[]{ScriptRuntime.name(cx, activation, "managementID"), ScriptRuntime.name(cx, activation, "casinoID"), ScriptRuntime.name(cx, activation, "action")}, new int[]{0, 0, 0}, cx, activation), cx, activation);
            }
            catch (JavaScriptException | EvaluatorException | EcmaError e) {
                // Errors of the three caught types from open or send are handled here. A catch
                // scope that binds e is pushed with enterWith, Ti.API.error logs "Error: " plus e,
                // and leaveWith pops the scope. The function still returns undefined.
                Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "e", cx, activation), cx, activation);
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, catchScope, "Ti"), "API", cx, catchScope), "error", cx, catchScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("Error: ", ScriptRuntime.name(cx, catchScope, "e")), cx, catchScope);
                ScriptRuntime.leaveWith(catchScope);
            }
            return Undefined.instance;
        }
        finally {
            ScriptRuntime.exitActivationFunction(cx);
        }

    }

    private static Object runScript(main_windows_favAction fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // initScript registers the script's top-level declarations in scope before the body runs.
        ScriptRuntime.initScript(fn, thisObj, cx, scope, false);
        main_windows_favAction favAction = new main_windows_favAction(scope, cx, 1);

        // Only favAction (id 1) is made here; DoFavAction instances come from each favAction call.
        favAction.outerFunction = fn;
        // declares favAction as a function statement in the top scope
        OptRuntime.initFunction(favAction, 1, scope, cx);
        return Undefined.instance;
    }

    /**
     * Script instance with id 0, used by main to run the whole script.
     */
    public main_windows_favAction()
    {
        this.id = 0;
    }

    /**
     * Every id ends in initScriptFunction, which makes scope the new function's parent. Id 2 takes
     * a separate init method that does the same.
     */
    public main_windows_favAction(Scriptable scope, Context cx, int id)
    {
        this.id = id;
        switch (id) {
        case 2:
            initAnonymous(cx, scope);
            return;
        default:
            initFunction(cx, scope);
            return;
        }
    }

    private final void initFunction(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    private final void initAnonymous(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    public static void main(String args[])
    {
        // Runs the script as a standalone program through TiScriptRunner.
        TiScriptRunner.main(new main_windows_favAction(), args);
    }

    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // The first entry on a Context with no top-level call goes through doTopCall, which sets
        // one up and calls back into this method.
        if (! ScriptRuntime.hasTopCall(cx)) {
            return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }

        Object result;
        // Any id other than 1 or 2 runs the script body.
        switch (id) {
        case 1:
            result = runFavAction(this, cx, scope, thisObj, args);
            break;
        case 2:
            result = runAnonymous(this, cx, scope, thisObj, args);
            break;
        default:
            result = runScript(this, cx, scope, thisObj, args);
        }
        return result;
    }

    @Override
    public final Object exec(Context cx, Scriptable scope) {
        // Runs with scope as both scope and this, and with null arguments, which runScript never
        // reads.
        return call(cx, scope, scope, null);
    }

    @Override
    public String getFunctionName()
    {
        String result;
        // Only favAction has a name; the script and the DoFavAction closure report an empty
        // string.
        switch (id) {
        case 1:
            result = "favAction";
            break;
        case 2:
            result = "";
            break;
        default:
            result = "";
        }

        return result;
    }

    @Override
    public int getLanguageVersion()
    {
        return 0;
    }

    @Override
    public int getParamAndVarCount()
    {
        int result;
        // favAction has no parameters and two locals; DoFavAction has three parameters; the script
        // has one top-level name.
        switch (id) {
        case 1:
            result = 2;
            break;
        case 2:
            result = 3;
            break;
        default:
            result = 1;
        }

        return result;
    }

    @Override
    public int getParamCount()
    {
        int result;
        switch (id) {
        case 1:
            result = 0;
            break;
        case 2:
            result = 3;
            break;
        default:
            result = 0;
        }

        return result;
    }

    @Override
    public boolean getParamOrVarConst(int index)
    {
        boolean result;
        // No parameter or local of any body is const.
        switch (id) {
        case 1:
            switch (index) {
            default:
                result = false;
                break;
            }
            break;
        case 2:
            switch (index) {
            default:
                result = false;
                break;
            }
            break;
        default:
            result = false;
        }

        return result;
    }

    @Override
    public String getParamOrVarName(int index)
    {
        String result;
        // For id 1, index 0 is webService and index 1 is favactionxhr. For id 2, the indexes 0, 1
        // and 2 are managementID, casinoID and action. An out-of-range index falls to the default
        // name.
        switch (id) {
        case 1:
            switch (index) {
            case 1:
                result = "favactionxhr";
                break;
            default:
                result = "webService";
            }
            break;
        case 2:
            switch (index) {
            case 1:
                result = "casinoID";
                break;
            case 2:
                result = "action";
                break;
            default:
                result = "managementID";
            }
            break;
        default:
            result = "favAction";
        }

        return result;
    }

}
