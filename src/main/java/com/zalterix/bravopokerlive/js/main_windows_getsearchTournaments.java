/*
 * Implements, as a Rhino script, a tournament search client for a Titanium app. The script body
 * declares tournsearchxhrclass, which reads the WebSVC app property, makes one HTTP client,
 * attaches load and error handlers to it and puts SearchByTournRequest on its this object. Every
 * JavaScript function is an instance of this one class; the firstLine id chosen at construction
 * picks which static run method call() dispatches to and which names, counts and arities the
 * metadata methods report. SearchByTournRequest formats the date through getCalendarDate and posts
 * the search, and the load handler turns the JSON reply into a casino list and fires
 * web:casinolistbytourn.loaded with it. Nested functions see webService and tournsearchxhr because
 * they are created with tournsearchxhrclass's activation as parent scope, so SearchByTournRequest
 * exists only after tournsearchxhrclass has run.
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
 * Serves both as the Script whose exec runs the top-level body and as the NativeFunction for each
 * nested function. Ids 1 to 5 are tournsearchxhrclass, the load handler, the error handler,
 * getCalendarDate and SearchByTournRequest.
 */
public class main_windows_getsearchTournaments extends NativeFunction implements Script {
    /**
     * Length passed to the Array constructor in getCalendarDate; slots 0 to 11 are then filled
     * with "01" to "12".
     */
    private static Integer ARRAY_LENGTH = new Integer(13);
    /**
     * Boxed array indices, used alongside OptRuntime's zero and one constants, to fill the month
     * slots; index n holds the two-digit month n + 1.
     */
    private static Integer MONTH_INDEX_2 = new Integer(2);
    private static Integer MONTH_INDEX_3 = new Integer(3);
    private static Integer MONTH_INDEX_4 = new Integer(4);
    private static Integer MONTH_INDEX_5 = new Integer(5);
    private static Integer MONTH_INDEX_6 = new Integer(6);
    private static Integer MONTH_INDEX_7 = new Integer(7);
    private static Integer MONTH_INDEX_8 = new Integer(8);
    private static Integer MONTH_INDEX_9 = new Integer(9);
    private static Integer MONTH_INDEX_10 = new Integer(10);
    private static Integer MONTH_INDEX_11 = new Integer(11);
    /**
     * In getCalendarDate a year below this gets CENTURY_BASE added, so 114 becomes 2014, while
     * 2014 is kept as is.
     */
    private static Integer YEAR_THRESHOLD = new Integer(2000);
    private static Integer CENTURY_BASE = new Integer(1900);
    /**
     * Top-level script instance shared by every nested function; runScript sets it to itself on id
     * 1, and each function copies it to the functions it creates.
     */
    private main_windows_getsearchTournaments parentScript;
    private Object[] objectCache;
    // Index of the compiled function this instance runs (0 is the script itself)
    private int firstLine;

    /**
     * Names reported per id; the two handlers and SearchByTournRequest are anonymous function
     * values, so they report an empty name.
     */
    @Override
    public String getFunctionName() {
        String name;
        switch (this.firstLine) {
            case 2: {
                name = "";
                break;
            }
            case 3: {
                name = "";
                break;
            }
            case 4: {
                name = "getCalendarDate";
                break;
            }
            case 5: {
                name = "";
                break;
            }
            case 1: {
                name = "tournsearchxhrclass";
                break;
            }
            default: {
                name = "";
            }
        }
        return name;
    }

    /**
     * Declared parameter count per id: 6 for SearchByTournRequest (lt, lng, miles, date, operator,
     * buyin), 1 for getCalendarDate and 0 for the rest.
     */
    @Override
    public int getParamCount() {
        int count;
        switch (this.firstLine) {
            case 2: {
                count = 0;
                break;
            }
            case 3: {
                count = 0;
                break;
            }
            case 4: {
                count = 1;
                break;
            }
            case 5: {
                count = 6;
                break;
            }
            case 1: {
                count = 0;
                break;
            }
            default: {
                count = 0;
            }
        }
        return count;
    }

    /**
     * Total parameters plus locals the activation reserves per id; tournsearchxhrclass, for
     * example, reserves 3 slots for webService, tournsearchxhr and getCalendarDate.
     */
    @Override
    public int getParamAndVarCount() {
        int count;
        switch (this.firstLine) {
            case 2: {
                count = 2;
                break;
            }
            case 3: {
                count = 0;
                break;
            }
            case 4: {
                count = 7;
                break;
            }
            case 5: {
                count = 7;
                break;
            }
            case 1: {
                count = 3;
                break;
            }
            default: {
                count = 1;
            }
        }
        return count;
    }

    /**
     * Maps a slot index to its name, parameters first in declaration order, so for id 5 index 0 is
     * lt. Arguments bind to these names by position in the activation, so renaming or reordering
     * here changes which argument each name receives.
     */
    @Override
    public String getParamOrVarName(int index) {
        String name;
        switch (this.firstLine) {
            case 2: {
                switch (index) {
                    case 1: {
                        name = "i";
                        break;
                    }
                    default: {
                        name = "CasinoList";
                    }
                }
                break;
            }
            case 3: {
                name = null;
                break;
            }
            case 4: {
                switch (index) {
                    case 1: {
                        name = "months";
                        break;
                    }
                    case 2: {
                        name = "monthnumber";
                        break;
                    }
                    case 3: {
                        name = "monthname";
                        break;
                    }
                    case 4: {
                        name = "monthday";
                        break;
                    }
                    case 5: {
                        name = "year";
                        break;
                    }
                    case 6: {
                        name = "dateString";
                        break;
                    }
                    default: {
                        name = "d";
                    }
                }
                break;
            }
            case 5: {
                switch (index) {
                    case 1: {
                        name = "lng";
                        break;
                    }
                    case 2: {
                        name = "miles";
                        break;
                    }
                    case 3: {
                        name = "date";
                        break;
                    }
                    case 4: {
                        name = "operator";
                        break;
                    }
                    case 5: {
                        name = "buyin";
                        break;
                    }
                    case 6: {
                        name = "dateString";
                        break;
                    }
                    default: {
                        name = "lt";
                        break;
                    }
                }
                break;
            }
            case 1: {
                switch (index) {
                    case 1: {
                        name = "tournsearchxhr";
                        break;
                    }
                    case 2: {
                        name = "getCalendarDate";
                        break;
                    }
                    default: {
                        name = "webService";
                    }
                }
                break;
            }
            default: {
                name = "tournsearchxhrclass";
            }
        }
        return name;
    }

    /**
     * Every slot for every id is reported as non-const, so all of these names can be reassigned.
     */
    @Override
    public boolean getParamOrVarConst(int index) {
        boolean isConst;
        switch (this.firstLine) {
            case 2: {
                switch (index) {
                    default: {
                        isConst = false;
                    }
                }
                break;
            }
            case 3: {
                switch (index) {
                    default: {
                        isConst = false;
                    }
                }
                break;
            }
            case 4: {
                switch (index) {
                    default: {
                        isConst = false;
                    }
                }
                break;
            }
            case 5: {
                switch (index) {
                    default: {
                        isConst = false;
                    }
                }
                break;
            }
            case 1: {
                switch (index) {
                    default: {
                        isConst = false;
                    }
                }
                break;
            }
            default: {
                isConst = false;
            }
        }
        return isConst;
    }

    /**
     * 0 asks Rhino for its default language version.
     */
    @Override
    public int getLanguageVersion() {
        return 0;
    }

    /**
     * Creates an activation for this call; its names webService, tournsearchxhr and
     * getCalendarDate outlive the call because every nested function built below keeps that
     * activation as its parent scope.
     */
    private static Object runTournsearchxhrclass(main_windows_getsearchTournaments function, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable activation = ScriptRuntime.createFunctionActivation(function, function.getParentScope(), args);
        // Entering the activation is paired with the exit in finally, which runs even when a
        // property lookup throws.
        ScriptRuntime.enterActivationFunction(context, activation);
        try {
            // getCalendarDate is made first and declared by name in the activation through
            // initFunction, so SearchByTournRequest can later find it by name.
            main_windows_getsearchTournaments nestedFunction = new main_windows_getsearchTournaments(activation, context, 4);
            nestedFunction.parentScript = function.parentScript;
            OptRuntime.initFunction(nestedFunction, 1, activation, context);
            Object[] emptyArgs = ScriptRuntime.emptyArgs;
            // Reads the WebSVC app property; SearchByTournRequest later appends the search path to
            // this value.
            Object value = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "App", context, activation), "Properties", context, activation), "getString", context, activation), ScriptRuntime.lastStoredScriptable(context), "WebSVC", context, activation);
            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "webService"), value, context, activation, "webService");
            // One HTTP client is created per call of this function and shared by every later
            // SearchByTournRequest made through the same call.
            value = OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "Network", context, activation), "createHTTPClient", context, activation);
            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "tournsearchxhr"), value, context, activation, "tournsearchxhr");
            value = ScriptRuntime.name(context, activation, "tournsearchxhr");
            nestedFunction = new main_windows_getsearchTournaments(activation, context, 2);
            nestedFunction.parentScript = function.parentScript;
            // Id 2 becomes onload; it parses the reply and fires the loaded event.
            ScriptRuntime.setObjectProp(value, "onload", nestedFunction, context);
            value = ScriptRuntime.name(context, activation, "tournsearchxhr");
            nestedFunction = new main_windows_getsearchTournaments(activation, context, 3);
            nestedFunction.parentScript = function.parentScript;
            // Id 3 becomes onerror; it only logs.
            ScriptRuntime.setObjectProp(value, "onerror", nestedFunction, context);
            nestedFunction = new main_windows_getsearchTournaments(activation, context, 5);
            nestedFunction.parentScript = function.parentScript;
            // SearchByTournRequest goes onto the this object rather than the activation, so
            // callers reach the search through the object this function ran with.
            ScriptRuntime.setObjectProp((Object) thisObj, "SearchByTournRequest", nestedFunction, context);
            return Undefined.instance;
        }
        finally {
            ScriptRuntime.exitActivationFunction(context);
        }
    }

    private static Object runOnloadHandler(main_windows_getsearchTournaments function, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        // The activation holds only CasinoList and i; results is not one of its declared names, so
        // binding it resolves through the enclosing scopes.
        Scriptable activation = ScriptRuntime.createFunctionActivation(function, function.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(context, activation);
        try {
            // A reply loosely equal to "No recent updates" skips the parse entirely. CasinoList
            // then stays undefined, and the event below carries dict: undefined.
            if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(thisObj, "responseText", context), "No recent updates")) {
                // CasinoList starts as an empty array on each other load, so a zero-length result
                // or a failed parse still fires with [].
                Object value = OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, context, activation);
                ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "CasinoList"), value, context, activation, "CasinoList");
                try {
                    // A reply that is not JSON throws here and is logged below; the event still fires.
                    value = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "JSON"), "parse", context, activation), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.getObjectProp(thisObj, "responseText", context), context, activation);
                    ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "results"), value, context, activation, "results");
                    Object length;
                    // The result must be truthy and its length above 0; a parsed object without
                    // length fails the 0 < length test and adds nothing.
                    if (ScriptRuntime.toBoolean(ScriptRuntime.name(context, activation, "results")) && ScriptRuntime.cmp_LT(OptRuntime.zeroObj, length = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "results"), "length", context, activation))) {
                        // When the first element has a truthy MSG, the reply is treated as a
                        // message: only that text is pushed and the remaining elements are
                        // ignored.
                        if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, activation, "results"), OptRuntime.zeroObj, context, activation), "MSG", context))) {
                            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "CasinoList"), "push", context, activation), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"MSG"}, new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, activation, "results"), OptRuntime.zeroObj, context, activation), "MSG", context, activation)}, new int[]{0}, context, activation), context, activation);
                        } else {
                            value = OptRuntime.zeroObj;
                            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "i"), value, context, activation, "i");
                            // Length is read again on each pass, with i counting from 0 to
                            // results.length - 1.
                            while (ScriptRuntime.cmp_LT(ScriptRuntime.name(context, activation, "i"), ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "results"), "length", context, activation))) {
                                // Rows lacking a truthy casinoID or managementID are skipped, so
                                // an ID of 0 or an empty string also drops the row.
                                if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, activation, "results"), ScriptRuntime.name(context, activation, "i"), context, activation), "casinoID", context, activation)) && ScriptRuntime.toBoolean(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, activation, "results"), ScriptRuntime.name(context, activation, "i"), context, activation), "managementID", context, activation))) {
                                    // Copies seven fields. distance goes through toFixed(1), so
                                    // 3.456 becomes the string "3.5". A distance without toFixed
                                    // raises an error that lands in the catch blocks below,
                                    // keeping the rows already pushed.
                                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "CasinoList"), "push", context, activation), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"distance", "description", "casinoID", "managementID", "lat", "lng", "shortName"}, new Object[]{OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, activation, "results"), ScriptRuntime.name(context, activation, "i"), context, activation), "distance", context, activation), "toFixed", context, activation), ScriptRuntime.lastStoredScriptable(context), OptRuntime.oneObj, context, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, activation, "results"), ScriptRuntime.name(context, activation, "i"), context, activation), "description", context, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, activation, "results"), ScriptRuntime.name(context, activation, "i"), context, activation), "casinoID", context, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, activation, "results"), ScriptRuntime.name(context, activation, "i"), context, activation), "managementID", context, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, activation, "results"), ScriptRuntime.name(context, activation, "i"), context, activation), "lat", context, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, activation, "results"), ScriptRuntime.name(context, activation, "i"), context, activation), "lng", context, activation), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, activation, "results"), ScriptRuntime.name(context, activation, "i"), context, activation), "shortName", context, activation)}, new int[]{0, 0, 0, 0, 0, 0, 0}, context, activation), context, activation);
                                }
                                ScriptRuntime.nameIncrDecr(activation, "i", context, 2);
                            }
                        }
                    }
                }
                catch (JavaScriptException javaScriptException) {
                    // Each catch builds a scope binding the error as e and logs "Error: " + e
                    // through Ti.API.error. It then restores activation from leaveWith, so the
                    // fireEvent below runs in the function's own scope.
                    Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(javaScriptException, null, "e", context, activation), context, activation);
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, catchScope, "Ti"), "API", context, catchScope), "error", context, catchScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.add("Error: ", ScriptRuntime.name(context, catchScope, "e")), context, catchScope);
                    activation = ScriptRuntime.leaveWith(catchScope);
                }
                catch (EvaluatorException evaluatorException) {
                    // EvaluatorException and EcmaError get the same handling, so any of the three
                    // failures is logged and swallowed.
                    Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(evaluatorException, null, "e", context, activation), context, activation);
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, catchScope, "Ti"), "API", context, catchScope), "error", context, catchScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.add("Error: ", ScriptRuntime.name(context, catchScope, "e")), context, catchScope);
                    activation = ScriptRuntime.leaveWith(catchScope);
                }
                catch (EcmaError ecmaError) {
                    Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ecmaError, null, "e", context, activation), context, activation);
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, catchScope, "Ti"), "API", context, catchScope), "error", context, catchScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.add("Error: ", ScriptRuntime.name(context, catchScope, "e")), context, catchScope);
                    activation = ScriptRuntime.leaveWith(catchScope);
                }
            }
            // Fires after every load, including after a logged error, with the list wrapped as {
            // dict: CasinoList }.
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Ti"), "App", context, activation), "fireEvent", context, activation), ScriptRuntime.lastStoredScriptable(context), "web:casinolistbytourn.loaded", ScriptRuntime.newObjectLiteral(new Object[]{"dict"}, new Object[]{ScriptRuntime.name(context, activation, "CasinoList")}, new int[]{0}, context, activation), context, activation);
            return Undefined.instance;
        }
        finally {
            ScriptRuntime.exitActivationFunction(context);
        }
    }

    private static Object runOnerrorHandler(main_windows_getsearchTournaments function, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        // No activation is made because this handler declares no names; Ti is resolved from its
        // parent scope, the tournsearchxhrclass activation.
        Scriptable parentScope = function.getParentScope();
        // Only logs at info level and fires no event, so listeners waiting for the loaded event
        // get nothing on a network error.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Ti"), "API", context, parentScope), "info", context, parentScope), ScriptRuntime.lastStoredScriptable(context), "in utf-8 error for GET", context, parentScope);
        return Undefined.instance;
    }

    /**
     * Runs without an activation: its locals are Java variables, and names such as Array are
     * looked up from the parent scope.
     */
    private static Object runGetCalendarDate(main_windows_getsearchTournaments function, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = function.getParentScope();
        // A call with no argument is padded, so date is undefined rather than an out-of-range
        // read.
        Object[] paddedArgs = args.length >= 1 ? args : ScriptRuntime.padArguments(args, 1);
        Object date = paddedArgs[0];
        // The months array is built fresh on every call.
        Scriptable months = ScriptRuntime.newObject(ScriptRuntime.name(context, parentScope, "Array"), context, parentScope, new Object[]{ARRAY_LENGTH});
        ScriptRuntime.setObjectElem((Object) months, OptRuntime.zeroObj, "01", context);
        ScriptRuntime.setObjectElem((Object) months, OptRuntime.oneObj, "02", context);
        ScriptRuntime.setObjectElem((Object) months, MONTH_INDEX_2, "03", context);
        ScriptRuntime.setObjectElem((Object) months, MONTH_INDEX_3, "04", context);
        ScriptRuntime.setObjectElem((Object) months, MONTH_INDEX_4, "05", context);
        ScriptRuntime.setObjectElem((Object) months, MONTH_INDEX_5, "06", context);
        ScriptRuntime.setObjectElem((Object) months, MONTH_INDEX_6, "07", context);
        ScriptRuntime.setObjectElem((Object) months, MONTH_INDEX_7, "08", context);
        ScriptRuntime.setObjectElem((Object) months, MONTH_INDEX_8, "09", context);
        ScriptRuntime.setObjectElem((Object) months, MONTH_INDEX_9, "10", context);
        ScriptRuntime.setObjectElem((Object) months, MONTH_INDEX_10, "11", context);
        ScriptRuntime.setObjectElem((Object) months, MONTH_INDEX_11, "12", context);
        // getMonth is 0-based, so March (2) picks "03".
        Object monthName = ScriptRuntime.getObjectElem(months, OptRuntime.callProp0(date, "getMonth", context, parentScope), context, parentScope);
        // The day is used as returned, without padding, so the 7th yields 7.
        Object monthDay = OptRuntime.callProp0(date, "getDate", context, parentScope);
        Object year = OptRuntime.callProp0(date, "getYear", context, parentScope);
        // getYear() may return years since 1900
        if (ScriptRuntime.cmp_LT(year, YEAR_THRESHOLD)) {
            year = ScriptRuntime.add(year, CENTURY_BASE, context);
        }
        // Worked through for month "03", day 7 and year 2014: "03/", then "03/7", then "03/7/",
        // then "03/7/2014". The first operand is a string, so the numbers are concatenated, not
        // summed.
        Object dateString = ScriptRuntime.add(monthName, "/");
        dateString = ScriptRuntime.add(dateString, monthDay, context);
        dateString = ScriptRuntime.add(dateString, "/");
        return ScriptRuntime.add(dateString, year, context);
    }

    /**
     * Arguments bind by position to lt, lng, miles, date, operator and buyin in the activation;
     * dateString is its one local.
     */
    private static Object runSendSearch(main_windows_getsearchTournaments function, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable activation = ScriptRuntime.createFunctionActivation(function, function.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(context, activation);
        try {
            try {
                // open comes before send on the shared client. The POST target is webService
                // followed by /service/getcasinolistbytournament, both found through the
                // tournsearchxhrclass activation.
                OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "tournsearchxhr"), "open", context, activation), ScriptRuntime.lastStoredScriptable(context), "POST", ScriptRuntime.add(ScriptRuntime.name(context, activation, "webService"), "/service/getcasinolistbytournament"), context, activation);
                // getCalendarDate is called by name, found through the parent scope, and turns the
                // date argument into a month/day/year string.
                Object dateString = OptRuntime.callName(new Object[]{ScriptRuntime.name(context, activation, "date")}, "getCalendarDate", context, activation);
                ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "dateString"), dateString, context, activation, "dateString");
                // The body renames fields: lt is sent as lat, lng as lon and miles as mile. The
                // reply arrives later at the onload handler on the same client, not here.
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "tournsearchxhr"), "send", context, activation), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[]{"lat", "lon", "mile", "date", "operator", "buyin"}, new Object[]{ScriptRuntime.name(context, activation, "lt"), ScriptRuntime.name(context, activation, "lng"), ScriptRuntime.name(context, activation, "miles"), ScriptRuntime.name(context, activation, "dateString"), ScriptRuntime.name(context, activation, "operator"), ScriptRuntime.name(context, activation, "buyin")}, new int[]{0, 0, 0, 0, 0, 0}, context, activation), context, activation);
            }
            catch (JavaScriptException javaScriptException) {
                // An error of any of the three kinds from open, formatting or send is logged as
                // "Error: " + e and swallowed, and the function still returns undefined.
                Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(javaScriptException, null, "e", context, activation), context, activation);
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, catchScope, "Ti"), "API", context, catchScope), "error", context, catchScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.add("Error: ", ScriptRuntime.name(context, catchScope, "e")), context, catchScope);
                ScriptRuntime.leaveWith(catchScope);
            }
            catch (EvaluatorException evaluatorException) {
                Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(evaluatorException, null, "e", context, activation), context, activation);
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, catchScope, "Ti"), "API", context, catchScope), "error", context, catchScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.add("Error: ", ScriptRuntime.name(context, catchScope, "e")), context, catchScope);
                ScriptRuntime.leaveWith(catchScope);
            }
            catch (EcmaError ecmaError) {
                Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ecmaError, null, "e", context, activation), context, activation);
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, catchScope, "Ti"), "API", context, catchScope), "error", context, catchScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.add("Error: ", ScriptRuntime.name(context, catchScope, "e")), context, catchScope);
                ScriptRuntime.leaveWith(catchScope);
            }
            return Undefined.instance;
        }
        finally {
            ScriptRuntime.exitActivationFunction(context);
        }
    }

    private static Object runScript(main_windows_getsearchTournaments function, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        // Sets up the top-level scope for this script before anything is declared in it.
        ScriptRuntime.initScript(function, thisObj, context, scope, false);
        // Only tournsearchxhrclass is created here. initFunction with type 1 declares it by name
        // in the given scope, and this body does not call it, so the other functions exist only
        // once it runs.
        main_windows_getsearchTournaments nestedFunction = new main_windows_getsearchTournaments(scope, context, 1);
        nestedFunction.parentScript = function;
        OptRuntime.initFunction(nestedFunction, 1, scope, context);
        return Undefined.instance;
    }

    /**
     * Outside any running script, doTopCall sets up the top-level call state and calls back in
     * here, which then dispatches on the id. Each run method receives this instance as its
     * function.
     */
    @Override
    public final Object call(Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        Object result;
        if (!ScriptRuntime.hasTopCall(context)) {
            result = ScriptRuntime.doTopCall(this, context, scope, thisObj, args);
        } else {
            switch (this.firstLine) {
                case 2: {
                    result = main_windows_getsearchTournaments.runOnloadHandler(this, context, scope, thisObj, args);
                    break;
                }
                case 3: {
                    result = main_windows_getsearchTournaments.runOnerrorHandler(this, context, scope, thisObj, args);
                    break;
                }
                case 4: {
                    result = main_windows_getsearchTournaments.runGetCalendarDate(this, context, scope, thisObj, args);
                    break;
                }
                case 5: {
                    result = main_windows_getsearchTournaments.runSendSearch(this, context, scope, thisObj, args);
                    break;
                }
                case 1: {
                    result = main_windows_getsearchTournaments.runTournsearchxhrclass(this, context, scope, thisObj, args);
                    break;
                }
                default: {
                    // Id 0, the no-argument instance, runs the script body.
                    result = main_windows_getsearchTournaments.runScript(this, context, scope, thisObj, args);
                }
            }
        }
        return result;
    }

    /**
     * Id 0 stands for the script itself, as created by main.
     */
    public main_windows_getsearchTournaments() {
        this.firstLine = 0;
    }

    public main_windows_getsearchTournaments(Scriptable scriptable, Context context, int id) {
        // The id is recorded before init, so the dispatch in call and the metadata switches use
        // it; ids 0 and 1 both take the default init.
        this.firstLine = id;
        switch (id) {
            case 2: {
                this.initOnloadHandler(context, scriptable);
                break;
            }
            case 3: {
                this.initOnerrorHandler(context, scriptable);
                break;
            }
            case 4: {
                this.initGetCalendarDate(context, scriptable);
                break;
            }
            case 5: {
                this.initSendSearch(context, scriptable);
                break;
            }
            default: {
                this.initScriptBody(context, scriptable);
            }
        }
    }

    /**
     * Running the script passes the scope as this and no arguments, which runScript does not read.
     */
    @Override
    public final Object exec(Context context, Scriptable scriptable) {
        return this.call(context, scriptable, scriptable, null);
    }

    private final void initScriptBody(Context context, Scriptable scriptable) {
        // initScriptFunction attaches the scope as parent and sets up the function's prototype.
        // Every init variant here does only this, so they differ only by id.
        this.initScriptFunction(context, scriptable);
    }

    private final void initOnloadHandler(Context context, Scriptable scriptable) {
        this.initScriptFunction(context, scriptable);
    }

    private final void initOnerrorHandler(Context context, Scriptable scriptable) {
        this.initScriptFunction(context, scriptable);
    }

    private final void initGetCalendarDate(Context context, Scriptable scriptable) {
        this.initScriptFunction(context, scriptable);
    }

    private final void initSendSearch(Context context, Scriptable scriptable) {
        this.initScriptFunction(context, scriptable);
    }

    public static void main(String[] args) {
        // Hands a fresh id 0 instance and the command-line arguments to TiScriptRunner.
        TiScriptRunner.main(new main_windows_getsearchTournaments(), args);
    }
}
