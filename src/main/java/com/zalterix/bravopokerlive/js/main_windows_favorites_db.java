/*
 * Keeps a favorites list of (MANAGEMENTID, CASINOID) pairs in the FAVORITES table of the Titanium
 * database opened under the name "bravopokerlive". One class serves both as the top-level script
 * and as each of its four JavaScript functions, and the int id picks which body call() runs.
 * Running the script (id 0) creates instances 1 to 4 and declares them in the scope under the
 * names returned by getFunctionName. Each function opens the database, runs its SQL with the two
 * ids as bound parameters, and closes the result set and then the database before it returns.
 * isFavorite keeps its variables by name in an activation scope and logs errors through
 * Ti.API.error, while the other three functions use Java locals and let errors propagate to the
 * caller.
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
 * The same class acts as the runnable script and as each function object: the id passed to the
 * constructor fixes the body, name, parameter count and variable names reported for that instance.
 * The script instance always has id 0, and ids 1 to 4 map to addToFavorites, delFromFavorites,
 * getFavorites and isFavorite.
 */
public class main_windows_favorites_db extends NativeFunction implements Script {
    /**
     * Adds the pair (args[0], args[1]) to FAVORITES unless a matching row already exists, so
     * calling it twice with the same ids still leaves one row. It returns undefined. Errors thrown
     * by the database calls reach the caller unchanged.
     */
    private static Object addToFavorites(main_windows_favorites_db fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        // Padding to two entries lets bindingArgs[0] and bindingArgs[1] be read safely. For
        // example, addToFavorites(7) binds 7 and undefined, because padArguments fills the missing
        // slots with Undefined.
        Object[] bindingArgs=args.length < 2 ? org.mozilla.javascript.ScriptRuntime.padArguments(args,2) : args;

        
        java.lang.Object db=null;
        java.lang.Object rows=null;
        java.lang.Object count=null;
        
        // Titanium is looked up in the scope where the function was defined, not in the caller's
        // scope. lastStoredScriptable supplies the Titanium.Database object as `this` for open().
        db = OptRuntime.call1( ScriptRuntime.getPropFunctionAndThis( ScriptRuntime.getObjectProp( org.mozilla.javascript.ScriptRuntime.name(cx, parentScope, "Titanium"), "Database", cx, parentScope), "open", cx, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), "bravopokerlive", cx, parentScope);
        rows=OptRuntime.callN( ScriptRuntime.getPropFunctionAndThis(db, "execute", cx, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), new java.lang.Object[] { "SELECT MANAGEMENTID, CASINOID FROM FAVORITES WHERE MANAGEMENTID = ? AND CASINOID = ?",bindingArgs[0],bindingArgs[1]}, cx, parentScope);
        // The row count is read before the result set is closed on the next line, because only the
        // count is needed for the later decision.
        count=OptRuntime.callProp0(rows, "getRowCount", cx, parentScope);
        OptRuntime.callProp0(rows, "close", cx, parentScope);
        
        // insert only when the pair is not stored yet
        if(ScriptRuntime.eq(count,OptRuntime.zeroObj)){
            OptRuntime.callN( ScriptRuntime.getPropFunctionAndThis(db, "execute", cx, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), new java.lang.Object[] {"INSERT INTO FAVORITES (MANAGEMENTID,CASINOID) VALUES ( ? , ? )",bindingArgs[0],bindingArgs[1]}, cx, parentScope);
           
        }
        // The database is closed on both paths, whether the insert ran or the pair was already
        // present.
        OptRuntime.callProp0(db, "close", cx, parentScope);
        
        
        return  org.mozilla.javascript.Undefined.instance;
        
    }
    
    
    /**
     * Removes the pair (args[0], args[1]) from FAVORITES if it is present. It follows the same
     * open/select/count/close steps as addToFavorites and also pads missing arguments with
     * undefined. It returns undefined.
     */
    private static Object delFromFavorites(main_windows_favorites_db fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        Object[] bindingArgs=args.length < 2 ? org.mozilla.javascript.ScriptRuntime.padArguments(args,2) : args;

        
        java.lang.Object db=null;
        java.lang.Object rows=null;
        java.lang.Object count=null;
        
        db = OptRuntime.call1( ScriptRuntime.getPropFunctionAndThis( ScriptRuntime.getObjectProp( org.mozilla.javascript.ScriptRuntime.name(cx, parentScope, "Titanium"), "Database", cx, parentScope), "open", cx, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), "bravopokerlive", cx, parentScope);
        rows=OptRuntime.callN( ScriptRuntime.getPropFunctionAndThis(db, "execute", cx, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), new java.lang.Object[] { "SELECT MANAGEMENTID, CASINOID FROM FAVORITES WHERE MANAGEMENTID = ? AND CASINOID = ?",bindingArgs[0],bindingArgs[1]}, cx, parentScope);
        count=OptRuntime.callProp0(rows, "getRowCount", cx, parentScope);
        OptRuntime.callProp0(rows, "close", cx, parentScope);

        // cmp_LT(0, count) is true when count > 0. For example, a count of 1 runs the DELETE and a
        // count of 0 skips it. The DELETE uses the same WHERE clause, so it removes every matching
        // row, including any duplicates.
        if(ScriptRuntime.cmp_LT(OptRuntime.zeroObj,count)){
           OptRuntime.callN( ScriptRuntime.getPropFunctionAndThis(db, "execute", cx, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), new java.lang.Object[] {"DELETE FROM FAVORITES WHERE MANAGEMENTID = ? AND CASINOID = ?",bindingArgs[0],bindingArgs[1]}, cx, parentScope);

        }
        OptRuntime.callProp0(db, "close", cx, parentScope);
        
        
        return  org.mozilla.javascript.Undefined.instance;
        
    }

    
    /**
     * Returns a JavaScript array that holds one plain object {managementID, casinoID} for each row
     * of FAVORITES, in the order the query yields them. It takes no parameters, and any arguments
     * passed to it are ignored.
     */
    private static Object getFavorites(main_windows_favorites_db fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = fn.getParentScope();
        
        Object casinodict=org.mozilla.javascript.Undefined.instance;
        Object casino=null;
        java.lang.Object db=null;
        java.lang.Object rows=null;
        java.lang.Object count=null;
        
        // The array is created first, so the caller receives an empty array when the table has no
        // rows.
        casinodict=OptRuntime.newArrayLiteral(org.mozilla.javascript.ScriptRuntime.emptyArgs, null, 0, cx, parentScope);
        db = OptRuntime.call1( ScriptRuntime.getPropFunctionAndThis( ScriptRuntime.getObjectProp( org.mozilla.javascript.ScriptRuntime.name(cx, parentScope, "Titanium"), "Database", cx, parentScope), "open", cx, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), "bravopokerlive", cx, parentScope);
        // With no WHERE clause and no ORDER BY, every stored pair is returned in the database's
        // own order.
        rows=OptRuntime.call1( ScriptRuntime.getPropFunctionAndThis(db, "execute", cx, parentScope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), "SELECT MANAGEMENTID, CASINOID FROM FAVORITES", cx, parentScope);
        count=OptRuntime.callProp0(rows, "getRowCount", cx, parentScope);

        if(ScriptRuntime.cmp_LT(OptRuntime.zeroObj,count)){
            // The loop runs until isValidRow reports false after the last row. next() at the end
            // of the body is what advances the cursor, so without it the loop would never end.
            while(ScriptRuntime.toBoolean(OptRuntime.callProp0(rows, "isValidRow", cx, parentScope))) {                
                // Calling the global Object function with no arguments produces a new empty object
                // for each row, so the entries in the array are distinct.
                casino=OptRuntime.callName0("Object", cx, parentScope);
                // The column MANAGEMENTID is exposed to scripts under the property name
                // managementID, and CASINOID under casinoID on the next line. Callers depend on
                // these property names.
                ScriptRuntime.setObjectProp(casino,"managementID", OptRuntime.call1( ScriptRuntime.getPropFunctionAndThis(rows, "fieldByName", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "MANAGEMENTID", cx, parentScope), cx);
                ScriptRuntime.setObjectProp(casino,"casinoID", OptRuntime.call1( ScriptRuntime.getPropFunctionAndThis(rows, "fieldByName", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "CASINOID", cx, parentScope), cx);
                OptRuntime.call1( ScriptRuntime.getPropFunctionAndThis(casinodict, "push", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), casino, cx, parentScope);
                
                OptRuntime.callProp0(rows, "next", cx, parentScope);
            }

        }
        
        
        // The result set and the database are closed only after the loop has copied every row.
        OptRuntime.callProp0(rows, "close", cx, parentScope);
        OptRuntime.callProp0(db, "close", cx, parentScope);

   
        
        // Example: if the table holds rows (3, 12) and (5, 40), the result is [{managementID: 3,
        // casinoID: 12}, {managementID: 5, casinoID: 40}].
        return  casinodict;
    }
    
    /**
     * Reports whether the pair (ManagementID, CasinoID) is stored, returning true or false. Its
     * parameters and the variables bFavorite, db, rows and count live in an activation object and
     * are read and written by name. JavaScriptException, EvaluatorException and EcmaError are
     * caught, logged as "Error: " plus the message, and followed by an attempt to close the
     * database. In that case the value bFavorite held at the moment of the error is returned.
     */
    private static Object isFavorite(main_windows_favorites_db fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // The activation binds the arguments to ManagementID and CasinoID by position.
        // enterActivationFunction must be matched by the exitActivationFunction call in the
        // finally block.
        Scriptable activation = org.mozilla.javascript.ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
		org.mozilla.javascript.ScriptRuntime.enterActivationFunction(cx, activation);
        try {
            java.lang.Object[] emptyArgs=org.mozilla.javascript.ScriptRuntime.emptyArgs;

            try {
                // bFavorite starts as false, so an error thrown by open or the SELECT leads to a
                // false result.
                org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(cx, activation, "bFavorite"), Boolean.FALSE, cx, activation, "bFavorite");
                org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(cx, activation, "db"), OptRuntime.call1( ScriptRuntime.getPropFunctionAndThis( ScriptRuntime.getObjectProp( org.mozilla.javascript.ScriptRuntime.name(cx, activation, "Titanium"), "Database", cx, activation), "open", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), "bravopokerlive", cx, activation), cx, activation, "db");
                // The two bound values are looked up by name in the activation rather than read
                // from args. A missing argument therefore binds undefined.
                org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(cx, activation, "rows"), OptRuntime.callN( ScriptRuntime.getPropFunctionAndThis(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "db"), "execute", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), new java.lang.Object[] { "SELECT MANAGEMENTID, CASINOID FROM FAVORITES WHERE MANAGEMENTID = ? AND CASINOID = ?", org.mozilla.javascript.ScriptRuntime.name(cx, activation, "ManagementID"), org.mozilla.javascript.ScriptRuntime.name(cx, activation, "CasinoID")}, cx, activation), cx, activation, "rows");
                org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(cx, activation, "count"), OptRuntime.callProp0(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "rows"), "getRowCount", cx, activation), cx, activation, "count");
                OptRuntime.callProp0(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "rows"), "close", cx, activation);
                // eq is JavaScript loose equality. A count of 0 gives false, and any other count,
                // such as 1 or 2, gives true.
                if (!org.mozilla.javascript.ScriptRuntime.eq(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "count"), OptRuntime.zeroObj)) {
                    org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(cx, activation, "bFavorite"), Boolean.TRUE, cx, activation, "bFavorite");
                } else {
                    org.mozilla.javascript.ScriptRuntime.setName(org.mozilla.javascript.ScriptRuntime.bind(cx, activation, "bFavorite"), Boolean.FALSE, cx, activation, "bFavorite");
                }
                OptRuntime.callProp0(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "db"), "close", cx, activation);
            } catch ( JavaScriptException   e) {
                // The catch scope binds e for the message and is left again afterwards. The
                // bFavorite lookup below then sees the function's own activation. A database
                // opened before the error is closed here.
                activation = org.mozilla.javascript.ScriptRuntime.enterWith(org.mozilla.javascript.ScriptRuntime.newCatchScope(e, null, "e", cx, activation), cx, activation);
                OptRuntime.call1( ScriptRuntime.getPropFunctionAndThis( ScriptRuntime.getObjectProp( org.mozilla.javascript.ScriptRuntime.name(cx, activation, "Ti"), "API", cx, activation), "error", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.add("Error: ", org.mozilla.javascript.ScriptRuntime.name(cx, activation, "e")), cx, activation);
                activation = org.mozilla.javascript.ScriptRuntime.leaveWith(activation);
                // db is a declared variable of the activation, so if open() failed it still reads
                // undefined. The truthiness test then skips close().
                if (ScriptRuntime.toBoolean(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "db"))) OptRuntime.callProp0(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "db"), "close", cx, activation);
            } catch ( EvaluatorException   e) {
                // Rhino evaluation errors get the same logging and cleanup as the script exception
                // above.
                activation = org.mozilla.javascript.ScriptRuntime.enterWith(org.mozilla.javascript.ScriptRuntime.newCatchScope(e, null, "e", cx, activation), cx, activation);
                OptRuntime.call1( ScriptRuntime.getPropFunctionAndThis( ScriptRuntime.getObjectProp( org.mozilla.javascript.ScriptRuntime.name(cx, activation, "Ti"), "API", cx, activation), "error", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.add("Error: ", org.mozilla.javascript.ScriptRuntime.name(cx, activation, "e")), cx, activation);
                activation = org.mozilla.javascript.ScriptRuntime.leaveWith(activation);
                if (ScriptRuntime.toBoolean(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "db"))) OptRuntime.callProp0(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "db"), "close", cx, activation);
            } catch ( EcmaError   e) {
                // ECMAScript runtime errors, such as calling a method on undefined, are handled
                // the same way.
                activation = org.mozilla.javascript.ScriptRuntime.enterWith(org.mozilla.javascript.ScriptRuntime.newCatchScope(e, null, "e", cx, activation), cx, activation);
                OptRuntime.call1( ScriptRuntime.getPropFunctionAndThis( ScriptRuntime.getObjectProp( org.mozilla.javascript.ScriptRuntime.name(cx, activation, "Ti"), "API", cx, activation), "error", cx, activation), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), org.mozilla.javascript.ScriptRuntime.add("Error: ", org.mozilla.javascript.ScriptRuntime.name(cx, activation, "e")), cx, activation);
                activation = org.mozilla.javascript.ScriptRuntime.leaveWith(activation);
                if (ScriptRuntime.toBoolean(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "db"))) OptRuntime.callProp0(org.mozilla.javascript.ScriptRuntime.name(cx, activation, "db"), "close", cx, activation);
            }
            // The result is read only after the try, so every path, whether success or a caught
            // error, returns through this lookup.
            return org.mozilla.javascript.ScriptRuntime.name(cx, activation, "bFavorite");
        } finally {
            // The finally block restores the context's previous activation even when an uncaught
            // Java exception escapes.
            org.mozilla.javascript.ScriptRuntime.exitActivationFunction(cx);
        }
    }
    
    
                

    // top-level script: defines the four functions in the given scope
    private static java.lang.Object script(main_windows_favorites_db script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // initScript prepares the scope for this script's top-level declarations before the
        // functions are defined.
        ScriptRuntime.initScript(script, thisObj, cx, scope, false);
        main_windows_favorites_db function;

        // Function type 1 makes initFunction declare the instance in scope under its
        // getFunctionName name. Scripts in that scope can then call, for example, isFavorite(3,
        // 12).
        function = new main_windows_favorites_db(scope, cx, 1);
        // Each function keeps a link back to the script object that created it.
        function.parentScript = script;
        OptRuntime.initFunction(function, 1, scope, cx);

        function = new main_windows_favorites_db(scope, cx, 2);
        function.parentScript = script;
        OptRuntime.initFunction(function, 1, scope, cx);
        
        function = new main_windows_favorites_db(scope, cx, 3);
        function.parentScript = script;
        OptRuntime.initFunction(function, 1, scope, cx);

        function = new main_windows_favorites_db(scope, cx, 4);
        function.parentScript = script;
        OptRuntime.initFunction(function, 1, scope, cx);

        return Undefined.instance;
    }
    
    /**
     * The script instance that declared this function. It stays null on the script itself.
     */
    private main_windows_favorites_db parentScript;
    private Object[] re;
    /**
     * Selects the body and metadata. 0 is the script and 1 to 4 are the functions. call() sends
     * any other value to the script body.
     */
    private int id;

    /**
     * Builds the script instance with id 0. main() and hosts that run the script directly use this
     * constructor.
     */
    public main_windows_favorites_db() {
        id = 0;
    }

    /**
     * Builds function number id and sets it up as a script function in scope. Ids 2 to 4 use their
     * own init method, and every other id falls to init1.
     */
    public main_windows_favorites_db(Scriptable scope, Context cx, int id) {
        super();
        switch(this.id=id) {
            case 2: {
                init2(cx, scope);
                break;
            }
            case 3: {
                init3(cx, scope);
                break;
            }
            case 4: {
                init4(cx, scope);
                break;
            }
            default: {
                init1(cx, scope);
                break;
            }
        }
    }

    private final void init1(Context cx, Scriptable scope) {
        // initScriptFunction attaches the parent scope and the Function prototype from scope. This
        // is what allows the instance to be called as a JavaScript function.
        initScriptFunction(cx, scope);
    }
    private final void init2(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    private final void init3(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }
    private final void init4(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }
    
    /**
     * Starts the script from the command line through TiScriptRunner, using a fresh script
     * instance.
     */
    public static void main(String[] args) {
        TiScriptRunner.main(new main_windows_favorites_db(), args);
    }
    
    @Override
    public final java.lang.Object call(Context cx, Scriptable scope, Scriptable thisObj, java.lang.Object[] args) {
        // If no top-level call is active on this context yet, doTopCall sets one up and calls back
        // into this method. The switch below then runs inside it.
        if (!ScriptRuntime.hasTopCall(cx))
            return ScriptRuntime.doTopCall(this,cx,scope,thisObj,args);
            // The body is chosen by id alone, so calling a function object always runs its own
            // body whatever scope and this are passed.
            switch (this.id) {
                case 0:
                default:
                return script(this,cx,scope,thisObj,args);
                case 1:
                return addToFavorites(this,cx,scope,thisObj,args);
                
                case 2:
                return delFromFavorites(this,cx,scope,thisObj,args);
                
                case 3:
                return getFavorites(this,cx,scope,thisObj,args);
                
                case 4:
                return isFavorite(this,cx,scope,thisObj,args);
            }
    }
    
    @Override
    public final Object exec(Context cx, Scriptable scope) {
        // Running the instance as a Script passes scope as both the scope and `this`, with no
        // arguments.
        return call(cx, scope, scope, null);
    }
    
    @Override
    public String getFunctionName() {
        String name;
        switch(this.id) {
            case 1: {
                name = "addToFavorites";
                break;
            }
            case 2: {
                name = "delFromFavorites";
                break;
            }
            case 3: {
                name = "getFavorites";
                break;
            }
            case 4: {
                name = "isFavorite";
                break;
            }
            default: {
                name = "";
            }
        }
        return name;
    }
    
    @Override
    public int getLanguageVersion() {
        // 0 is Rhino's default language version.
        return 0;
    }
    
    @Override
    public int getParamAndVarCount() {
        int i;
        switch(this.id) {
            case 1: {
                i = 5;
                break;
            }
            case 2: {
                i = 5;
                break;
            }
            case 3: {
                i = 5;
                break;
            }
            case 4: {
                i = 6;
                break;
            }
            default: {
                i = 4;
            }
        }
        return i;
    }
    
    @Override
    public int getParamCount() {
        int i;
        switch(this.id) {
            case 1: {
                i = 2;
                break;
            }
            case 2: {
                i = 2;
                break;
            }
            case 3: {
                i = 0;
                break;
            }
            case 4: {
                i = 2;
                break;
            }
            default: {
                i = 0;
            }
        }
        return i;
    }
    
    @Override
    public boolean getParamOrVarConst(int i) {
        boolean isConst = false;
        switch(this.id) {
            case 1: {
                switch(i) {
                }
                isConst = false;
                break;
            }
            case 2: {
                switch(i) {
                }
                isConst = false;
                break;
            }
            case 3: {
                switch(i) {
                }
                isConst = false;
                break;
            }
            case 4: {
                switch(i) {
                }
                isConst = false;
                break;
            }
            default: {
                switch(i) {
                }
                isConst = false;
            }
        }
        return isConst;
    }
    
    @Override
    public String getParamOrVarName(int i) {
        String s = "";
        switch(this.id) {
            case 1: {
                switch(i) {
                    case 2: {
                        s = "db";
                        break;
                    }
                    case 1: {
                        s = "CasinoID";
                        break;
                    }
                    case 3: {
                        s = "rows";
                        break;
                    }
                    case 4: {
                        s = "count";
                        break;
                    }
                    default: {
                        s = "ManagementID";
                    }
                }
                break;
            }
            case 2: {
                switch(i) {
                    case 2: {
                        s = "db";
                        break;
                    }
                    case 1: {
                        s = "CasinoID";
                        break;
                    }
                    case 3: {
                        s = "rows";
                        break;
                    }
                    case 4: {
                        s = "count";
                        break;
                    }
                    default: {
                        s = "ManagementID";
                    }
                }
                break;
            }
            case 3: {
                switch(i) {
                    case 1: {
                        s = "db";
                        break;
                    }
                    case 2: {
                        s = "rows";
                        break;
                    }
                    case 3: {
                        s = "count";
                        break;
                    }
                    case 4: {
                        s = "casino";
                        break;
                    }
                    default: {
                        s = "casinodict";
                    }
                }
                break;
            }
            case 4: {
                switch(i) {
                    case 2: {
                        s = "bFavorite";
                        break;
                    }
                    case 3: {
                        s = "db";
                        break;
                    }
                    case 1: {
                        s = "CasinoID";
                        break;
                    }
                    case 4: {
                        s = "rows";
                        break;
                    }
                    case 5: {
                        s = "count";
                        break;
                    }
                    default: {
                        s = "ManagementID";
                    }
                }
                break;
            }
            default: {
                switch(i) {
                    case 1: {
                        s = "delFromFavorites";
                        break;
                    }
                    case 2: {
                        s = "getFavorites";
                        break;
                    }
                    case 3: {
                        s = "isFavorite";
                        break;
                    }
                    default: {
                        s = "addToFavorites";
                    }
                }
            }
        }
        return s;
    }
    
    

}
