/*
 * Runs a JavaScript script and its nested functions inside Rhino, with the numeric functionId
 * choosing which body a given instance executes. Running the script (id 0) defines gamexhrclass
 * (id 1). Calling gamexhrclass reads the service base address from app properties and creates an
 * HTTP client, then attaches onload (id 2) and onerror (id 3) handlers to it and puts a
 * SearchByGameRequest function (id 4) on its this object. SearchByGameRequest POSTs search
 * parameters through that client, and onload turns the JSON reply into a CasinoList array that it
 * broadcasts as an app event. The client and base address live in gamexhrclass's activation, which
 * ids 2 to 4 keep as their parent scope, so gamexhrclass must run before SearchByGameRequest.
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

public class main_windows_getCasinoListByGame
    extends NativeFunction
    implements Script
{

    /**
     * Builds the top-level script instance (id 0), which main passes to the runner and exec then
     * runs.
     */
    public main_windows_getCasinoListByGame()
    {
        functionId = 0;
    }

    /**
     * Every branch ends in the same initScriptFunction call, and id 1 reaches it through default;
     * the id only decides which body call dispatches to. The scope passed in becomes the
     * function's parent scope, which is how nested functions reach their enclosing variables.
     */
    public main_windows_getCasinoListByGame(Scriptable scope, Context cx, int id)
    {
        functionId = id;
        switch(id)
        {
        default:
            initScriptBody(cx, scope);
            break;

        case 2:
            initOnload(cx, scope);
            break;

        case 3:
            initOnerror(cx, scope);
            break;

        case 4:
            initRequest(cx, scope);
            break;
        }
    }

    private final void initScriptBody(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    /**
     * Declares the script's one top-level name, gamexhrclass (see getParamOrVarName's default),
     * then creates the id 1 function. initFunction with type 1 binds that function into scope
     * under its name. The rootScript link lets nested functions point back to this script
     * instance.
     */
    private static Object script(main_windows_getCasinoListByGame function, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        ScriptRuntime.initScript(function, thisObj, cx, scope, false);
        main_windows_getCasinoListByGame gamexhrclassFunction = new main_windows_getCasinoListByGame(scope, cx, 1);
        gamexhrclassFunction.rootScript = function;
        OptRuntime.initFunction(gamexhrclassFunction, 1, scope, cx);
        return Undefined.instance;
    }

    public static void main(String args[])
    {
        TiScriptRunner.main(new main_windows_getCasinoListByGame(), args);
    }

    /**
     * When no top call is active, doTopCall sets one up and calls back into this method, which
     * then takes the dispatch branch. For example, an instance with functionId 4 runs
     * requestSender, and one with functionId 0 runs script.
     */
    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Object rval = !ScriptRuntime.hasTopCall(cx) ? ScriptRuntime.doTopCall(this, cx, scope, thisObj, args) : (switch (functionId) {
            case 1:
                yield gamexhrclass(this, cx, scope, thisObj, args);
            case 2:
                yield onloadHandler(this, cx, scope, thisObj, args);
            case 3:
                yield onerrorHandler(this, cx, scope, thisObj, args);
            case 4:
                yield requestSender(this, cx, scope, thisObj, args);
            default:
                yield script(this, cx, scope, thisObj, args);
        });
        return rval;
    }

    /**
     * Runs the script with the scope serving as both the variable scope and this, and passes no
     * arguments.
     */
    @Override
    public final Object exec(Context cx, Scriptable scope)
    {
        return call(cx, scope, scope, null);
    }

    /**
     * Only id 1 has a name. The handlers and the request function are assigned to properties, so
     * they are anonymous.
     */
    @Override
    public String getFunctionName()
    {
        String result;
        switch(functionId)
        {
            default:
                result = "";
                break;

            case 1:
                result = "gamexhrclass";
                break;

            case 2:
                result = "";
                break;

            case 3:
                result = "";
                break;

            case 4:
                result = "";
                break;
        }
        return result;
    }

    @Override
    public int getLanguageVersion()
    {
        return 0;
    }

    /**
     * Matches the names in getParamOrVarName. Id 4 has six parameters, ids 1 and 2 have two locals
     * each, id 3 has none and the script has one.
     */
    @Override
    public int getParamAndVarCount()
    {
        int result;
        switch(functionId)
        {
        default:
            result = 1;
            break;

        case 1:
            result = 2;
            break;

        case 2:
            result = 2;
            break;

        case 3:
            result = 0;
            break;

        case 4:
            result = 6;
            break;
        }
        return result;
    }

    /**
     * Only id 4 declares parameters, so arguments bind by position. For example,
     * SearchByGameRequest(36.1, -115.2, 25, 1, 5, "holdem") gives lt=36.1, lng=-115.2, miles=25,
     * min=1, max=5 and game="holdem".
     */
    @Override
    public int getParamCount()
    {
        int result;
        switch(functionId)
        {
        default:
        case 1:
        case 2:
        case 3:
            result = 0;
            break;

        case 4:
            result = 6;
            break;
        }
        return result;
    }

    /**
     * Returns false for every id and index, so no parameter or variable is const.
     */
    @Override
    public boolean getParamOrVarConst(int index)
    {
        boolean result;
        switch(functionId)
        {
        case 1:
            switch(index)
            {
            default:
                result = false;
                break;
            }
            break;

        case 2:
            switch(index)
            {
            default:
                result = false;
                break;
            }
            break;

        default:
            result = false;
            break;

        case 4:
            switch(index)
            {
            default:
                result = false;
                break;
            }
            break;
        }
        return result;
    }

    /**
     * Maps an index to its declared name for each id, and the default arm covers index 0. For id
     * 4, index 2 is miles; for id 2, index 1 is i.
     */
    @Override
    public String getParamOrVarName(int index)
    {
        String result;
        switch(functionId)
        {
        default:
            result = "gamexhrclass";
            break;

        case 1:
            switch(index)
            {
            default:
                result = "webService";
                break;

            case 1:
                result = "searchbygamexhr";
                break;
            }
            break;

        case 2:
            switch(index)
            {
            default:
                result = "CasinoList";
                break;

            case 1:
                result = "i";
                break;
            }
            break;

        case 3:
            result = null;
            break;

        case 4:
            switch(index)
            {
            default:
                result = "lt";
                break;

            case 1:
                result = "lng";
                break;

            case 2:
                result = "miles";
                break;

            case 3:
                result = "min";
                break;

            case 4:
                result = "max";
                break;

            case 5:
                result = "game";
                break;
            }
            break;
        }
        return result;
    }

    /**
     * Sets up the shared client and its handlers, publishes SearchByGameRequest, and returns
     * undefined without sending anything.
     */
    private static Object gamexhrclass(main_windows_getCasinoListByGame function, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // webService and searchbygamexhr are declared locals, so they live in this activation. The
        // nested functions built below take it as their parent scope and go on reaching the same
        // client after this call returns.
        Scriptable activation = ScriptRuntime.createFunctionActivation(function, function.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, activation);
        try
        {
            Object[] emptyArgs = ScriptRuntime.emptyArgs;
            // getPropFunctionAndThis stores the receiver on the context, and lastStoredScriptable
            // reads it back on the next line. The pair must stay adjacent or the call gets the
            // wrong this.
            Object getStringFunction = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "App", cx, activation), "Properties", cx, activation), "getString", cx, activation);
            Scriptable getStringThis = ScriptRuntime.lastStoredScriptable(cx);
            // webService holds the string stored under the WebSVC app property. requestSender
            // later appends the endpoint path to it.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "webService"), OptRuntime.call1((org.mozilla.javascript.Callable)getStringFunction, getStringThis, "WebSVC", cx, activation), cx, activation, "webService");
            Object network = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "Network", cx, activation);
            // Creates one client per gamexhrclass call, and every SearchByGameRequest from that
            // call reuses it.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "searchbygamexhr"), OptRuntime.callProp0(network, "createHTTPClient", cx, activation), cx, activation, "searchbygamexhr");
            Object onloadTarget = ScriptRuntime.name(cx, activation, "searchbygamexhr");
            main_windows_getCasinoListByGame onloadFunction = new main_windows_getCasinoListByGame(activation, cx, 2);
            onloadFunction.rootScript = function.rootScript;
            // Each handler instance gets the activation as its scope, so it resolves CasinoList
            // and the other names through this call's variables.
            ScriptRuntime.setObjectProp(onloadTarget, "onload", onloadFunction, cx);
            Object onerrorTarget = ScriptRuntime.name(cx, activation, "searchbygamexhr");
            main_windows_getCasinoListByGame onerrorFunction = new main_windows_getCasinoListByGame(activation, cx, 3);
            onerrorFunction.rootScript = function.rootScript;
            ScriptRuntime.setObjectProp(onerrorTarget, "onerror", onerrorFunction, cx);
            main_windows_getCasinoListByGame requestFunction = new main_windows_getCasinoListByGame(activation, cx, 4);
            requestFunction.rootScript = function.rootScript;
            // The function is set on whatever object gamexhrclass was invoked on, and callers
            // reach the request through that object.
            ScriptRuntime.setObjectProp((Object)thisObj, "SearchByGameRequest", requestFunction, cx);
            return Undefined.instance;
        }
        finally
        {
            // Runs in finally so the context's activation stack stays balanced even when a
            // Titanium call throws.
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    private final void initOnload(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    /**
     * Builds CasinoList from the responseText of its this object and always ends by firing the
     * loaded event, unless something outside the inner try throws.
     */
    private static Object onloadHandler(main_windows_getCasinoListByGame function, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable activation = ScriptRuntime.createFunctionActivation(function, function.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, activation);
        try
        {
            // eq is JavaScript loose equality. When the reply is exactly that text, parsing is
            // skipped and only the event is fired.
            if(!ScriptRuntime.eq(ScriptRuntime.getObjectProp(thisObj, "responseText", cx), "No recent updates"))
            {
                // Starts a fresh empty array on every load, so entries from earlier replies never
                // carry over.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "CasinoList"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, activation), cx, activation, "CasinoList");
                try
                {
                    // A reply that is not JSON throws here and is logged below; the event still fires.
                    Object parseFunction = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "JSON"), "parse", cx, activation);
                    Scriptable parseThis = ScriptRuntime.lastStoredScriptable(cx);
                    // results is not one of this function's declared names, so bind finds its
                    // binding along the scope chain.
                    ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "results"), OptRuntime.call1((org.mozilla.javascript.Callable)parseFunction, parseThis, ScriptRuntime.getObjectProp(thisObj, "responseText", cx), cx, activation), cx, activation, "results");
                    // A falsy parse result, such as null, leaves CasinoList empty, and the event
                    // still fires with [].
                    if(ScriptRuntime.toBoolean(ScriptRuntime.name(cx, activation, "results")))
                    {
                        Object resultsLength = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "results"), "length", cx, activation);
                        // Checks 0 < length, so an empty reply array pushes nothing.
                        if(ScriptRuntime.cmp_LT(OptRuntime.zeroObj, resultsLength))
                        {
                            // Only the first element is checked for MSG. When it has one, a single
                            // {MSG} entry is pushed and the remaining elements are ignored.
                            if(ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), OptRuntime.zeroObj, cx, activation), "MSG", cx)))
                            {
                                // The service answered with a message instead of casinos
                                Object pushFunction = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "CasinoList"), "push", cx, activation);
                                Scriptable pushThis = ScriptRuntime.lastStoredScriptable(cx);
                                Object messageEntry = ScriptRuntime.newObjectLiteral(new Object[] {
                                    "MSG"
                                }, new Object[] {
                                    ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), OptRuntime.zeroObj, cx, activation), "MSG", cx, activation)
                                }, new int[] {
                                    0
                                }, cx, activation);
                                OptRuntime.call1((org.mozilla.javascript.Callable)pushFunction, pushThis, messageEntry, cx, activation);
                            } else
                            {
                                // i is a declared local of this handler, and the loop re-reads
                                // results.length on every pass.
                                ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "i"), OptRuntime.zeroObj, cx, activation, "i");
                                while(ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, activation, "i"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "results"), "length", cx, activation)))
                                {
                                    // An element is kept only when both casinoID and managementID
                                    // are truthy. For [{casinoID:5, managementID:2}, {casinoID:0,
                                    // managementID:3}], only the first is pushed, because 0 is
                                    // falsy.
                                    if(ScriptRuntime.toBoolean(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "casinoID", cx, activation)))
                                        if(ScriptRuntime.toBoolean(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "managementID", cx, activation)))
                                        {
                                            Object pushFunction = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "CasinoList"), "push", cx, activation);
                                            Scriptable pushThis = ScriptRuntime.lastStoredScriptable(cx);
                                            // Copies these seven fields into a new object, and any
                                            // field the element lacks comes out as undefined.
                                            Object casinoEntry = ScriptRuntime.newObjectLiteral(new Object[] {
                                                "distance", "description", "casinoID", "managementID", "lat", "lng", "shortName"
                                            }, new Object[] {
                                                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "distance", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "description", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "casinoID", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "managementID", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "lat", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "lng", cx, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "shortName", cx, activation)
                                            }, new int[] {
                                                0, 0, 0, 0, 0, 0, 0
                                            }, cx, activation);
                                            OptRuntime.call1((org.mozilla.javascript.Callable)pushFunction, pushThis, casinoEntry, cx, activation);
                                        }
                                    // Flag 2 makes this a postfix increment, i++.
                                    ScriptRuntime.nameIncrDecr(activation, "i", cx, 2);
                                }
                            }
                        }
                    }
                }
                catch(JavaScriptException | EvaluatorException | EcmaError e)
                {
                    // Binds the caught error as e in a catch scope layered over the activation.
                    // The log text is "Error: " joined with e's string form.
                    Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "e", cx, activation), cx, activation);
                    org.mozilla.javascript.Callable errorFunction = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, catchScope, "Ti"), "API", cx, catchScope), "error", cx, catchScope);
                    Scriptable errorThis = ScriptRuntime.lastStoredScriptable(cx);
                    Object errorMessage = ScriptRuntime.add("Error: ", ScriptRuntime.name(cx, catchScope, "e"));
                    OptRuntime.call1(errorFunction, errorThis, errorMessage, cx, catchScope);
                    // Restores the activation as the scope, so the fireEvent code below resolves
                    // names in the function's own scope.
                    activation = ScriptRuntime.leaveWith(catchScope);
                }
            }
            Object fireEventFunction = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "App", cx, activation), "fireEvent", cx, activation);
            Scriptable fireEventThis = ScriptRuntime.lastStoredScriptable(cx);
            // Listeners receive the array as the event's dict property. It may be empty, hold one
            // MSG entry, or hold casino entries.
            Object eventName = "web:casinolistbyid.loaded";
            Object eventData = ScriptRuntime.newObjectLiteral(new Object[] {
                "dict"
            }, new Object[] {
                ScriptRuntime.name(cx, activation, "CasinoList")
            }, new int[] {
                0
            }, cx, activation);
            OptRuntime.call2((org.mozilla.javascript.Callable)fireEventFunction, fireEventThis, eventName, eventData, cx, activation);
            return Undefined.instance;
        }
        finally
        {
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    private final void initOnerror(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    /**
     * Logs a fixed info message and returns undefined. It fires no event, so listeners of the
     * loaded event hear nothing when a request fails.
     */
    private static Object onerrorHandler(main_windows_getCasinoListByGame function, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // This body declares no locals, so it uses the parent scope directly instead of creating
        // an activation.
        Scriptable parentScope = function.getParentScope();
        Object infoFunction = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "API", cx, parentScope), "info", cx, parentScope);
        Scriptable infoThis = ScriptRuntime.lastStoredScriptable(cx);
        Object message = "in utf-8 error for GET";
        OptRuntime.call1((org.mozilla.javascript.Callable)infoFunction, infoThis, message, cx, parentScope);
        Object result = Undefined.instance;
        return result;
    }

    private final void initRequest(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    /**
     * Opens a POST on the shared client and sends the parameters. The reply arrives later through
     * the onload handler, and this function always returns undefined.
     */
    private static Object requestSender(main_windows_getCasinoListByGame function, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable activation = ScriptRuntime.createFunctionActivation(function, function.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, activation);
        try
        {
            try
            {
            Object openFunction = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "searchbygamexhr"), "open", cx, activation);
            Scriptable openThis = ScriptRuntime.lastStoredScriptable(cx);
            Object method = "POST";
            Object url = ScriptRuntime.add(ScriptRuntime.name(cx, activation, "webService"), "/service/getcasinolistbygame");
            OptRuntime.call2((org.mozilla.javascript.Callable)openFunction, openThis, method, url, cx, activation);
            Object sendFunction = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "searchbygamexhr"), "send", cx, activation);
            Scriptable sendThis = ScriptRuntime.lastStoredScriptable(cx);
            // The body keys differ from the parameter names: lt goes out as lat, lng as lon, miles
            // as mile and game as desc. For example, game="holdem" is sent as desc: "holdem".
            Object requestBody = ScriptRuntime.newObjectLiteral(new Object[] {
                "lat", "lon", "mile", "min", "max", "desc"
            }, new Object[] {
                ScriptRuntime.name(cx, activation, "lt"), ScriptRuntime.name(cx, activation, "lng"), ScriptRuntime.name(cx, activation, "miles"), ScriptRuntime.name(cx, activation, "min"), ScriptRuntime.name(cx, activation, "max"), ScriptRuntime.name(cx, activation, "game")
            }, new int[] {
                0, 0, 0, 0, 0, 0
            }, cx, activation);
            OptRuntime.call1((org.mozilla.javascript.Callable)sendFunction, sendThis, requestBody, cx, activation);
            }
            catch(JavaScriptException | EvaluatorException | EcmaError e)
            {
            Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "e", cx, activation), cx, activation);
            org.mozilla.javascript.Callable errorFunction = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, catchScope, "Ti"), "API", cx, catchScope), "error", cx, catchScope);
            Scriptable errorThis = ScriptRuntime.lastStoredScriptable(cx);
            Object errorMessage = ScriptRuntime.add("Error: ", ScriptRuntime.name(cx, catchScope, "e"));
            OptRuntime.call1(errorFunction, errorThis, errorMessage, cx, catchScope);
            // The result of leaveWith is dropped here, and nothing after this line uses the scope
            // again.
            ScriptRuntime.leaveWith(catchScope);
            }
            return Undefined.instance;
        }
        finally
        {
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * Selects the body that call runs: 0 is the script, 1 is gamexhrclass, 2 is onload, 3 is
     * onerror and 4 is the request sender.
     */
    private int functionId;
    /**
     * Points to the top-level script instance. script sets it on gamexhrclass, and gamexhrclass
     * passes it on to each nested function it creates.
     */
    private main_windows_getCasinoListByGame rootScript;
    private Object cachedArgs[];
}
