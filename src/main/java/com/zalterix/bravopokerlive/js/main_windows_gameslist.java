/*
 * Fetches game counts over HTTP and shows one row per game in a table in the current Titanium
 * window. One class acts as three Rhino functions, chosen by `id`: the script (0), the HTTP
 * `onload` handler (1) and the `onerror` handler (2). The script binds `win`, an empty array
 * `data1`, an HTTP client `xhr` with both handlers, and a table view over `data1`; it sends the
 * request before it creates the table. `onload` parses the reply, appends rows to `data1` and
 * writes the array back to `tableview.data`. It finds `data1` and `tableview` through the script's
 * scope, so it relies on the script having bound them; `onerror` only logs.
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

public class main_windows_gameslist extends NativeFunction
    implements Script
{

    /**
     * Sets up the data array and HTTP client, sends the request, then builds the table and adds it
     * to the window, returning the result of `win.add`.
     */
    private static Object script0(main_windows_gameslist fn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        ScriptRuntime.initScript(fn, thisObj, cx, scope, false);
        Object name;
        name = Undefined.instance;
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "win"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), cx, scope, "win");
        // Constructs `data1` with the global `Array` constructor and no arguments, giving an empty
        // array that both the table and `onload` use.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "data1"), ScriptRuntime.newObject(ScriptRuntime.name(cx, scope, "Array"), cx, scope, ScriptRuntime.emptyArgs), cx, scope, "data1");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "xhr"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Network", cx, scope), "createHTTPClient", cx, scope), cx, scope, "xhr");
        // handlers are this class instantiated with function ids 1 (onload) and 2 (onerror)
        Object xhr = ScriptRuntime.name(cx, scope, "xhr");
        main_windows_gameslist onloadHandler = new main_windows_gameslist(scope, cx, 1);
        onloadHandler.parent = fn;
        // Both handlers are assigned before `open` and `send`, so they are in place when the
        // request starts.
        ScriptRuntime.setObjectProp(xhr, "onload", onloadHandler, cx);
        Object xhrForError = ScriptRuntime.name(cx, scope, "xhr");
        main_windows_gameslist onerrorHandler = new main_windows_gameslist(scope, cx, 2);
        onerrorHandler.parent = fn;
        ScriptRuntime.setObjectProp(xhrForError, "onerror", onerrorHandler, cx);
        // Opens a GET request to a fixed server path.
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "xhr"), "open", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "GET", "http://gameserver.example/test", cx, scope);
        // Sends an object literal with a single `casino` field as the request body.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "xhr"), "send", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
            "casino"
        }, new Object[] {
            "GGAM|x|gamecount"
        }, new int[] {
            0
        }, cx, scope), cx, scope);
        // The table is created over whatever `data1` holds at this moment.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "tableview"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
            "data"
        }, new Object[] {
            ScriptRuntime.name(cx, scope, "data1")
        }, new int[] {
            0
        }, cx, scope), cx, scope), cx, scope, "tableview");
        return OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "win"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "tableview"), cx, scope);
    }

    /**
     * `onload` handler (id 1). It runs with its own activation object holding `testtext`, `i`,
     * `gameName` and `gameCount`, and reads the reply through `this`, the HTTP client.
     */
    private static Object anonymous1(main_windows_gameslist fn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // The activation's parent is the scope stored at construction, so names it does not
        // declare, such as `data1`, `tableview`, `Ti` and `JSON`, are looked up in the script's
        // scope.
        Scriptable activation = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
        // Pushed here and popped in the `finally` below, so the context is restored even when
        // something throws.
        ScriptRuntime.enterActivationFunction(cx, activation);
        try
        {
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "API", cx, activation), "info", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "in utf-8 onload for GET", cx, activation);
            try
            {
                // "this" is the HTTP client, so the body is read from its responseText. A reply
                // that is not JSON throws here and is logged as "Error:" below.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "results"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "JSON"), "parse", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(thisObj, "responseText", cx), cx, activation), cx, activation, "results");
                // `results` is not among the four declared locals, so `bind` looks for it beyond
                // the activation.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "testtext"), "", cx, activation, "testtext");
                // A null or undefined parse result skips row building; `tableview.data` is still
                // reassigned below.
                if(ScriptRuntime.toBoolean(ScriptRuntime.name(cx, activation, "results")))
                {
                    Object length = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "results"), "length", cx, activation);
                    // `0 < length` fails for an empty array and also for an object with no
                    // `length` (`undefined` compares false), so such replies add no rows.
                    if(ScriptRuntime.cmp_LT(OptRuntime.zeroObj, length))
                    {
                        ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "i"), OptRuntime.zeroObj, cx, activation, "i");
                        // one row "gameName(gameCount)" per result
                        while(ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, activation, "i"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "results"), "length", cx, activation)))
                        {
                            // Each entry supplies `gamename` and `gamecount`; a missing field
                            // comes back `undefined` and is concatenated as such.
                            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "gameName"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "gamename", cx, activation), cx, activation, "gameName");
                            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "gameCount"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "gamecount", cx, activation), cx, activation, "gameCount");
                            // `add` concatenates once either side is a string, for example
                            // `gamename` "Holdem" and `gamecount` 3 give "Holdem(3)".
                            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "testtext"), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, activation, "gameName"), "("), ScriptRuntime.name(cx, activation, "gameCount"), cx), ")"), cx, activation, "testtext");
                            // Appends a row with that title and no child indicator; `data1` is
                            // never emptied here, so rows from earlier loads stay ahead of the new
                            // ones.
                            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "data1"), "push", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                                "title", "hasChild"
                            }, new Object[] {
                                ScriptRuntime.name(cx, activation, "testtext"), Boolean.FALSE
                            }, new int[] {
                                0, 0
                            }, cx, activation), cx, activation);
                            // i++
                            ScriptRuntime.nameIncrDecr(activation, "i", cx, 2);
                        }
                    }
                }
                // Assigns the filled array back to the table's `data` property so the table takes
                // on the appended rows.
                ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "tableview"), "data", ScriptRuntime.name(cx, activation, "data1"), cx);
            }
            catch(JavaScriptException | EvaluatorException | EcmaError e)
            {
                // Wraps the caught Java exception as the script value `e` in a new scope, which is
                // pushed for the logging call and popped by `leaveWith`.
                Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "e", cx, activation), cx, activation);
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, catchScope, "Ti"), "API", cx, catchScope), "error", cx, catchScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("Error: ", ScriptRuntime.name(cx, catchScope, "e")), cx, catchScope);
                ScriptRuntime.leaveWith(catchScope);
            }
            // Returns `undefined` whether parsing succeeded or was caught and logged.
            return Undefined.instance;
        }
        finally
        {
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * `onerror` handler (id 2): it only logs and leaves the table untouched, resolving `Ti`
     * through the scope stored at construction.
     */
    private static Object anonymous2(main_windows_gameslist fn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable parent = fn.getParentScope();
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parent, "Ti"), "API", cx, parent), "info", cx, parent), ScriptRuntime.lastStoredScriptable(cx), "in utf-8 error for GET", cx, parent);
        return Undefined.instance;
    }

    public main_windows_gameslist()
    {
        id = 0;
    }

    /**
     * Each id calls `initScriptFunction` with the given scope, so the handlers share the script's
     * scope as their parent; `init1` and `init2` do the same thing.
     */
    public main_windows_gameslist(Scriptable scope, Context cx, int initId)
    {
        id = initId;
        switch(id)
        {
        case 2:
            init2(cx, scope);
            break;

        case 1:
            init1(cx, scope);
            break;

        default:
            init1(cx, scope);
            break;
        }
    }

    private final void init1(Context cx, Scriptable parent)
    {
        initScriptFunction(cx, parent);
    }

    private final void init2(Context cx, Scriptable parent)
    {
        initScriptFunction(cx, parent);
    }

    public static void main(String args[])
    {
        TiScriptRunner.main(new main_windows_gameslist(), args);
    }

    /**
     * Creates a top call if none is active, then dispatches to the body chosen by `id`.
     */
    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObject, Object args[])
    {
        if(!ScriptRuntime.hasTopCall(cx))
            return ScriptRuntime.doTopCall(this, cx, scope, thisObject, args);
        // id selects the compiled body: 0 is the script, 1 onload, 2 onerror
        switch(id)
        {
        case 1:
            return anonymous1(this, cx, scope, thisObject, args);

        case 2:
            return anonymous2(this, cx, scope, thisObject, args);

        default:
            return script0(this, cx, scope, thisObject, args);
        }
    }

    @Override
    public final Object exec(Context cx, Scriptable scope)
    {
        // Runs as a script with the scope also serving as `this` and no argument array.
        return call(cx, scope, scope, null);
    }

    @Override
    public String getFunctionName()
    {
        switch(id)
        {
        case 2:
            return "";

        case 1:
            return "";

        case 0:
            return "";
        }
        return "";
    }

    @Override
    public int getLanguageVersion()
    {
        switch(id)
        {
        case 2:
            return 0;

        case 1:
            return 0;

        case 0:
            return 0;
        }
        return 0;
    }

    @Override
    public int getParamAndVarCount()
    {
        switch(id)
        {
        default:
            return 4;

        case 2:
            return 0;

        case 1:
            return 4;

        case 0:
            return 4;
        }
    }

    @Override
    public int getParamCount()
    {
        switch(id)
        {
        default:
            return 0;

        case 2:
            return 0;

        case 1:
            return 0;

        case 0:
            return 0;
        }
    }

    @Override
    public boolean getParamOrVarConst(int index)
    {
        switch(id)
        {
        default:
            switch(index)
            {
            default:
                return false;
            }

        case 2:
            break;

        case 1:
            switch(index)
            {
            default:
                return false;
            }

        case 0:
            break;
        }
        switch(index)
        {
        default:
            return false;
        }
    }

    @Override
    public String getParamOrVarName(int index)
    {
        switch(id)
        {
        default:
            switch(index)
            {
            default:
                return "win";

            case 1:
                return "data1";

            case 2:
                return "xhr";

            case 3:
                return "tableview";
            }

        case 2:
            return null;

        case 1:
            switch(index)
            {
            default:
                return "testtext";

            case 1:
                return "i";

            case 2:
                return "gameName";

            case 3:
                return "gameCount";
            }
        }
    }

    /**
     * Set on handler instances to the script object that created them.
     */
    private main_windows_gameslist parent;
    private Object reserved[];
    /**
     * Chooses the body `call` runs and the metadata the getters report: 0 script, 1 `onload`, 2
     * `onerror`.
     */
    private int id;
}
