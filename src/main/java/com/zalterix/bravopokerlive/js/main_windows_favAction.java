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
 * One class backs three script functions, chosen by id: 0 runs the file body, 1 is the favAction
 * constructor and 2 is the DoFavAction closure. Every switch on id below must keep these three in
 * step.
 */
public class main_windows_favAction extends NativeFunction implements Script {

    private main_windows_favAction outerFunction;
    private Object[] extraArgs;
    private int id;

    private static Object runFavAction(main_windows_favAction ftn, Context $cx, Scriptable $top, Scriptable $thisArg, Object[] $args)
    {
        // This activation holds webService and favactionxhr. The DoFavAction closure made below
        // keeps this scope as its parent and reads both names from it on every call.
        Scriptable $scope  = ScriptRuntime.createFunctionActivation(ftn, ftn.getParentScope(), $args);

        ScriptRuntime.enterActivationFunction($cx, $scope);
        try {
            // WebSVC is read once per favAction instance, so a later change to the property only
            // affects instances built afterwards.
            ScriptRuntime.setName(ScriptRuntime.bind($cx, $scope, "webService"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name($cx, $scope, "Titanium"), "App", $cx, $scope), "Properties", $cx, $scope), "getString", $cx, $scope), ScriptRuntime.lastStoredScriptable($cx), "WebSVC", $cx, $scope), $cx, $scope, "webService");
            // Each instance gets one HTTP client, and every DoFavAction call on that instance
            // reuses it.
            ScriptRuntime.setName(ScriptRuntime.bind($cx, $scope, "favactionxhr"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name($cx, $scope, "Titanium"), "Network", $cx, $scope), "createHTTPClient", $cx, $scope), $cx, $scope, "favactionxhr");

            // this.DoFavAction = function(managementID, casinoID, action)
            main_windows_favAction $anon = new main_windows_favAction($scope, $cx, 2);
            $anon.outerFunction = ftn.outerFunction;

            // The closure is stored on $thisArg, so favAction yields a usable object only when
            // called with new, as favIcon does.
            ScriptRuntime.setObjectProp((Object) $thisArg, "DoFavAction", (Object) $anon, $cx);
            return Undefined.instance;
        }
        finally {
            // This runs on normal return and on exceptions alike, so the context's activation
            // stack is always unwound.
            ScriptRuntime.exitActivationFunction($cx);
        }

    }

    private static Object runAnonymous(main_windows_favAction ftn, Context $cx, Scriptable $top, Scriptable $thisArg, Object[] $args)
    {
        Scriptable $scope  = ScriptRuntime.createFunctionActivation(ftn, ftn.getParentScope(), $args);

        ScriptRuntime.enterActivationFunction($cx, $scope);
        try {
            try {
                // The URL is webService with "/service/favaction" appended: a WebSVC value of "S"
                // gives "S/service/favaction".
                OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name($cx, $scope, "favactionxhr"), "open", $cx, $scope), ScriptRuntime.lastStoredScriptable($cx), "POST", ScriptRuntime.add(ScriptRuntime.name($cx, $scope, "webService"), "/service/favaction"), $cx, $scope);
                // The body carries the three DoFavAction arguments by name. An argument left out
                // is sent as undefined.
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name($cx, $scope, "favactionxhr"), "send", $cx, $scope), ScriptRuntime.lastStoredScriptable($cx), ScriptRuntime.newObjectLiteral(new Object[]{"managementID", "casinoID", "action"}, new Object[]{ScriptRuntime.name($cx, $scope, "managementID"), ScriptRuntime.name($cx, $scope, "casinoID"), ScriptRuntime.name($cx, $scope, "action")}, new int[]{0, 0, 0}, $cx, $scope), $cx, $scope);
            }
            catch (JavaScriptException | EvaluatorException | EcmaError e) {
                // Only script errors are caught here; they are logged, not rethrown, while other
                // Java exceptions pass through. When an error is caught, the caller gets
                // undefined.
                Scriptable $catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "e", $cx, $scope), $cx, $scope);
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name($cx, $catchScope, "Ti"), "API", $cx, $catchScope), "error", $cx, $catchScope), ScriptRuntime.lastStoredScriptable($cx), ScriptRuntime.add("Error: ", ScriptRuntime.name($cx, $catchScope, "e")), $cx, $catchScope);
                // Restores the scope chain that enterWith replaced.
                ScriptRuntime.leaveWith($catchScope);
            }
            return Undefined.instance;
        }
        finally {
            ScriptRuntime.exitActivationFunction($cx);
        }

    }

    private static Object runScript(main_windows_favAction ftn, Context $cx, Scriptable $top, Scriptable $thisArg, Object[] $args)
    {
        ScriptRuntime.initScript(ftn, $thisArg, $cx, $top, false);
        main_windows_favAction $anon = new main_windows_favAction($top, $cx, 1);

        $anon.outerFunction = ftn;
        // declares favAction as a function statement in the top scope
        OptRuntime.initFunction($anon, 1, $top, $cx);
        return Undefined.instance;
    }

    public main_windows_favAction()
    {
        this.id = 0;
    }

    public main_windows_favAction(Scriptable scope, Context $cx, int id)
    {
        this.id = id;
        switch (id) {
        case 2:
            initAnonymous($cx, scope);
            return;
        default:
            initFunction($cx, scope);
            return;
        }
    }

    private final void initFunction(Context $cx, Scriptable $scope) {
        initScriptFunction($cx, $scope);
    }

    private final void initAnonymous(Context $cx, Scriptable $scope) {
        initScriptFunction($cx, $scope);
    }

    public static void main(String args[])
    {
        TiScriptRunner.main(new main_windows_favAction(), args);
    }

    @Override
    public final Object call(Context $cx, Scriptable $top, Scriptable $thisArg, Object[] $args)
    {
        // The first entry from Java goes through doTopCall, which sets up the top call and
        // re-enters call.
        if (! ScriptRuntime.hasTopCall($cx)) {
            return ScriptRuntime.doTopCall(this, $cx, $top, $thisArg, $args);
        }

        Object result;
        switch (id) {
        case 1:
            result = runFavAction(this, $cx, $top, $thisArg, $args);
            break;
        case 2:
            result = runAnonymous(this, $cx, $top, $thisArg, $args);
            break;
        default:
            result = runScript(this, $cx, $top, $thisArg, $args);
        }
        return result;
    }

    @Override
    public final Object exec(Context $cx, Scriptable $scope) {
        // Running as a script passes the scope as both top and this, with no arguments.
        return call($cx, $scope, $scope, null);
    }

    @Override
    public String getFunctionName()
    {
        String result;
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
        switch (id) {
        case 1:
            // favAction has no parameters and two locals: webService and favactionxhr.
            result = 2;
            break;
        case 2:
            // DoFavAction has three parameters and no locals.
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
    public boolean getParamOrVarConst(int $index)
    {
        boolean result;
        switch (id) {
        case 1:
            switch ($index) {
            default:
                result = false;
                break;
            }
            break;
        case 2:
            switch ($index) {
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
    public String getParamOrVarName(int $index)
    {
        String result;
        switch (id) {
        case 1:
            // Indexes must follow parameter order: 0 managementID, 1 casinoID, 2 action. Swapping
            // entries swaps which argument lands under which name.
            switch ($index) {
            case 1:
                result = "favactionxhr";
                break;
            default:
                result = "webService";
            }
            break;
        case 2:
            switch ($index) {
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
