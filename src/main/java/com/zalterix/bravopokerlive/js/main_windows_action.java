/*
 * Runs a small Titanium script through Rhino. One class stands for three callables, and the
 * functionId field picks which body call() runs: 0 for the top-level script, 1 for the function
 * "action", and 2 for the anonymous DoAction function. Running the script defines "action" in the
 * given scope. Calling "action" reads the WebSVC app property into webService, creates an HTTP
 * client in actionxhr, and attaches a new DoAction function to its this object. DoAction posts
 * version, action, dev and id to webService plus "/service/action", and logs script errors through
 * Ti.API.error. "action" must therefore run before DoAction, and each call of "action" makes its
 * own client and its own DoAction.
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

public class main_windows_action
    extends NativeFunction
    implements Script
{

    // Body of "action": sets up the HTTP client and exposes DoAction on the caller.
    private static Object actionBody(main_windows_action _funcObj, Context _cx, Scriptable _scope, Scriptable _thisObj, Object[] callArgs)
    {
        // The activation object holds the two declared variables webService and actionxhr (slots 0
        // and 1 in getParamOrVarName for id 1), so these names belong to this call and not to the
        // global scope.
        Scriptable scope = ScriptRuntime.createFunctionActivation(_funcObj, _funcObj.getParentScope(), callArgs);
        // Every enterActivationFunction here is matched by exitActivationFunction in the finally
        // block, so the context's activation chain is restored even when a lookup or call throws.
        ScriptRuntime.enterActivationFunction(_cx, scope);
        try
        {
            // getPropFunctionAndThis stores the Properties object as the receiver, and
            // lastStoredScriptable must be read straight after it, before another lookup replaces
            // it; every call in this class repeats that pairing.
            ScriptRuntime.setName(ScriptRuntime.bind(_cx, scope, "webService"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, scope, "Titanium"), "App", _cx, scope), "Properties", _cx, scope), "getString", _cx, scope), ScriptRuntime.lastStoredScriptable(_cx), "WebSVC", _cx, scope), _cx, scope, "webService");
            ScriptRuntime.setName(ScriptRuntime.bind(_cx, scope, "actionxhr"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, scope, "Titanium"), "Network", _cx, scope), "createHTTPClient", _cx, scope), _cx, scope, "actionxhr");
            // The activation scope becomes DoAction's parent, which is how DoAction later finds
            // actionxhr and webService by name from this very call.
            main_windows_action doAction = new main_windows_action(scope, _cx, 2);
            doAction.parentScript = _funcObj.parentScript;
            // DoAction is stored on the this object of the "action" call, so with obj.action() it
            // becomes obj.DoAction.
            ScriptRuntime.setObjectProp((Object) _thisObj, "DoAction", doAction, _cx);
            return Undefined.instance;
        }
        finally
        {
            ScriptRuntime.exitActivationFunction(_cx);
        }
    }

    // Body of DoAction(version, action, dev, id): posts the action to the web service.
    private static Object anonymousBody(main_windows_action _funcObj, Context _cx, Scriptable _scope, Scriptable _thisObj, Object[] callArgs)
    {
        // The activation holds the four parameters version, action, dev and id, and any argument
        // not passed reads as undefined.
        Scriptable scope = ScriptRuntime.createFunctionActivation(_funcObj, _funcObj.getParentScope(), callArgs);
        ScriptRuntime.enterActivationFunction(_cx, scope);
        try
        {
            // The URL is built with script string concatenation, so an undefined webService gives
            // "undefined/service/action" here instead of an exception.
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_cx, scope, "actionxhr"), "open", _cx, scope), ScriptRuntime.lastStoredScriptable(_cx), "POST", ScriptRuntime.add(ScriptRuntime.name(_cx, scope, "webService"), "/service/action"), _cx, scope);
            // The zeros in the int array mark each literal entry as a plain value property, not a
            // getter or setter.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_cx, scope, "actionxhr"), "send", _cx, scope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.newObjectLiteral(new Object[] {
                "ver", "action", "dev", "id"
            }, new Object[] {
                ScriptRuntime.name(_cx, scope, "version"), ScriptRuntime.name(_cx, scope, "action"), ScriptRuntime.name(_cx, scope, "dev"), ScriptRuntime.name(_cx, scope, "id")
            }, new int[] {
                0, 0, 0, 0
            }, _cx, scope), _cx, scope);
        }
        catch(JavaScriptException javascriptexception)
        {
            // Each catch binds the exception as "e" in a catch scope entered like a with block,
            // logs "Error: " plus e, and then leaves that scope. The three blocks are identical
            // and cover thrown script values, evaluator errors and ECMA errors. Other exception
            // types skip the logging and propagate after the finally block.
            Scriptable enterScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(javascriptexception, null, "e", _cx, scope), _cx, scope);
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, enterScope, "Ti"), "API", _cx, enterScope), "error", _cx, enterScope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.add("Error: ", ScriptRuntime.name(_cx, enterScope, "e")), _cx, enterScope);
            ScriptRuntime.leaveWith(enterScope);
        }
        catch(EvaluatorException evaluatorexception)
        {
            Scriptable enterScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(evaluatorexception, null, "e", _cx, scope), _cx, scope);
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, enterScope, "Ti"), "API", _cx, enterScope), "error", _cx, enterScope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.add("Error: ", ScriptRuntime.name(_cx, enterScope, "e")), _cx, enterScope);
            ScriptRuntime.leaveWith(enterScope);
        }
        catch(EcmaError ecmaerror)
        {
            Scriptable enterScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ecmaerror, null, "e", _cx, scope), _cx, scope);
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, enterScope, "Ti"), "API", _cx, enterScope), "error", _cx, enterScope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.add("Error: ", ScriptRuntime.name(_cx, enterScope, "e")), _cx, enterScope);
            ScriptRuntime.leaveWith(enterScope);
        }
        finally
        {
            ScriptRuntime.exitActivationFunction(_cx);
        }
        // Undefined is returned both after a successful send and after a logged error.
        return Undefined.instance;
    }

    private static Object scriptBody(main_windows_action _funcObj, Context _cx, Scriptable _scope, Scriptable _thisObj, Object[] callArgs)
    {
        ScriptRuntime.initScript(_funcObj, _thisObj, _cx, _scope, false);
        // Creates the "action" function (id 1) with the script scope as its parent.
        main_windows_action actionFunction = new main_windows_action(_scope, _cx, 1);
        actionFunction.parentScript = _funcObj;
        // Type 1 declares it as a function statement, which binds it in the scope under its
        // function name, "action".
        OptRuntime.initFunction(actionFunction, 1, _scope, _cx);
        return Undefined.instance;
    }

    public main_windows_action()
    {
        functionId = 0;
    }

    public main_windows_action(Scriptable scope, Context cx, int id)
    {
        functionId = id;
        // Only id 2 takes its own branch, and every other id, 1 included, goes through
        // initFunction1; both helpers run the same initScriptFunction.
        switch(id)
        {
        default:
            initFunction1(cx, scope);
            break;

        case 2:
            initFunction2(cx, scope);
            break;
        }
    }

    private final void initFunction1(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    private final void initFunction2(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    public static void main(String args[])
    {
        // Hands a new top-level instance (id 0) to TiScriptRunner.
        TiScriptRunner.main(new main_windows_action(), args);
    }

    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // If the context has no active top call, doTopCall sets one up and re-enters call(), so
        // the bodies below always run inside a top call.
        if(!ScriptRuntime.hasTopCall(cx))
            return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        // Ids 1 and 2 pick the function bodies, and 0 or any other id falls through to the script
        // body.
        switch(functionId)
        {
        case 1:
            return actionBody(this, cx, scope, thisObj, args);

        case 2:
            return anonymousBody(this, cx, scope, thisObj, args);
        }
        return scriptBody(this, cx, scope, thisObj, args);
    }

    @Override
    public final Object exec(Context cx, Scriptable scope)
    {
        // Runs the script with the scope serving as both scope and this object, and with null
        // arguments.
        return call(cx, scope, scope, null);
    }

    @Override
    public String getFunctionName()
    {
        // DoAction is anonymous, so id 2 reports an empty name just like the script.
        switch(functionId)
        {
        case 1:
            return "action";

        case 2:
            return "";
        }
        return "";
    }

    @Override
    public int getLanguageVersion()
    {
        return 0;
    }

    @Override
    public int getParamAndVarCount()
    {
        // Id 1 has no parameters and two variables, id 2 has four parameters and no variables, and
        // the script declares the single name "action".
        switch(functionId)
        {
        case 1:
            return 2;

        case 2:
            return 4;
        }
        return 1;
    }

    @Override
    public int getParamCount()
    {
        switch(functionId)
        {
        case 1:
            return 0;

        case 2:
            return 4;
        }
        return 0;
    }

    @Override
    public boolean getParamOrVarConst(int index)
    {
        // Every slot of every id is reported as non-const.
        switch(functionId)
        {
        case 2:
            switch(index)
            {
            default:
                return false;
            }

        case 1:
            switch(index)
            {
            default:
                return false;
            }
        }
        return false;
    }

    @Override
    public String getParamOrVarName(int index)
    {
        // The slot order must agree with getParamAndVarCount. For id 2, slots 0 to 3 are version,
        // action, dev and id. For id 1, slot 0 is webService and slot 1 is actionxhr. Slot 0 and
        // any index out of range fall to the trailing return of each branch.
        switch(functionId)
        {
        case 2:
            switch(index)
            {
            case 1:
                return "action";

            case 2:
                return "dev";

            case 3:
                return "id";
            }
            return "version";

        case 1:
            switch(index)
            {
            case 1:
                return "actionxhr";
            }
            return "webService";
        }
        return "action";
    }

    /**
     * Points each nested function at the top-level script instance and is set whenever a function
     * object is created.
     */
    private main_windows_action parentScript;
    /**
     * Fixed at construction, this value picks both the body that call() runs and the metadata
     * reported below.
     */
    private int functionId;
    private Object regExps[];
}
