/*
 * Fills the current window with a table of game counts fetched over SOAP. The script body takes
 * Titanium.UI.currentWindow as win, includes suds.js, and prepares an empty data1 array. It also
 * builds request parameters from the window's casinoID and creates a SudsClient on a fixed
 * endpoint. It then invokes GetGameCount with an anonymous callback (functionId 1), creates a
 * table view over data1, and adds it to win. The callback reads the response document, pushes one
 * row per GameTracker element into data1, and reassigns tableview.data. The two bodies share win,
 * data1 and tableview by name through the script scope, which is the callback's parent.
 */
package com.zalterix.bravopokerlive.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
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

public class main_windows_detail_soap
        extends NativeFunction
        implements Script
{
    
    private static Object scriptBody(main_windows_detail_soap _funcObj, Context _cx, Scriptable _scope, Scriptable _thisObj, Object[] callArgs)
    {
        // fnScope starts as the script scope. Each catch block reassigns it from leaveWith, which
        // returns the scope that enterWith wrapped, so the lines after the try still resolve names
        // in the script scope.
        Scriptable fnScope = _scope;
        // initScript declares the script's six names (win, data1, url, callparams, suds,
        // tableview) in the scope before any of them is assigned.
        ScriptRuntime.initScript(_funcObj, _thisObj, _cx, _scope, false);
        ScriptRuntime.setName(ScriptRuntime.bind(_cx, fnScope, "win"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, fnScope, "Titanium"), "UI", _cx, fnScope), "currentWindow", _cx, fnScope), _cx, fnScope, "win");
        // suds.js has to be loaded before the SudsClient constructor below is looked up by name.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_cx, fnScope, "Titanium"), "include", _cx, fnScope), ScriptRuntime.lastStoredScriptable(_cx), "suds.js", _cx, fnScope);
        ScriptRuntime.setName(ScriptRuntime.bind(_cx, fnScope, "data1"), ScriptRuntime.newObject(ScriptRuntime.name(_cx, fnScope, "Array"), _cx, fnScope, ScriptRuntime.emptyArgs), _cx, fnScope, "data1");
        ScriptRuntime.setName(ScriptRuntime.bind(_cx, fnScope, "url"), "http://soap-service.example/GetGameCount", _cx, fnScope, "url");
        // CasinoID comes from a casinoID property on the current window and reads as undefined
        // when that property is absent; ManagementID is the fixed string shown.
        ScriptRuntime.setName(ScriptRuntime.bind(_cx, fnScope, "callparams"), ScriptRuntime.newObjectLiteral(new Object[] {
                "ManagementID", "CasinoID"
        }, new Object[] {
                "x", ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, fnScope, "win"), "casinoID", _cx, fnScope)
        }, new int[] {
                0, 0
        }, _cx, fnScope), _cx, fnScope, "callparams");
        // The client takes url as its endpoint and "test" as its target namespace.
        ScriptRuntime.setName(ScriptRuntime.bind(_cx, fnScope, "suds"), ScriptRuntime.newObject(ScriptRuntime.name(_cx, fnScope, "SudsClient"), _cx, fnScope, new Object[] {
                ScriptRuntime.newObjectLiteral(new Object[] {
                        "endpoint", "targetNamespace"
                }, new Object[] {
                        ScriptRuntime.name(_cx, fnScope, "url"), "test"
                }, new int[] {
                        0, 0
                }, _cx, fnScope)
        }), _cx, fnScope, "suds");
        try
        {
            // invoke and its receiver suds are taken as a pair, with lastStoredScriptable read at
            // once.
            Callable invoke = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_cx, fnScope, "suds"), "invoke", _cx, fnScope);
            Scriptable suds = ScriptRuntime.lastStoredScriptable(_cx);
            // The SOAP response is handled by the anonymous callback (id 1).
            main_windows_detail_soap callback = new main_windows_detail_soap(fnScope, _cx, 1);
            // Links the callback to this script instance; its parent scope is already fnScope from
            // the constructor.
            callback.parentScript = _funcObj;
            // The arguments are the operation name, the parameter object and the callback, and the
            // return value of invoke is dropped.
            OptRuntime.callN(invoke, suds, new Object[] {
                    "GetGameCount", ScriptRuntime.name(_cx, fnScope, "callparams"), callback
            }, _cx, fnScope);
        }
        catch(JavaScriptException javascriptexception)
        {
            // Each catch binds "e" in a with-style catch scope, logs "Error: " plus e through
            // Ti.API.error, and leaves that scope. The three blocks differ only in the exception
            // type they catch.
            Scriptable withScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(javascriptexception, null, "e", _cx, fnScope), _cx, fnScope);
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, withScope, "Ti"), "API", _cx, withScope), "error", _cx, withScope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.add("Error: ", ScriptRuntime.name(_cx, withScope, "e")), _cx, withScope);
            fnScope = ScriptRuntime.leaveWith(withScope);
        }
        catch(EvaluatorException evaluatorexception)
        {
            Scriptable withScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(evaluatorexception, null, "e", _cx, fnScope), _cx, fnScope);
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, withScope, "Ti"), "API", _cx, withScope), "error", _cx, withScope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.add("Error: ", ScriptRuntime.name(_cx, withScope, "e")), _cx, withScope);
            fnScope = ScriptRuntime.leaveWith(withScope);
        }
        catch(EcmaError ecmaerror)
        {
            Scriptable withScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ecmaerror, null, "e", _cx, fnScope), _cx, fnScope);
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, withScope, "Ti"), "API", _cx, withScope), "error", _cx, withScope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.add("Error: ", ScriptRuntime.name(_cx, withScope, "e")), _cx, withScope);
            fnScope = ScriptRuntime.leaveWith(withScope);
        }
        // The table is created after the try, so it is built even when invoke throws one of the
        // caught types, and in that case data1 is still empty.
        ScriptRuntime.setName(ScriptRuntime.bind(_cx, fnScope, "tableview"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(_cx, fnScope, "Titanium"), "UI", _cx, fnScope), "createTableView", _cx, fnScope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.newObjectLiteral(new Object[] {
                "data"
        }, new Object[] {
                ScriptRuntime.name(_cx, fnScope, "data1")
        }, new int[] {
                0
        }, _cx, fnScope), _cx, fnScope), _cx, fnScope, "tableview");
        // The script's result is whatever win.add returns.
        return OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_cx, fnScope, "win"), "add", _cx, fnScope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.name(_cx, fnScope, "tableview"), _cx, fnScope);
    }
    // Fills data1 with "name(count)" rows from the GameTracker elements of the response.
    private static Object anonymousBody(main_windows_detail_soap _funcObj, Context _cx, Scriptable _scope, Scriptable _thisObj, Object[] callArgs)
    {
        // No activation object is made here, so name lookups go straight to the parent scope, the
        // script scope. results, i and the other locals are Java variables only.
        Scriptable fnScope = _funcObj.getParentScope();
        // Padding to at least one argument keeps args[0] in range, and a call with no arguments
        // gets undefined as xmlDoc.
        Object args[] = callArgs.length >= 1 ? callArgs : ScriptRuntime.padArguments(callArgs, 1);
        Object xmlDoc = args[0];
        Object results = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(xmlDoc, "documentElement", _cx, fnScope), "getElementsByTagName", _cx, fnScope), ScriptRuntime.lastStoredScriptable(_cx), "ns1:GameTracker", _cx, fnScope);
        // Rows are pushed only when results is truthy and its length is above zero; in either case
        // tableview.data is reassigned below.
        if(ScriptRuntime.toBoolean(results) && ScriptRuntime.cmp_LT(OptRuntime.zeroObj, ScriptRuntime.getObjectProp(results, "length", _cx, fnScope)))
        {
            // i is a boxed script number, and length is read again before each pass.
            for(Double i = OptRuntime.zeroObj; ScriptRuntime.cmp_LT(i, ScriptRuntime.getObjectProp(results, "length", _cx, fnScope));)
            {
                Object result = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(results, "item", _cx, fnScope), ScriptRuntime.lastStoredScriptable(_cx), i, _cx, fnScope);
                Object gameName = ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(result, "getElementsByTagName", _cx, fnScope), ScriptRuntime.lastStoredScriptable(_cx), "ns1:gameName", _cx, fnScope), "item", _cx, fnScope), ScriptRuntime.lastStoredScriptable(_cx), OptRuntime.zeroObj, _cx, fnScope), "text", _cx, fnScope);
                Object gameCount = ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(result, "getElementsByTagName", _cx, fnScope), ScriptRuntime.lastStoredScriptable(_cx), "ns1:gameCount", _cx, fnScope), "item", _cx, fnScope), ScriptRuntime.lastStoredScriptable(_cx), OptRuntime.zeroObj, _cx, fnScope), "text", _cx, fnScope);
                // For example, a gameName text of "Holdem" and a gameCount text of "3" give
                // "Holdem(3)".
                String testtext = ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(gameName, "("), gameCount, _cx), ")");
                // Each row is a plain object with the text as title and hasChild set to false.
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(_cx, fnScope, "data1"), "push", _cx, fnScope), ScriptRuntime.lastStoredScriptable(_cx), ScriptRuntime.newObjectLiteral(new Object[] {
                        "title", "hasChild"
                }, new Object[] {
                        testtext, Boolean.FALSE
                }, new int[] {
                        0, 0
                }, _cx, fnScope), _cx, fnScope);
                // Increments i by converting it to a double, adding 1, and boxing the result
                // again.
                i = OptRuntime.wrapDouble(ScriptRuntime.toNumber(i) + 1.0D);
            }

        }
        // The data property is set after the loop, so the view receives the array with every row
        // pushed in this call.
        ScriptRuntime.setObjectProp(ScriptRuntime.name(_cx, fnScope, "tableview"), "data", ScriptRuntime.name(_cx, fnScope, "data1"), _cx);
        return Undefined.instance;
    }

    public main_windows_detail_soap()
    {
        functionId = 0;
    }

    /**
     * Builds a nested function object, and every id runs initFunction1. scriptBody uses id 1 for
     * the response callback.
     */
    public main_windows_detail_soap(Scriptable scope, Context cx, int id)
    {
        super();
        functionId = id;
        initFunction1(cx, scope);
    }

    private final void initFunction1(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    public static void main(String args[])
    {
        TiScriptRunner.main(new main_windows_detail_soap(), args);
    }

    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // Without an active top call, doTopCall wraps the call and re-enters this method.
        if(!ScriptRuntime.hasTopCall(cx))
            return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        else
            switch(functionId)
            {
            // Id 1 runs the callback, and 0 or any other id runs the script body.
            default:
                return scriptBody(this, cx, scope, thisObj, args);

            case 1:
                return anonymousBody(this, cx, scope, thisObj, args);
            }
    }

    @Override
    public final Object exec(Context cx, Scriptable scope)
    {
        return call(cx, scope, scope, null);
    }

    @Override
    public String getFunctionName()
    {
        switch(functionId)
        {
        default:
            return "";
        }
    }

    @Override
    public int getLanguageVersion()
    {
        return 0;
    }

    @Override
    public int getParamAndVarCount()
    {
        // The callback counts one parameter, xmlDoc, plus six variables, which gives 7; the script
        // counts six variables and no parameters.
        switch(functionId)
        {
        case 1:
            return 7;

        default:
            return 6;
        }
    }

    @Override
    public int getParamCount()
    {
        switch(functionId)
        {
        case 1:
            return 1;

        default:
            return 0;
        }
    }

    @Override
    public boolean getParamOrVarConst(int index)
    {
        // Every slot of both bodies is reported as non-const.
        switch(functionId)
        {
        default:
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
    }

    @Override
    public String getParamOrVarName(int index)
    {
        // Slots follow getParamAndVarCount. For the script, 0 is win and 1 to 5 are data1, url,
        // callparams, suds and tableview. For the callback, 0 is xmlDoc and 1 to 6 are results,
        // testtext, i, result, gameName and gameCount. Slot 0 and any index out of range return
        // the trailing name of each branch.
        switch(functionId)
        {
        default:
            switch(index)
            {
            case 1:
                return "data1";

            case 2:
                return "url";

            case 3:
                return "callparams";

            case 4:
                return "suds";

            case 5:
                return "tableview";
            }
            return "win";

        case 1:
            switch(index)
            {
            case 1:
                return "results";

            case 2:
                return "testtext";

            case 3:
                return "i";

            case 4:
                return "result";

            case 5:
                return "gameName";

            case 6:
                return "gameCount";
            }
            return "xmlDoc";
        }
    }

    /**
     * Set on the callback to the top-level script instance that created it.
     */
    private main_windows_detail_soap parentScript;
    /**
     * Assigned once in a constructor, this value picks both the body that call() runs and the
     * metadata reported above.
     */
    private int functionId;
    private Object regExps[];
}
