/*
 * Builds a favourites screen on Titanium: a top-level script creates a table, an HTTP client and
 * app-wide event listeners, then lists saved favourites by requesting each one's detail. Detail
 * events and HTTP results both go through addCasino, which maps a raw item to a casino object and
 * appends an active one as a table row. A row click opens a detail window. Every nested function
 * is another instance of this class picked by id and dispatched in call, and all of them share
 * state by name in the script scope (tableview, xhr, casinoList, numberProcessed, casino). The
 * script has to run first, through exec or main, because the nested bodies resolve those names in
 * the parent scope it fills.
 */
package com.zalterix.bravopokerlive.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * Holds one top-level JavaScript script and its six nested functions in a single class. The id
 * field picks which body an instance runs, and 0 or any unknown id means the top-level script.
 */
public class main_windows_favorites extends org.mozilla.javascript.NativeFunction implements org.mozilla.javascript.Script
{
    /**
     * Shared by every instance and read only when the activity indicator is built: top 10, height
     * 50, width 210.
     */
    private static java.lang.Integer topValue = new java.lang.Integer(10);
    private static java.lang.Integer heightValue = new java.lang.Integer(50);
    private static java.lang.Integer widthValue = new java.lang.Integer(210);
    /**
     * Set to the creating script instance each time the script builds a nested function instance.
     */
    private main_windows_favorites directCallParent;

    /**
     * Runs the top-level script in a fixed order: declare names, include helpers, build the UI and
     * the client, wire the handlers, then list favourites and show the table. Nested functions are
     * built with scope as their parent, so their name lookups land here.
     */
    private static java.lang.Object scriptBody(main_windows_favorites fn, org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope, org.mozilla.javascript.Scriptable thisObj, java.lang.Object[] args)
    {
        // Must run before any other statement, because it declares the script's names in the scope
        // that the later bind and name lookups resolve against.
        ScriptRuntime.initScript(fn, thisObj, cx, scope, false);
        // addCasino is a function declaration and is defined before the script body runs
        main_windows_favorites nested = new main_windows_favorites(scope, cx, 2);
        nested.directCallParent = fn;
        // Type 1 marks a function declaration, so the instance is bound in scope under the name
        // getFunctionName gives for id 2. The later addEventListener and removeEventListener calls
        // find it as addCasino that way, and they need that same object to match.
        OptRuntime.initFunction(nested, 1, scope, cx);
        // getLocation, getFavorites and gamedetailxhr are not declared in this script and are looked
        // up by name when called. These includes must stay ahead of their first use.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "geofunc.js", cx, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "favorites_db.js", cx, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "getDetail.js", cx, scope);
        // The indicator is created and stored, but this script never adds it to a window.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "actInd"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createActivityIndicator", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"top", "height", "width", "style"}, new Object[]{topValue, heightValue, widthValue, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "iPhone", cx, scope), "ActivityIndicatorStyle", cx, scope), "PLAIN", cx, scope)}, new int[]{0, 0, 0, 0}, cx, scope), cx, scope), cx, scope, "actInd");
        // size1 becomes the fontSize of every casino label addCasino builds.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "size1"), "18dp", cx, scope, "size1");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "size2"), "14dp", cx, scope, "size2");
        // Counts the addCasino calls for favourites. When it equals casinoList.length, the
        // web:detail.loaded listener is removed.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "numberProcessed"), OptRuntime.zeroObj, cx, scope, "numberProcessed");
        // Starts as an empty array. The location callback later overwrites it with the loc object
        // it receives.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "geoloc"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope), cx, scope, "geoloc");
        // getlocation = getLocation(function(loc) {...})
        Scriptable getlocationBinding = ScriptRuntime.bind(cx, scope, "getlocation");
        // One-slot argument array for callName. It holds the callback instance built next.
        Object[] getLocationArgs = new Object[1];
        // Id 1 is the location callback. It stores the location in geoloc and sends the xhr
        // request. The value getLocation returns goes into getlocation, not the location itself.
        nested = new main_windows_favorites(scope, cx, 1);
        nested.directCallParent = fn;
        getLocationArgs[0] = nested;
        // callName resolves getLocation along the scope chain at this moment. If none of the
        // includes has defined it, the lookup throws and the rest of the script does not run.
        ScriptRuntime.setName(getlocationBinding, OptRuntime.callName(getLocationArgs, "getLocation", cx, scope), cx, scope, "getlocation");
        // data is the array handed to createTableView below. It is replaced by name in the onload
        // handler once results arrive.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "data"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope), cx, scope, "data");
        // The table starts with whatever data holds now, which is an empty array. addCasino adds
        // rows later through appendRow.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "tableview"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"data", "backgroundColor"}, new Object[]{ScriptRuntime.name(cx, scope, "data"), "black"}, new int[]{0, 0}, cx, scope), cx, scope), cx, scope, "tableview");
        // getPropFunctionAndThis stores tableview as the this object for the returned callable.
        Callable addEventListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "tableview"), "addEventListener", cx, scope);
        // lastStoredScriptable has to be read right after getPropFunctionAndThis and before any
        // other lookup of that kind, or the stored this would belong to a different call.
        Scriptable tableviewThis = ScriptRuntime.lastStoredScriptable(cx);
        // Id 3 is the row click handler.
        nested = new main_windows_favorites(scope, cx, 3);
        nested.directCallParent = fn;
        // Registers the id 3 handler, so every click on the table goes to rowClickBody with the
        // event as its only argument.
        OptRuntime.call2(addEventListener, tableviewThis, "click", nested, cx, scope);
        // One client is created and shared. The location callback opens and sends on it, and its
        // onload and onerror properties get the id 4 and id 5 handlers.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "xhr"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Network", cx, scope), "createHTTPClient", cx, scope), cx, scope, "xhr");
        // Read back by name, so the handler is attached to whatever object xhr now holds.
        Object xhrForLoad = ScriptRuntime.name(cx, scope, "xhr");
        // Id 4 runs as onload. It reads responseText from its this object, so it has to stay
        // attached as a property of the client.
        nested = new main_windows_favorites(scope, cx, 4);
        nested.directCallParent = fn;
        // Set as a property, so the client calls it with itself as this.
        ScriptRuntime.setObjectProp(xhrForLoad, "onload", nested, cx);
        Object xhrForError = ScriptRuntime.name(cx, scope, "xhr");
        // Id 5 runs as onerror and only logs. No retry is made and nothing is shown to the user.
        nested = new main_windows_favorites(scope, cx, 5);
        nested.directCallParent = fn;
        // onerror gets the id 5 instance. It takes no arguments and only logs a fixed message.
        ScriptRuntime.setObjectProp(xhrForError, "onerror", nested, cx);
        // casinoList stays empty until loadFavorites replaces it, and addCasino compares
        // numberProcessed against its length.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "casinoList"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope), cx, scope, "casinoList");
        // Registered before any gamedetailxhr call so that no detail event for a favorite is missed.
        // Removal happens in addCasino after the last expected item, or when a row is clicked.
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "addEventListener", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "web:detail.loaded", ScriptRuntime.name(cx, scope, "addCasino"), cx, scope);
        // loadFavorites lists the favorites now and again each time the Favorites tab is focused.
        nested = new main_windows_favorites(scope, cx, 6);
        nested.directCallParent = fn;
        // Same function-declaration binding as addCasino, so loadFavorites is reachable by name in
        // scope before the call below.
        OptRuntime.initFunction(nested, 1, scope, cx);
        // Lists the favourites at once: it clears the table, resets the counter and starts one
        // detail request per favourite.
        OptRuntime.callName0("loadFavorites", cx, scope);
        // Runs loadFavorites again on each ui:win3.focus event. Because it clears tableview.data
        // first, a refocus rebuilds the list rather than adding to it.
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "addEventListener", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "ui:win3.focus", ScriptRuntime.name(cx, scope, "loadFavorites"), cx, scope);
        // The script's result is whatever currentWindow.add returns.
        return OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "tableview"), cx, scope);
    }
    
    /**
     * Location callback passed to getLocation. It records the position and posts it to the
     * casino-by-location service on the shared client, whose onload handler then processes the
     * reply.
     */
    private static java.lang.Object locationCallbackBody(main_windows_favorites fn, org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope, org.mozilla.javascript.Scriptable thisObj, java.lang.Object[] args)
    {
        // Names are resolved in the parent scope, which is the script scope, so the write to
        // geoloc is visible to the script and to the other handlers.
        org.mozilla.javascript.Scriptable parentScope = fn.getParentScope();
        // A missing argument is padded with undefined. Reading la from an undefined loc then
        // throws a TypeError.
        java.lang.Object loc = (args.length<1?ScriptRuntime.padArguments(args,1):args)[0];
        // Stores the whole loc object, replacing the empty array the script put in geoloc.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "geoloc"), loc, cx, parentScope, "geoloc");
        if (!ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(loc, "la", cx))) {
        }
        // The nearby casinos come from the service the Live Games list uses. lat comes from loc.la
        // and lon from loc.lg. The mile value is sent as the string "10000", not as a number.
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "xhr"), "open", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "POST", ScriptRuntime.add(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "App", cx, parentScope), "Properties", cx, parentScope), "getString", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "WebSVC", cx, parentScope), "/service/getcasinolistbylocation"), cx, parentScope);
        // send is called with an object literal of three fields: lat from loc.la, lon from loc.lg
        // and the fixed mile string. The request has to be opened before it is sent.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "xhr"), "send", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"lat", "lon", "mile"}, new Object[]{ScriptRuntime.getObjectProp(loc, "la", cx, parentScope), ScriptRuntime.getObjectProp(loc, "lg", cx, parentScope), "10000"}, new int[]{0, 0, 0}, cx, parentScope), cx, parentScope);
        // The return value is not used by the caller, which keeps only what getLocation returns.
        return Undefined.instance;
    }
    
    /**
     * Handles one raw casino item, from a web:detail.loaded event or from the onload loop. It
     * updates the shared counter, maps the item into the shared casino object, appends a row for
     * an active casino, and removes the detail listener once the count reaches casinoList.length.
     */
    private static java.lang.Object addCasinoBody(main_windows_favorites fn, org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope, org.mozilla.javascript.Scriptable thisObj, java.lang.Object[] args)
    {
        // All names in this body, including numberProcessed, casino and tableview, resolve in the
        // script scope and not in an activation.
        org.mozilla.javascript.Scriptable parentScope = fn.getParentScope();
        // A call with no argument pads item to undefined, and the first field read from it throws
        // a TypeError.
        java.lang.Object item = (args.length<1?ScriptRuntime.padArguments(args,1):args)[0];
        // Incremented before the active check. Inactive items therefore still count toward the
        // completion test at both exit points.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "numberProcessed"), ScriptRuntime.add(ScriptRuntime.name(cx, parentScope, "numberProcessed"), OptRuntime.oneObj, cx), cx, parentScope, "numberProcessed");
        // casino is a shared scope name, not a local, so each call overwrites it. Server fields
        // get renamed: shortName becomes name, physical_address becomes address, contact_number
        // becomes phone, lng becomes lg, lat becomes lt, web_address becomes website, and facebook
        // becomes fb. A fresh literal is built on every call, so callers may reuse the object they
        // pass in.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "casino"), ScriptRuntime.newObjectLiteral(new Object[]{"name", "address", "city", "state", "phone", "lg", "lt", "description", "promotext", "tournamenttext", "website", "medURL", "fb", "twitter", "zipcode", "email", "active", "casinoID", "managementID"}, new Object[]{ScriptRuntime.getObjectProp(item, "shortName", cx, parentScope), ScriptRuntime.getObjectProp(item, "physical_address", cx, parentScope), ScriptRuntime.getObjectProp(item, "city", cx, parentScope), ScriptRuntime.getObjectProp(item, "state", cx, parentScope), ScriptRuntime.getObjectProp(item, "contact_number", cx, parentScope), ScriptRuntime.getObjectProp(item, "lng", cx, parentScope), ScriptRuntime.getObjectProp(item, "lat", cx, parentScope), ScriptRuntime.getObjectProp(item, "description", cx, parentScope), ScriptRuntime.getObjectProp(item, "promotext", cx, parentScope), ScriptRuntime.getObjectProp(item, "tournamenttext", cx, parentScope), ScriptRuntime.getObjectProp(item, "web_address", cx, parentScope), ScriptRuntime.getObjectProp(item, "medURL", cx, parentScope), ScriptRuntime.getObjectProp(item, "facebook", cx, parentScope), ScriptRuntime.getObjectProp(item, "twitter", cx, parentScope), ScriptRuntime.getObjectProp(item, "zipcode", cx, parentScope), ScriptRuntime.getObjectProp(item, "email", cx, parentScope), ScriptRuntime.getObjectProp(item, "active", cx, parentScope), ScriptRuntime.getObjectProp(item, "casinoID", cx, parentScope), ScriptRuntime.getObjectProp(item, "managementID", cx, parentScope)}, new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, cx, parentScope), cx, parentScope, "casino");
        // Inactive casinos are counted but not shown
        if (!ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.name(cx, parentScope, "casino"), "active", cx))) {
            // Uses loose equality, so a numeric count still matches a length held as a number-like
            // string.
            if (ScriptRuntime.eq(ScriptRuntime.name(cx, parentScope, "numberProcessed"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "casinoList"), "length", cx, parentScope))) {
                // After three favourites have arrived, numberProcessed is 3 and casinoList.length
                // is 3, so the equality holds and no further detail events reach addCasino.
                OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "App", cx, parentScope), "removeEventListener", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "web:detail.loaded", ScriptRuntime.name(cx, parentScope, "addCasino"), cx, parentScope);
            }
            // Inactive items end here, with no row and no label built.
            return Undefined.instance;
        }
        // The click handler reads test, casinoID and managementID from rowData. test holds the url
        // of the window to open.
        Object casinoRow = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "createTableViewRow", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"height", "test", "backgroundImage", "casinoID", "managementID", "hasChild"}, new Object[]{"80", "detail.js", "/images/bgrad.png", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "casino"), "casinoID", cx, parentScope), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "casino"), "managementID", cx, parentScope), "false"}, new int[]{0, 0, 0, 0, 0, 0}, cx, parentScope), cx, parentScope);
        // The label text is casino.name, which comes from the item's shortName, drawn in bold
        // Arial at size1.
        Object casinoLabel = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "createLabel", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"text", "textAlign", "color", "width", "height", "top", "left", "font"}, new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "casino"), "name", cx, parentScope), "left", "#FFFF33", "200", "70", "10", "50", ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight", "fontFamily"}, new Object[]{ScriptRuntime.name(cx, parentScope, "size1"), "bold", "Arial"}, new int[]{0, 0, 0}, cx, parentScope)}, new int[]{0, 0, 0, 0, 0, 0, 0, 0}, cx, parentScope), cx, parentScope);
        // The label becomes a child of the row, so it is drawn inside it.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(casinoRow, "add", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), casinoLabel, cx, parentScope);
        // Copied onto the row so the click handler can use it as the window title without going
        // through the label.
        ScriptRuntime.setObjectProp(casinoRow, "casinoName", ScriptRuntime.getObjectProp(casinoLabel, "text", cx, parentScope), cx);
        // Appends to whatever tableview currently holds. loadFavorites clears it first, so a new
        // pass starts from an empty table.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "tableview"), "appendRow", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), casinoRow, cx, parentScope);
        // The same completion test as the inactive path above. Whichever item arrives last removes
        // the listener, whether or not it is active.
        if (ScriptRuntime.eq(ScriptRuntime.name(cx, parentScope, "numberProcessed"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "casinoList"), "length", cx, parentScope))) {
            // Calls made after this still run when addCasino is invoked directly by the onload
            // loop, because only the event route is removed.
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "App", cx, parentScope), "removeEventListener", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "web:detail.loaded", ScriptRuntime.name(cx, parentScope, "addCasino"), cx, parentScope);
        }
        // Runs after every active item and passes tableview.data.length to alert.
        OptRuntime.callName(new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "tableview"), "data", cx, parentScope), "length", cx, parentScope)}, "alert", cx, parentScope);
        // Event dispatch and the onload loop both ignore the return value.
        return Undefined.instance;
    }
    
    /**
     * Row click handler. It reads the clicked row's rowData and opens a window built from it in
     * the current tab.
     */
    private static java.lang.Object rowClickBody(main_windows_favorites fn, org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope, org.mozilla.javascript.Scriptable thisObj, java.lang.Object[] args)
    {
        // Titanium and addCasino are looked up in the script scope that holds this handler.
        org.mozilla.javascript.Scriptable parentScope = fn.getParentScope();
        // A click event always arrives as the first argument. With no argument, e is undefined and
        // reading rowData throws.
        java.lang.Object e = (args.length<1?ScriptRuntime.padArguments(args,1):args)[0];
        // Only rows with a truthy test open a window. Every row built by addCasino has test set to
        // "detail.js".
        if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(e, "rowData", cx, parentScope), "test", cx))) {
            // Removed before the detail window opens, so later web:detail.loaded events no longer
            // append rows to this list.
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "App", cx, parentScope), "removeEventListener", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "web:detail.loaded", ScriptRuntime.name(cx, parentScope, "addCasino"), cx, parentScope);
            // casinoID and managementID travel on the new window as plain properties. The window
            // title comes from casinoName.
            Object win = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "createWindow", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"url", "title", "casinoID", "managementID"}, new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "rowData", cx, parentScope), "test", cx, parentScope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "rowData", cx, parentScope), "casinoName", cx, parentScope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "rowData", cx, parentScope), "casinoID", cx, parentScope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "rowData", cx, parentScope), "managementID", cx, parentScope)}, new int[]{0, 0, 0, 0}, cx, parentScope), cx, parentScope);
            // Opens the new window in the current tab with animation on. The url from test selects
            // the window's script, and the window carries the row's ids.
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Titanium"), "UI", cx, parentScope), "currentTab", cx, parentScope), "open", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), win, ScriptRuntime.newObjectLiteral(new Object[]{"animated"}, new Object[]{Boolean.TRUE}, new int[]{0}, cx, parentScope), cx, parentScope);
        }
        // Listeners ignore the return value.
        return Undefined.instance;
    }
    
    /**
     * onload handler for the shared client. It parses responseText from its this object, copies
     * seven fields of each result into one reused object, and passes that object to addCasino. It
     * then takes data from tableview and adds tableview to the current window again.
     */
    private static java.lang.Object xhrLoadBody(main_windows_favorites fn, org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope, org.mozilla.javascript.Scriptable thisObj, java.lang.Object[] args)
    {
        // This handler declares its own variables, so it runs in an activation scope. The finally
        // below must always exit that scope, even when parsing throws.
        org.mozilla.javascript.Scriptable activation = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
        // Makes the activation the current call scope, so the names this handler declares (casino,
        // testtext, i) bind in it and not in the script scope.
        ScriptRuntime.enterActivationFunction(cx, activation);
        // The outer try exists only so that the finally can leave the activation on every path,
        // including an uncaught error.
        try
        {
            // A single object is reused for every result. This works because addCasino copies each
            // field into a new literal before the next pass overwrites them.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "casino"), OptRuntime.callName0("Object", cx, activation), cx, activation, "casino");
            // Only the Rhino exception types named in the catch are logged. Anything else
            // propagates after the finally has run.
            try {
                // A malformed responseText throws here and is logged by the catch below.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "results"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "JSON"), "parse", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(thisObj, "responseText", cx), cx, activation), cx, activation, "results");
                ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "testtext"), "", cx, activation, "testtext");
                // A null, empty or zero-length result skips both the row loop and the table update
                // below.
                if (ScriptRuntime.toBoolean(ScriptRuntime.name(cx, activation, "results"))) {
                    // The length is read once here for the guard and the counter, and read again
                    // in the loop condition.
                    java.lang.Object resultCount = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "results"), "length", cx, activation);
                    // An empty array passes the truthiness test above but stops here, because 0 <
                    // 0 is false.
                    if (ScriptRuntime.cmp_LT(OptRuntime.zeroObj, resultCount)) {
                        // addCasino counts each nearby casino below, which is no favourite, so
                        // they are taken off numberProcessed first.
                        ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "numberProcessed"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, activation, "numberProcessed")) - ScriptRuntime.toNumber(resultCount)), cx, activation, "numberProcessed");
                        // i is declared in this handler, so it binds in the activation and does
                        // not disturb the script's i that loadFavorites uses.
                        ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "i"), OptRuntime.zeroObj, cx, activation, "i");
                        // If numberProcessed is 3 and two results arrive, it drops to 1 before the
                        // loop. Two addCasino calls then bring it back to 3, which matches a
                        // casinoList.length of 3 again.
                        while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, activation, "i"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "results"), "length", cx, activation))) {
                            // Fields are set one at a time on the shared object. Fields from the
                            // previous pass stay on it unless they are overwritten here.
                            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "casino"), "distance", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "distance", cx, activation), cx);
                            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "casino"), "description", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "description", cx, activation), cx);
                            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "casino"), "casinoID", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "casinoID", cx, activation), cx);
                            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "casino"), "managementID", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "managementID", cx, activation), cx);
                            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "casino"), "lat", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "lat", cx, activation), cx);
                            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "casino"), "lng", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "lng", cx, activation), cx);
                            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "casino"), "shortName", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "shortName", cx, activation), cx);
                            // addCasino is found by name through the activation's parent, the
                            // script scope. The call is direct, so it does not depend on the event
                            // listener still being registered.
                            OptRuntime.callName(new Object[]{ScriptRuntime.name(cx, activation, "casino")}, "addCasino", cx, activation);
                            // Post-increments the activation's i, so the loop advances one result
                            // per pass.
                            ScriptRuntime.nameIncrDecr(activation, "i", cx, 2);
                        }
                        // addCasino appends its rows to the table itself, so data takes them from the
                        // table rather than replacing them.
                        ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "data"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tableview"), "data", cx, activation), cx, activation, "data");
                        // Adds tableview to the current window again after processing, the same
                        // view the script already added.
                        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "UI", cx, activation), "currentWindow", cx, activation), "add", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "tableview"), cx, activation);
                    }
                }
            }
            catch(org.mozilla.javascript.JavaScriptException | org.mozilla.javascript.EvaluatorException | org.mozilla.javascript.EcmaError e) {
                // Binds the caught error as e in a scope entered only for the catch. leaveWith
                // then restores the scope that was in place before.
                Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "e", cx, activation), cx, activation);
                // Logs "Error: " joined to the error's string form, then falls through to return
                // undefined.
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, catchScope, "Ti"), "API", cx, catchScope), "error", cx, catchScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("Error: ", ScriptRuntime.name(cx, catchScope, "e")), cx, catchScope);
                // Leaving the catch scope has to happen before the return, or later lookups in
                // this call would still see the catch scope.
                ScriptRuntime.leaveWith(catchScope);
            }
            // Both the success path and a logged error return undefined.
            return Undefined.instance;
        } finally {
            // Runs on every exit, so the context's activation stack is popped even when an error
            // escapes.
            ScriptRuntime.exitActivationFunction(cx);
        }
    }
    
    /**
     * Rebuilds the favourites list. It clears the table, resets the counter, loads the favourites
     * and requests each one's detail by name through gamedetailxhr. The rows then arrive one by
     * one through web:detail.loaded and addCasino.
     */
    private static java.lang.Object loadFavoritesBody(main_windows_favorites fn, org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope, org.mozilla.javascript.Scriptable thisObj, java.lang.Object[] args)
    {
        // This function declares no variables, so every name below, i included, binds in the
        // script scope.
        org.mozilla.javascript.Scriptable parentScope = fn.getParentScope();
        // Starts from an empty table, so that each favorite is listed once.
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, parentScope, "tableview"), "data", OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, parentScope), cx);
        // Must be reset together with casinoList, because addCasino compares the two to decide
        // when it is done.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "numberProcessed"), OptRuntime.zeroObj, cx, parentScope, "numberProcessed");
        // Replaces the empty array the script starts casinoList with. Everything below reads
        // casinoList by name, so it sees this value.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "casinoList"), OptRuntime.callName0("getFavorites", cx, parentScope), cx, parentScope, "casinoList");
        // This is the script-level i, shared with any later call of this function.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "i"), OptRuntime.zeroObj, cx, parentScope, "i");
        // The length is read again on every pass. With an empty list no request is made, addCasino
        // never runs, and the listener is left registered.
        while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, parentScope, "i"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "casinoList"), "length", cx, parentScope))) {
            // Each favorite's detail is requested by its managementID and casinoID and handed to addCasino.
            OptRuntime.callName(new Object[]{ScriptRuntime.name(cx, parentScope, "addCasino"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, parentScope, "casinoList"), ScriptRuntime.name(cx, parentScope, "i"), cx, parentScope), "managementID", cx, parentScope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, parentScope, "casinoList"), ScriptRuntime.name(cx, parentScope, "i"), cx, parentScope), "casinoID", cx, parentScope)}, "gamedetailxhr", cx, parentScope);
            // Increments i in the script scope. Each pass requests one favourite.
            ScriptRuntime.nameIncrDecr(parentScope, "i", cx, 2);
        }
        // Neither the direct call nor the focus listener uses the return value.
        return Undefined.instance;
    }
    
    /**
     * onerror handler. It logs a fixed info message through Ti.API and returns. The client's error
     * details are not read.
     */
    private static java.lang.Object xhrErrorBody(main_windows_favorites fn, org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope, org.mozilla.javascript.Scriptable thisObj, java.lang.Object[] args)
    {
        // Ti is looked up in the script scope.
        org.mozilla.javascript.Scriptable parentScope = fn.getParentScope();
        // Passes a fixed message string to Ti.API.info.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "API", cx, parentScope), "info", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), "in utf-8 error for GET", cx, parentScope);
        // The client ignores the result.
        return Undefined.instance;
    }
    
    /**
     * Leaves id at 0, so call dispatches to the top-level script. No function scope is set up
     * here; the scope arrives later through exec.
     */
    public main_windows_favorites()
    {
    }
    
    /**
     * Ids 1 to 5 are the nested functions, and each instance is set up in the scope passed here.
     * Every other id, including 1 through the default branch, runs the same init, so all instances
     * share one setup path.
     */
    public main_windows_favorites(org.mozilla.javascript.Scriptable scope, org.mozilla.javascript.Context cx, int id)
    {
        // Must be set before the switch and before any getter runs, because getFunctionName,
        // getParamCount and call all branch on it.
        this.id = id;
        // Ids 1, 6 and 0 fall to the default branch. Every branch calls initScriptFunction with
        // the given scope, so the choice of branch does not change the setup.
        switch(this.id)
        {
            case 2:
                initAddCasino(cx, scope);
                break;
            case 3:
                initRowClick(cx, scope);
                break;
            case 4:
                initXhrLoad(cx, scope);
                break;
            case 5:
                initXhrError(cx, scope);
                break;
            default:
                // Covers the location callback (1), loadFavorites (6) and the top-level script (0
                // or any unknown id).
                initFunction(cx, scope);
                break;
        }
    }
    
    /**
     * Each init helper makes the same single call, which sets this instance's parent scope and
     * prototype from scope. That parent scope is what the bodies read through getParentScope.
     */
    private final void initFunction( org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }
    
    /**
     * Same setup as the other ids. addCasino's body later uses the scope set here as its parent.
     */
    private final void initAddCasino( org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }
    
    /**
     * Same setup for the row click handler.
     */
    private final void initRowClick( org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }
    
    /**
     * Same setup for the onload handler. It becomes the parent of the activation created on each
     * call.
     */
    private final void initXhrLoad( org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }
    
    /**
     * Same setup for the onerror handler.
     */
    private final void initXhrError( org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }
    
    /**
     * Selects the body call runs and the answers the metadata getters give. It is set once, in the
     * constructor.
     */
    private int id;
    /**
     * ScriptRuntime.initFunction binds a declared function under this name, which is how ids 2 and
     * 6 become addCasino and loadFavorites in scope. Every other id is anonymous and is used only
     * as a value.
     */
    @Override
    public java.lang.String getFunctionName()
    {
        switch(this.id)
        {
            case 1:
                return "";
            case 2:
                return "addCasino";
            case 3:
                return "";
            case 4:
                return "";
            case 5:
                return "";
            case 6:
                return "loadFavorites";
            default:
                return "";
        }
    }
    
    @Override
    public int getParamCount()
    {
        // Must match each id's JavaScript parameter list: one for the location callback, addCasino
        // and the click handler, and none for the xhr handlers, loadFavorites or the script.
        switch(this.id)
        {
            case 1:
                return 1;
            case 2:
                return 1;
            case 3:
                return 1;
            case 4:
                return 0;
            case 5:
                return 0;
            case 6:
                return 0;
            default:
                return 0;
        }
    }
    
    /**
     * Id 2 counts casInfo, casinoRow and casinoLabel. Id 3 counts e and win. Id 4 counts casino,
     * testtext and i. The script's 13 matches the slots 0 to 12 that getParamOrVarName names.
     */
    @Override
    public int getParamAndVarCount()
    {
        // Counts parameters plus declared variables for each id. getParamOrVarName has to answer
        // every index below this count.
        switch(this.id)
        {
            case 1:
                return 1;
            case 2:
                return 3;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 0;
            case 6:
                return 0;
            default:
                return 13;
        }
    }
    
    /**
     * The runtime may ask this for any index below getParamAndVarCount. Ids 1 and 5 break out of
     * the switch and reach the final return.
     */
    @Override
    public boolean getParamOrVarConst(int index)
    {
        // No parameter or variable is constant for any id. Every branch ends up returning false.
        switch(this.id)
        {
            case 1:
            case 5:
                break;
            case 2:
                switch(index)
                {
                    default:
                        return false;
                }
            case 3:
                switch(index)
                {
                    default:
                        return false;
                }
            case 4:
                switch(index)
                {
                    default:
                        return false;
                }
            default:
                switch(index)
                {
                    default:
                        return false;
                }
        }
        return false;
    }
    
    /**
     * The language version the runtime uses for these functions.
     */
    @Override
    public int getLanguageVersion()
    {
        // 0 selects the runtime's default language version.
        return 0;
    }
    
    /**
     * Ids 5 and 6 have no parameters or variables and return null. Id 1 gives loc for every index,
     * since it has only one slot.
     */
    @Override
    public java.lang.String getParamOrVarName(int index)
    {
        // Index 0 falls to the default branch in every nested switch. The default name is
        // therefore the first slot: actInd for the script, casInfo for addCasino, e for the click
        // handler and casino for onload.
        switch(this.id)
        {
            case 1:
                return "loc";
            case 2:
                switch(index)
                {
                    case 1:
                        return "casinoRow";
                    case 2:
                        return "casinoLabel";
                    default:
                        return "casInfo";
                }
            case 3:
                switch(index)
                {
                    case 1:
                        return "win";
                    default:
                        return "e";
                }
            case 4:
                switch(index)
                {
                    case 1:
                        return "testtext";
                    case 2:
                        return "i";
                    default:
                        return "casino";
                }
            case 5:
                return null;
            case 6:
                return null;
            default:
                switch(index)
                {
                    case 1:
                        return "size1";
                    case 2:
                        return "size2";
                    case 3:
                        return "numberProcessed";
                    case 4:
                        return "geoloc";
                    case 5:
                        return "getlocation";
                    case 6:
                        return "data";
                    case 7:
                        return "tableview";
                    case 8:
                        return "addCasino";
                    case 9:
                        return "xhr";
                    case 10:
                        return "casinoList";
                    case 11:
                        return "i";
                    case 12:
                        return "loadFavorites";
                    default:
                        return "actInd";
                }
        }
    }
    
    // Dispatches to the compiled body of the function with this id
    @Override
    public final java.lang.Object call(org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope, org.mozilla.javascript.Scriptable thisObj, java.lang.Object[] args)
    {
        // Without an active top call, doTopCall sets one up and calls back into this method. The
        // switch below therefore only runs inside a top call.
        if(ScriptRuntime.hasTopCall(cx))
        {
            // Ids 1 to 6 each map to one body, and 0 or any unknown id runs the script body.
            switch(this.id)
            {
                case 1:
                    return locationCallbackBody(this, cx, scope, thisObj, args);
                case 2:
                    return addCasinoBody(this, cx, scope, thisObj, args);
                case 3:
                    return rowClickBody(this, cx, scope, thisObj, args);
                case 4:
                    return xhrLoadBody(this, cx, scope, thisObj, args);
                case 5:
                    return xhrErrorBody(this, cx, scope, thisObj, args);
                case 6:
                    return loadFavoritesBody(this, cx, scope, thisObj, args);
                default:
                    return scriptBody(this, cx, scope, thisObj, args);
            }
        }
        else
        {
            // doTopCall enters a top call and invokes this same call method again, which then
            // takes the switch branch.
            return ScriptRuntime.doTopCall( this,cx, scope, thisObj, args);
        }
    }
    
    /**
     * exec is the Script entry point. It makes the given scope both the scope and the this object
     * of the top-level script.
     */
    @Override
    public final java.lang.Object exec(org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope)
    {
        // The scope doubles as the this object, and args are null. That is fine only because the
        // script body never reads its arguments.
        return call(cx, scope, scope, null);
    }
    
    /**
     * Builds an instance with id 0 and hands it to TiScriptRunner.main along with the command-line
     * arguments.
     */
    public static void main(java.lang.String[] args)
    {
        // Starts the top-level script (id 0) through the Titanium script runner.
        TiScriptRunner.main(new main_windows_favorites(), args);
    }
    
}
