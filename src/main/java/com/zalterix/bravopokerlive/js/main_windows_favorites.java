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
    private main_windows_favorites directCallParent;

    private static java.lang.Object _c_main_0(main_windows_favorites _c_fn_this, org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable _c_scope, org.mozilla.javascript.Scriptable _c_thisObj, java.lang.Object[] _c_args)
    {
        // Must run before any other statement, because it declares the script's names in the scope
        // that the later bind and name lookups resolve against.
        ScriptRuntime.initScript(_c_fn_this, _c_thisObj, cx, _c_scope, false);
        // addCasino is a function declaration and is defined before the script body runs
        main_windows_favorites _c_nested = new main_windows_favorites(_c_scope, cx, 2);
        _c_nested.directCallParent = _c_fn_this;
        OptRuntime.initFunction(_c_nested, 1, _c_scope, cx);
        // getLocation, getFavorites and gamedetailxhr are not declared in this script and are looked
        // up by name when called. These includes must stay ahead of their first use.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, _c_scope, "Titanium"), "include", cx, _c_scope), ScriptRuntime.lastStoredScriptable(cx), "geofunc.js", cx, _c_scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, _c_scope, "Titanium"), "include", cx, _c_scope), ScriptRuntime.lastStoredScriptable(cx), "favorites_db.js", cx, _c_scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, _c_scope, "Titanium"), "include", cx, _c_scope), ScriptRuntime.lastStoredScriptable(cx), "getDetail.js", cx, _c_scope);
        // The indicator is created and stored, but this script never adds it to a window.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, _c_scope, "actInd"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _c_scope, "Titanium"), "UI", cx, _c_scope), "createActivityIndicator", cx, _c_scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"top", "height", "width", "style"}, new Object[]{topValue, heightValue, widthValue, ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _c_scope, "Titanium"), "UI", cx, _c_scope), "iPhone", cx, _c_scope), "ActivityIndicatorStyle", cx, _c_scope), "PLAIN", cx, _c_scope)}, new int[]{0, 0, 0, 0}, cx, _c_scope), cx, _c_scope), cx, _c_scope, "actInd");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, _c_scope, "size1"), "18dp", cx, _c_scope, "size1");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, _c_scope, "size2"), "14dp", cx, _c_scope, "size2");
        // Counts the addCasino calls for favourites. When it equals casinoList.length, the
        // web:detail.loaded listener is removed.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, _c_scope, "numberProcessed"), OptRuntime.zeroObj, cx, _c_scope, "numberProcessed");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, _c_scope, "geoloc"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, _c_scope), cx, _c_scope, "geoloc");
        // getlocation = getLocation(function(loc) {...})
        Scriptable getlocationBinding = ScriptRuntime.bind(cx, _c_scope, "getlocation");
        Object[] getLocationArgs = new Object[1];
        // Id 1 is the location callback. It stores the location in geoloc and sends the xhr
        // request. The value getLocation returns goes into getlocation, not the location itself.
        _c_nested = new main_windows_favorites(_c_scope, cx, 1);
        _c_nested.directCallParent = _c_fn_this;
        getLocationArgs[0] = _c_nested;
        ScriptRuntime.setName(getlocationBinding, OptRuntime.callName(getLocationArgs, "getLocation", cx, _c_scope), cx, _c_scope, "getlocation");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, _c_scope, "data"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, _c_scope), cx, _c_scope, "data");
        // The table starts with whatever data holds now, which is an empty array. addCasino adds
        // rows later through appendRow.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, _c_scope, "tableview"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _c_scope, "Titanium"), "UI", cx, _c_scope), "createTableView", cx, _c_scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"data", "backgroundColor"}, new Object[]{ScriptRuntime.name(cx, _c_scope, "data"), "black"}, new int[]{0, 0}, cx, _c_scope), cx, _c_scope), cx, _c_scope, "tableview");
        Callable addEventListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, _c_scope, "tableview"), "addEventListener", cx, _c_scope);
        Scriptable tableviewThis = ScriptRuntime.lastStoredScriptable(cx);
        // Id 3 is the row click handler.
        _c_nested = new main_windows_favorites(_c_scope, cx, 3);
        _c_nested.directCallParent = _c_fn_this;
        OptRuntime.call2(addEventListener, tableviewThis, "click", _c_nested, cx, _c_scope);
        ScriptRuntime.setName(ScriptRuntime.bind(cx, _c_scope, "xhr"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _c_scope, "Titanium"), "Network", cx, _c_scope), "createHTTPClient", cx, _c_scope), cx, _c_scope, "xhr");
        Object xhrForLoad = ScriptRuntime.name(cx, _c_scope, "xhr");
        // Id 4 runs as onload. It reads responseText from its this object, so it has to stay
        // attached as a property of the client.
        _c_nested = new main_windows_favorites(_c_scope, cx, 4);
        _c_nested.directCallParent = _c_fn_this;
        ScriptRuntime.setObjectProp(xhrForLoad, "onload", _c_nested, cx);
        Object xhrForError = ScriptRuntime.name(cx, _c_scope, "xhr");
        // Id 5 runs as onerror and only logs. No retry is made and nothing is shown to the user.
        _c_nested = new main_windows_favorites(_c_scope, cx, 5);
        _c_nested.directCallParent = _c_fn_this;
        ScriptRuntime.setObjectProp(xhrForError, "onerror", _c_nested, cx);
        ScriptRuntime.setName(ScriptRuntime.bind(cx, _c_scope, "casinoList"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, _c_scope), cx, _c_scope, "casinoList");
        // Registered before any gamedetailxhr call so that no detail event for a favorite is missed.
        // Removal happens in addCasino after the last expected item, or when a row is clicked.
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _c_scope, "Titanium"), "App", cx, _c_scope), "addEventListener", cx, _c_scope), ScriptRuntime.lastStoredScriptable(cx), "web:detail.loaded", ScriptRuntime.name(cx, _c_scope, "addCasino"), cx, _c_scope);
        // loadFavorites lists the favorites now and again each time the Favorites tab is focused.
        _c_nested = new main_windows_favorites(_c_scope, cx, 6);
        _c_nested.directCallParent = _c_fn_this;
        OptRuntime.initFunction(_c_nested, 1, _c_scope, cx);
        OptRuntime.callName0("loadFavorites", cx, _c_scope);
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _c_scope, "Titanium"), "App", cx, _c_scope), "addEventListener", cx, _c_scope), ScriptRuntime.lastStoredScriptable(cx), "ui:win3.focus", ScriptRuntime.name(cx, _c_scope, "loadFavorites"), cx, _c_scope);
        // The script's result is whatever currentWindow.add returns.
        return OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _c_scope, "Titanium"), "UI", cx, _c_scope), "currentWindow", cx, _c_scope), "add", cx, _c_scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, _c_scope, "tableview"), cx, _c_scope);
    }
    
    private static java.lang.Object _c_geoloc_1(main_windows_favorites _c_fn_this, org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable _c_scope, org.mozilla.javascript.Scriptable _c_thisObj, java.lang.Object[] _c_args)
    {
        org.mozilla.javascript.Scriptable _c_scope0 = _c_fn_this.getParentScope();
        // A missing argument is padded with undefined. Reading la from an undefined loc then
        // throws a TypeError.
        java.lang.Object loc = (_c_args.length<1?ScriptRuntime.padArguments(_c_args,1):_c_args)[0];
        ScriptRuntime.setName(ScriptRuntime.bind(cx, _c_scope0, "geoloc"), loc, cx, _c_scope0, "geoloc");
        if (!ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(loc, "la", cx))) {
        }
        // The nearby casinos come from the service the Live Games list uses. lat comes from loc.la
        // and lon from loc.lg. The mile value is sent as the string "10000", not as a number.
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, _c_scope0, "xhr"), "open", cx, _c_scope0), ScriptRuntime.lastStoredScriptable(cx), "POST", ScriptRuntime.add(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _c_scope0, "Titanium"), "App", cx, _c_scope0), "Properties", cx, _c_scope0), "getString", cx, _c_scope0), ScriptRuntime.lastStoredScriptable(cx), "WebSVC", cx, _c_scope0), "/service/getcasinolistbylocation"), cx, _c_scope0);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, _c_scope0, "xhr"), "send", cx, _c_scope0), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"lat", "lon", "mile"}, new Object[]{ScriptRuntime.getObjectProp(loc, "la", cx, _c_scope0), ScriptRuntime.getObjectProp(loc, "lg", cx, _c_scope0), "10000"}, new int[]{0, 0, 0}, cx, _c_scope0), cx, _c_scope0);
        return Undefined.instance;
    }
    
    private static java.lang.Object _c_addCasino_2(main_windows_favorites _c_fn_this, org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable _c_scope, org.mozilla.javascript.Scriptable _c_thisObj, java.lang.Object[] _c_args)
    {
        org.mozilla.javascript.Scriptable _c_scope0 = _c_fn_this.getParentScope();
        java.lang.Object item = (_c_args.length<1?ScriptRuntime.padArguments(_c_args,1):_c_args)[0];
        // Incremented before the active check. Inactive items therefore still count toward the
        // completion test at both exit points.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, _c_scope0, "numberProcessed"), ScriptRuntime.add(ScriptRuntime.name(cx, _c_scope0, "numberProcessed"), OptRuntime.oneObj, cx), cx, _c_scope0, "numberProcessed");
        // casino is a shared scope name, not a local, so each call overwrites it. Server fields
        // get renamed: shortName becomes name, physical_address becomes address, contact_number
        // becomes phone, lng becomes lg, lat becomes lt, web_address becomes website, and facebook
        // becomes fb. A fresh literal is built on every call, so callers may reuse the object they
        // pass in.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, _c_scope0, "casino"), ScriptRuntime.newObjectLiteral(new Object[]{"name", "address", "city", "state", "phone", "lg", "lt", "description", "promotext", "tournamenttext", "website", "medURL", "fb", "twitter", "zipcode", "email", "active", "casinoID", "managementID"}, new Object[]{ScriptRuntime.getObjectProp(item, "shortName", cx, _c_scope0), ScriptRuntime.getObjectProp(item, "physical_address", cx, _c_scope0), ScriptRuntime.getObjectProp(item, "city", cx, _c_scope0), ScriptRuntime.getObjectProp(item, "state", cx, _c_scope0), ScriptRuntime.getObjectProp(item, "contact_number", cx, _c_scope0), ScriptRuntime.getObjectProp(item, "lng", cx, _c_scope0), ScriptRuntime.getObjectProp(item, "lat", cx, _c_scope0), ScriptRuntime.getObjectProp(item, "description", cx, _c_scope0), ScriptRuntime.getObjectProp(item, "promotext", cx, _c_scope0), ScriptRuntime.getObjectProp(item, "tournamenttext", cx, _c_scope0), ScriptRuntime.getObjectProp(item, "web_address", cx, _c_scope0), ScriptRuntime.getObjectProp(item, "medURL", cx, _c_scope0), ScriptRuntime.getObjectProp(item, "facebook", cx, _c_scope0), ScriptRuntime.getObjectProp(item, "twitter", cx, _c_scope0), ScriptRuntime.getObjectProp(item, "zipcode", cx, _c_scope0), ScriptRuntime.getObjectProp(item, "email", cx, _c_scope0), ScriptRuntime.getObjectProp(item, "active", cx, _c_scope0), ScriptRuntime.getObjectProp(item, "casinoID", cx, _c_scope0), ScriptRuntime.getObjectProp(item, "managementID", cx, _c_scope0)}, new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, cx, _c_scope0), cx, _c_scope0, "casino");
        // Inactive casinos are counted but not shown
        if (!ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.name(cx, _c_scope0, "casino"), "active", cx))) {
            // Uses loose equality, so a numeric count still matches a length held as a number-like
            // string.
            if (ScriptRuntime.eq(ScriptRuntime.name(cx, _c_scope0, "numberProcessed"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _c_scope0, "casinoList"), "length", cx, _c_scope0))) {
                OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _c_scope0, "Titanium"), "App", cx, _c_scope0), "removeEventListener", cx, _c_scope0), ScriptRuntime.lastStoredScriptable(cx), "web:detail.loaded", ScriptRuntime.name(cx, _c_scope0, "addCasino"), cx, _c_scope0);
            }
            return Undefined.instance;
        }
        // The click handler reads test, casinoID and managementID from rowData. test holds the url
        // of the window to open.
        Object casinoRow = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _c_scope0, "Titanium"), "UI", cx, _c_scope0), "createTableViewRow", cx, _c_scope0), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"height", "test", "backgroundImage", "casinoID", "managementID", "hasChild"}, new Object[]{"80", "detail.js", "/images/bgrad.png", ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _c_scope0, "casino"), "casinoID", cx, _c_scope0), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _c_scope0, "casino"), "managementID", cx, _c_scope0), "false"}, new int[]{0, 0, 0, 0, 0, 0}, cx, _c_scope0), cx, _c_scope0);
        Object casinoLabel = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _c_scope0, "Titanium"), "UI", cx, _c_scope0), "createLabel", cx, _c_scope0), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"text", "textAlign", "color", "width", "height", "top", "left", "font"}, new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _c_scope0, "casino"), "name", cx, _c_scope0), "left", "#FFFF33", "200", "70", "10", "50", ScriptRuntime.newObjectLiteral(new Object[]{"fontSize", "fontWeight", "fontFamily"}, new Object[]{ScriptRuntime.name(cx, _c_scope0, "size1"), "bold", "Arial"}, new int[]{0, 0, 0}, cx, _c_scope0)}, new int[]{0, 0, 0, 0, 0, 0, 0, 0}, cx, _c_scope0), cx, _c_scope0);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(casinoRow, "add", cx, _c_scope0), ScriptRuntime.lastStoredScriptable(cx), casinoLabel, cx, _c_scope0);
        // Copied onto the row so the click handler can use it as the window title without going
        // through the label.
        ScriptRuntime.setObjectProp(casinoRow, "casinoName", ScriptRuntime.getObjectProp(casinoLabel, "text", cx, _c_scope0), cx);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, _c_scope0, "tableview"), "appendRow", cx, _c_scope0), ScriptRuntime.lastStoredScriptable(cx), casinoRow, cx, _c_scope0);
        // The same completion test as the inactive path above. Whichever item arrives last removes
        // the listener, whether or not it is active.
        if (ScriptRuntime.eq(ScriptRuntime.name(cx, _c_scope0, "numberProcessed"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _c_scope0, "casinoList"), "length", cx, _c_scope0))) {
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _c_scope0, "Titanium"), "App", cx, _c_scope0), "removeEventListener", cx, _c_scope0), ScriptRuntime.lastStoredScriptable(cx), "web:detail.loaded", ScriptRuntime.name(cx, _c_scope0, "addCasino"), cx, _c_scope0);
        }
        OptRuntime.callName(new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _c_scope0, "tableview"), "data", cx, _c_scope0), "length", cx, _c_scope0)}, "alert", cx, _c_scope0);
        return Undefined.instance;
    }
    
    private static java.lang.Object _c_rowClick_3(main_windows_favorites _c_fn_this, org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable _c_scope, org.mozilla.javascript.Scriptable _c_thisObj, java.lang.Object[] _c_args)
    {
        org.mozilla.javascript.Scriptable _c_scope0 = _c_fn_this.getParentScope();
        java.lang.Object e = (_c_args.length<1?ScriptRuntime.padArguments(_c_args,1):_c_args)[0];
        // Only rows with a truthy test open a window. Every row built by addCasino has test set to
        // "detail.js".
        if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(e, "rowData", cx, _c_scope0), "test", cx))) {
            // Removed before the detail window opens, so later web:detail.loaded events no longer
            // append rows to this list.
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _c_scope0, "Titanium"), "App", cx, _c_scope0), "removeEventListener", cx, _c_scope0), ScriptRuntime.lastStoredScriptable(cx), "web:detail.loaded", ScriptRuntime.name(cx, _c_scope0, "addCasino"), cx, _c_scope0);
            // casinoID and managementID travel on the new window as plain properties. The window
            // title comes from casinoName.
            Object win = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _c_scope0, "Titanium"), "UI", cx, _c_scope0), "createWindow", cx, _c_scope0), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"url", "title", "casinoID", "managementID"}, new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "rowData", cx, _c_scope0), "test", cx, _c_scope0), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "rowData", cx, _c_scope0), "casinoName", cx, _c_scope0), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "rowData", cx, _c_scope0), "casinoID", cx, _c_scope0), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(e, "rowData", cx, _c_scope0), "managementID", cx, _c_scope0)}, new int[]{0, 0, 0, 0}, cx, _c_scope0), cx, _c_scope0);
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _c_scope0, "Titanium"), "UI", cx, _c_scope0), "currentTab", cx, _c_scope0), "open", cx, _c_scope0), ScriptRuntime.lastStoredScriptable(cx), win, ScriptRuntime.newObjectLiteral(new Object[]{"animated"}, new Object[]{Boolean.TRUE}, new int[]{0}, cx, _c_scope0), cx, _c_scope0);
        }
        return Undefined.instance;
    }
    
    private static java.lang.Object _c_xhrLoad_4(main_windows_favorites _c_fn_this, org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable _c_scope, org.mozilla.javascript.Scriptable _c_thisObj, java.lang.Object[] _c_args)
    {
        // This handler declares its own variables, so it runs in an activation scope. The finally
        // below must always exit that scope, even when parsing throws.
        org.mozilla.javascript.Scriptable _c_scope0 = ScriptRuntime.createFunctionActivation(_c_fn_this, _c_fn_this.getParentScope(), _c_args);
        ScriptRuntime.enterActivationFunction(cx, _c_scope0);
        try
        {
            // A single object is reused for every result. This works because addCasino copies each
            // field into a new literal before the next pass overwrites them.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, _c_scope0, "casino"), OptRuntime.callName0("Object", cx, _c_scope0), cx, _c_scope0, "casino");
            try {
                // A malformed responseText throws here and is logged by the catch below.
                ScriptRuntime.setName(ScriptRuntime.bind(cx, _c_scope0, "results"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, _c_scope0, "JSON"), "parse", cx, _c_scope0), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(_c_thisObj, "responseText", cx), cx, _c_scope0), cx, _c_scope0, "results");
                ScriptRuntime.setName(ScriptRuntime.bind(cx, _c_scope0, "testtext"), "", cx, _c_scope0, "testtext");
                // A null, empty or zero-length result skips both the row loop and the table update
                // below.
                if (ScriptRuntime.toBoolean(ScriptRuntime.name(cx, _c_scope0, "results"))) {
                    java.lang.Object resultCount = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _c_scope0, "results"), "length", cx, _c_scope0);
                    if (ScriptRuntime.cmp_LT(OptRuntime.zeroObj, resultCount)) {
                        // addCasino counts each nearby casino below, which is no favourite, so
                        // they are taken off numberProcessed first.
                        ScriptRuntime.setName(ScriptRuntime.bind(cx, _c_scope0, "numberProcessed"), OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(cx, _c_scope0, "numberProcessed")) - ScriptRuntime.toNumber(resultCount)), cx, _c_scope0, "numberProcessed");
                        ScriptRuntime.setName(ScriptRuntime.bind(cx, _c_scope0, "i"), OptRuntime.zeroObj, cx, _c_scope0, "i");
                        while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, _c_scope0, "i"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _c_scope0, "results"), "length", cx, _c_scope0))) {
                            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, _c_scope0, "casino"), "distance", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, _c_scope0, "results"), ScriptRuntime.name(cx, _c_scope0, "i"), cx, _c_scope0), "distance", cx, _c_scope0), cx);
                            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, _c_scope0, "casino"), "description", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, _c_scope0, "results"), ScriptRuntime.name(cx, _c_scope0, "i"), cx, _c_scope0), "description", cx, _c_scope0), cx);
                            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, _c_scope0, "casino"), "casinoID", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, _c_scope0, "results"), ScriptRuntime.name(cx, _c_scope0, "i"), cx, _c_scope0), "casinoID", cx, _c_scope0), cx);
                            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, _c_scope0, "casino"), "managementID", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, _c_scope0, "results"), ScriptRuntime.name(cx, _c_scope0, "i"), cx, _c_scope0), "managementID", cx, _c_scope0), cx);
                            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, _c_scope0, "casino"), "lat", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, _c_scope0, "results"), ScriptRuntime.name(cx, _c_scope0, "i"), cx, _c_scope0), "lat", cx, _c_scope0), cx);
                            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, _c_scope0, "casino"), "lng", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, _c_scope0, "results"), ScriptRuntime.name(cx, _c_scope0, "i"), cx, _c_scope0), "lng", cx, _c_scope0), cx);
                            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, _c_scope0, "casino"), "shortName", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, _c_scope0, "results"), ScriptRuntime.name(cx, _c_scope0, "i"), cx, _c_scope0), "shortName", cx, _c_scope0), cx);
                            OptRuntime.callName(new Object[]{ScriptRuntime.name(cx, _c_scope0, "casino")}, "addCasino", cx, _c_scope0);
                            ScriptRuntime.nameIncrDecr(_c_scope0, "i", cx, 2);
                        }
                        // addCasino appends its rows to the table itself, so data takes them from the
                        // table rather than replacing them.
                        ScriptRuntime.setName(ScriptRuntime.bind(cx, _c_scope0, "data"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _c_scope0, "tableview"), "data", cx, _c_scope0), cx, _c_scope0, "data");
                        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _c_scope0, "Titanium"), "UI", cx, _c_scope0), "currentWindow", cx, _c_scope0), "add", cx, _c_scope0), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, _c_scope0, "tableview"), cx, _c_scope0);
                    }
                }
            }
            catch(org.mozilla.javascript.JavaScriptException | org.mozilla.javascript.EvaluatorException | org.mozilla.javascript.EcmaError e) {
                // Binds the caught error as e in a scope entered only for the catch. leaveWith
                // then restores the scope that was in place before.
                Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "e", cx, _c_scope0), cx, _c_scope0);
                // Logs "Error: " joined to the error's string form, then falls through to return
                // undefined.
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, catchScope, "Ti"), "API", cx, catchScope), "error", cx, catchScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add("Error: ", ScriptRuntime.name(cx, catchScope, "e")), cx, catchScope);
                ScriptRuntime.leaveWith(catchScope);
            }
            return Undefined.instance;
        } finally {
            ScriptRuntime.exitActivationFunction(cx);
        }
    }
    
    private static java.lang.Object _c_loadFavorites_6(main_windows_favorites _c_fn_this, org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable _c_callScope, org.mozilla.javascript.Scriptable _c_thisObj, java.lang.Object[] _c_args)
    {
        org.mozilla.javascript.Scriptable _c_scope = _c_fn_this.getParentScope();
        // Starts from an empty table, so that each favorite is listed once.
        ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, _c_scope, "tableview"), "data", OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, _c_scope), cx);
        ScriptRuntime.setName(ScriptRuntime.bind(cx, _c_scope, "numberProcessed"), OptRuntime.zeroObj, cx, _c_scope, "numberProcessed");
        // Replaces the empty array the script starts casinoList with. Everything below reads
        // casinoList by name, so it sees this value.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, _c_scope, "casinoList"), OptRuntime.callName0("getFavorites", cx, _c_scope), cx, _c_scope, "casinoList");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, _c_scope, "i"), OptRuntime.zeroObj, cx, _c_scope, "i");
        // The length is read again on every pass. With an empty list no request is made, addCasino
        // never runs, and the listener is left registered.
        while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, _c_scope, "i"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _c_scope, "casinoList"), "length", cx, _c_scope))) {
            // Each favorite's detail is requested by its managementID and casinoID and handed to addCasino.
            OptRuntime.callName(new Object[]{ScriptRuntime.name(cx, _c_scope, "addCasino"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, _c_scope, "casinoList"), ScriptRuntime.name(cx, _c_scope, "i"), cx, _c_scope), "managementID", cx, _c_scope), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, _c_scope, "casinoList"), ScriptRuntime.name(cx, _c_scope, "i"), cx, _c_scope), "casinoID", cx, _c_scope)}, "gamedetailxhr", cx, _c_scope);
            ScriptRuntime.nameIncrDecr(_c_scope, "i", cx, 2);
        }
        return Undefined.instance;
    }
    
    private static java.lang.Object _c_xhrError_5(main_windows_favorites _c_fn_this, org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable _c_scope, org.mozilla.javascript.Scriptable _c_thisObj, java.lang.Object[] _c_args)
    {
        org.mozilla.javascript.Scriptable _c_scope0 = _c_fn_this.getParentScope();
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _c_scope0, "Ti"), "API", cx, _c_scope0), "info", cx, _c_scope0), ScriptRuntime.lastStoredScriptable(cx), "in utf-8 error for GET", cx, _c_scope0);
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
    public main_windows_favorites(org.mozilla.javascript.Scriptable _c_scope, org.mozilla.javascript.Context cx, int id)
    {
        this.id = id;
        switch(this.id)
        {
            case 2:
                init2(cx, _c_scope);
                break;
            case 3:
                init3(cx, _c_scope);
                break;
            case 4:
                init4(cx, _c_scope);
                break;
            case 5:
                init5(cx, _c_scope);
                break;
            default:
                init1(cx, _c_scope);
                break;
        }
    }
    
    private final void init1( org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable _c_scope)
    {
        initScriptFunction(cx, _c_scope);
    }
    
    private final void init2( org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable _c_scope)
    {
        initScriptFunction(cx, _c_scope);
    }
    
    private final void init3( org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable _c_scope)
    {
        initScriptFunction(cx, _c_scope);
    }
    
    private final void init4( org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable _c_scope)
    {
        initScriptFunction(cx, _c_scope);
    }
    
    private final void init5( org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable _c_scope)
    {
        initScriptFunction(cx, _c_scope);
    }
    
    private int id;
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
    
    @Override
    public int getLanguageVersion()
    {
        // 0 selects the runtime's default language version.
        return 0;
    }
    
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
    public final java.lang.Object call(org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable _c_scope, org.mozilla.javascript.Scriptable _c_thisObj, java.lang.Object[] _c_args)
    {
        // Without an active top call, doTopCall sets one up and calls back into this method. The
        // switch below therefore only runs inside a top call.
        if(ScriptRuntime.hasTopCall(cx))
        {
            switch(this.id)
            {
                case 1:
                    return _c_geoloc_1(this, cx, _c_scope, _c_thisObj, _c_args);
                case 2:
                    return _c_addCasino_2(this, cx, _c_scope, _c_thisObj, _c_args);
                case 3:
                    return _c_rowClick_3(this, cx, _c_scope, _c_thisObj, _c_args);
                case 4:
                    return _c_xhrLoad_4(this, cx, _c_scope, _c_thisObj, _c_args);
                case 5:
                    return _c_xhrError_5(this, cx, _c_scope, _c_thisObj, _c_args);
                case 6:
                    return _c_loadFavorites_6(this, cx, _c_scope, _c_thisObj, _c_args);
                default:
                    return _c_main_0(this, cx, _c_scope, _c_thisObj, _c_args);
            }
        }
        else
        {
            return ScriptRuntime.doTopCall( this,cx, _c_scope, _c_thisObj, _c_args);
        }
    }
    
    private java.lang.Object[] reentry;
    
    @Override
    public final java.lang.Object exec(org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable _c_scope)
    {
        // The scope doubles as the this object, and args are null. That is fine only because the
        // script body never reads its arguments.
        return call(cx, _c_scope, _c_scope, null);
    }
    
    public static void main(java.lang.String[] args)
    {
        // Starts the top-level script (id 0) through the Titanium script runner.
        TiScriptRunner.main(new main_windows_favorites(), args);
    }
    
}
