/*
 * Defines two script functions, getGeoLocation and getGeoLocationfromZip, each taking a location
 * string and a callback, and runs them on the Rhino runtime as native Java code. Each one builds a
 * Titanium HTTP client, attaches onload and onerror closures, and sends an asynchronous GET to the
 * geocoding service. The closures share the calling function's activation scope, so they read and
 * write its lat, lon, scity, zipReturned, strLocation and _callback variables. On a usable
 * response the onload closure passes an object with la, lg, place.city and zip to _callback.
 * Otherwise it alerts the user and passes a fixed preset object flagged with error: true.
 */
package com.zalterix.bravopokerlive.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * One class stands for the top-level script and all six functions it contains, and functionId
 * decides which body call runs. As a Script it can be executed, and as a NativeFunction each
 * instance can be stored as a JavaScript function value.
 */
public class main_windows_forwardGeo extends NativeFunction implements Script {
    /**
     * Passed to the HTTP client's setTimeout, which Titanium reads in milliseconds, so 120000
     * allows two minutes per request.
     */
    private static java.lang.Integer TIMEOUT = new java.lang.Integer(120000);
    /**
     * Set to the top-level script instance on every function object created here, so nested
     * functions and their closures all point at the same owner.
     */
    private main_windows_forwardGeo scriptOwner;
    private Object[] regExpData;
    /**
     * 0 means the top-level script, and 1 to 6 select the function bodies dispatched in call; the
     * metadata getters switch on it as well.
     */
    private int functionId;

    /**
     * Body of getGeoLocation(strLocation, _callback): it geocodes a free-text address and finishes
     * before any response arrives, so the result reaches the caller only through _callback.
     */
    private static Object callGetGeoLocation(main_windows_forwardGeo function,Context cx,Scriptable scope,Scriptable thisObj,Object args[]){
        // The activation holds both parameters and every declared var listed by getParamOrVarName.
        // It becomes the parent scope of the onload and onerror closures below, which keeps it
        // alive after this call returns.
        Scriptable variables = ScriptRuntime.createFunctionActivation(function,function.getParentScope(),args);
        ScriptRuntime.enterActivationFunction(cx,variables);
        try{
            Object[] params = ScriptRuntime.emptyArgs;
            // Resets the declared vars in this activation on each call, so every call starts with
            // 0 coordinates and empty strings in its own scope.
            ScriptRuntime.setName(ScriptRuntime.bind(cx,variables,"lat"),OptRuntime.zeroObj,cx,variables,"lat");
            ScriptRuntime.setName(ScriptRuntime.bind(cx,variables,"lon"),OptRuntime.zeroObj,cx,variables,"lon");
            ScriptRuntime.setName(ScriptRuntime.bind(cx,variables,"location"),"",cx,variables,"location");
            ScriptRuntime.setName(ScriptRuntime.bind(cx,variables,"scity"),"",cx,variables,"scity");
            // When Titanium reports the device offline, no request is made and _callback is never
            // invoked.
            if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,variables,"Titanium"),"Network",cx,variables),"online",cx))){
                ScriptRuntime.setName(ScriptRuntime.bind(cx,variables,"xhrGeocode"),OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,variables,"Titanium"),"Network",cx,variables),"createHTTPClient",cx,variables),cx,variables,"xhrGeocode");
                // The timeout is set before open and send so it applies to this request.
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,variables,"xhrGeocode"),"setTimeout",cx,variables),ScriptRuntime.lastStoredScriptable(cx),TIMEOUT,cx,variables);
                Object onloadTarget = ScriptRuntime.name(cx,variables,"xhrGeocode");
                // The closure's parent scope is this call's activation, which is how
                // callOnloadGeocode later finds strLocation and _callback through getParentScope.
                main_windows_forwardGeo onload = new main_windows_forwardGeo(variables,cx,2);
                onload.scriptOwner = function.scriptOwner;
                ScriptRuntime.setObjectProp(onloadTarget,"onload",onload,cx);
                Object onerrorTarget = ScriptRuntime.name(cx,variables,"xhrGeocode");
                main_windows_forwardGeo onerror = new main_windows_forwardGeo(variables,cx,3);
                onerror.scriptOwner = function.scriptOwner;
                ScriptRuntime.setObjectProp(onerrorTarget,"onerror",onerror,cx);
                // A JavaScript replace with a string pattern swaps only the first space, so "a b
                // c" becomes "a+b c" before it is appended as the address query.
                ScriptRuntime.setName(ScriptRuntime.bind(cx,variables,"url"),ScriptRuntime.add("http://maps.google.com/maps/api/geocode/json?address=",OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,variables,"strLocation"),"replace",cx,variables),ScriptRuntime.lastStoredScriptable(cx)," ","+",cx,variables)),cx,variables,"url");
                // Appends "&sensor=true" when Titanium.Geolocation.locationServicesEnabled loosely
                // equals true, and "&sensor=false" in every other case, including undefined.
                ScriptRuntime.setName(ScriptRuntime.bind(cx,variables,"url"),ScriptRuntime.add(ScriptRuntime.name(cx,variables,"url"),ScriptRuntime.add("&sensor=",(!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,variables,"Titanium"),"Geolocation",cx,variables),"locationServicesEnabled",cx,variables),Boolean.TRUE)?Boolean.FALSE:Boolean.TRUE)),cx),cx,variables,"url");
                OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,variables,"xhrGeocode"),"open",cx,variables),ScriptRuntime.lastStoredScriptable(cx),"GET",ScriptRuntime.name(cx,variables,"url"),cx,variables);
                // The header is set after open, the order XMLHttpRequest-style clients require.
                OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,variables,"xhrGeocode"),"setRequestHeader",cx,variables),ScriptRuntime.lastStoredScriptable(cx),"Content-Type","application/json; charset=utf-8",cx,variables);
                // send is asynchronous here, so the function returns undefined at once and the
                // onload or onerror handler runs later.
                OptRuntime.callProp0(ScriptRuntime.name(cx,variables,"xhrGeocode"),"send",cx,variables);
                return Undefined.instance;
            }
            else{
                return Undefined.instance;
            }
        }
         finally {
              // Pops the activation even if a Titanium call above throws, keeping the context's
              // activation stack balanced.
              ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * onload handler for the address lookup, where thisObj is the HTTP client. It reaches the
     * enclosing call's variables through its parent scope, not through a fresh activation.
     */
    private static Object callOnloadGeocode(main_windows_forwardGeo function,Context cx,Scriptable scope,Scriptable thisObj,Object args[]){
        Scriptable variables = function.getParentScope();
        // Pads a missing event argument with undefined, so params[0] is always readable.
        Object[] params = ((args.length<(1))?ScriptRuntime.padArguments(args,(1)):args);
        Object e = params[0];
        Object geoloc = Undefined.instance;
        // If responseText is not valid JSON, JSON.parse throws, and neither the success path nor
        // the fallback below runs.
        Object response=OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,variables,"JSON"),"parse",cx,variables),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.getObjectProp(thisObj,"responseText",cx),cx,variables);
        // Uses loose equality, so a results value of null is treated the same as undefined and
        // leads to the fallback.
        if (ScriptRuntime.eq(ScriptRuntime.getObjectProp(response,"status",cx,variables),"OK")&&!ScriptRuntime.eq(ScriptRuntime.getObjectProp(response,"results",cx,variables),ScriptRuntime.name(cx,variables,"undefined"))){
            // An empty results array also falls through to the fallback. Only the first result is
            // ever read.
            if (ScriptRuntime.cmp_LT(OptRuntime.zeroObj,ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(response,"results",cx,variables),"length",cx,variables))){
                // Stores into the enclosing activation's lat and lon, taken from
                // results[0].geometry.location, where the longitude comes from the lng key.
                ScriptRuntime.setName(ScriptRuntime.bind(cx,variables,"lat"),ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(response,"results",cx,variables),OptRuntime.zeroObj,cx,variables),"geometry",cx,variables),"location",cx,variables),"lat",cx,variables),cx,variables,"lat");
                ScriptRuntime.setName(ScriptRuntime.bind(cx,variables,"lon"),ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(response,"results",cx,variables),OptRuntime.zeroObj,cx,variables),"geometry",cx,variables),"location",cx,variables),"lng",cx,variables),cx,variables,"lon");
                ScriptRuntime.setName(ScriptRuntime.bind(cx,variables,"location"),ScriptRuntime.name(cx,variables,"strLocation"),cx,variables,"location");
                // The counter is a boxed JavaScript number stepped by 1.0. It runs from 0 up to,
                // but not including, results[0].address_components.length.
                for (Object i=OptRuntime.zeroObj; ScriptRuntime.cmp_LT(i,ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(response,"results",cx,variables),OptRuntime.zeroObj,cx,variables),"address_components",cx,variables),"length",cx,variables)); i=OptRuntime.wrapDouble(ScriptRuntime.toNumber(i)+1.0)){ {
                    // Only the first entry of each component's types array is checked. When
                    // several components match, the last one wins, and scity stays "" if none has
                    // types[0] equal to "locality".
                    if (ScriptRuntime.eq(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(response,"results",cx,variables),OptRuntime.zeroObj,cx,variables),"address_components",cx,variables),i,cx,variables),"types",cx,variables),OptRuntime.zeroObj,cx,variables),"locality")){
                        ScriptRuntime.setName(ScriptRuntime.bind(cx,variables,"scity"),ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(response,"results",cx,variables),OptRuntime.zeroObj,cx,variables),"address_components",cx,variables),i,cx,variables),"long_name",cx,variables),cx,variables,"scity");
                    }
                 }
                }
                // Calls _callback with la and lg as returned by the service, place.city set to
                // scity, and zip set to the original strLocation input rather than any value from
                // the response.
                OptRuntime.callName(new Object[]{ScriptRuntime.newObjectLiteral(new Object[]{"la","lg","place","zip"},new Object[]{ScriptRuntime.name(cx,variables,"lat"),ScriptRuntime.name(cx,variables,"lon"),ScriptRuntime.newObjectLiteral(new Object[]{"city"},new Object[]{ScriptRuntime.name(cx,variables,"scity")},new int[]{0},cx,variables),ScriptRuntime.name(cx,variables,"strLocation")},new int[]{0,0,0,0},cx,variables)},"_callback",cx,variables);
                return Undefined.instance;
            }
        }
        // No usable geocode result: report it and fall back to a preset location
        OptRuntime.callName(new Object[]{"Could not get location for zip, if this is a manually set location, check the zip.  Using preset location."},"alert",cx,variables);
        // The fallback hands _callback string coordinates and zip plus error: true, but no place
        // field. Callers can tell the two cases apart by checking error.
        OptRuntime.callName(new Object[]{ScriptRuntime.newObjectLiteral(new Object[]{"la","lg","zip","error"},new Object[]{"36.075465","-115.084705","89109",Boolean.TRUE},new int[]{0,0,0,0},cx,variables)},"_callback",cx,variables);
        return Undefined.instance;
    }

    /**
     * onerror handler for the address lookup. It only shows the error event in an alert and does
     * not call _callback, so the caller receives no result on a network error or timeout.
     */
    private static Object callOnerrorGeocode(main_windows_forwardGeo function,Context cx,Scriptable scope,Scriptable thisObj,Object args[]){
        Scriptable variables = function.getParentScope();
        Object[] params = ((args.length<(1))?ScriptRuntime.padArguments(args,(1)):args);
        Object e = params[0];
        OptRuntime.callName(new Object[]{e},"alert",cx,variables);
        return Undefined.instance;
    }

    /**
     * Body of getGeoLocationfromZip(strLocation, _callback). It mirrors getGeoLocation but uses a
     * latlng query, installs handlers 5 and 6, and also tracks the postal code the service
     * returns.
     */
    private static Object callGetGeoLocationfromZip(main_windows_forwardGeo function,Context cx,Scriptable scope,Scriptable thisObj,Object args[]){
        Scriptable variables = ScriptRuntime.createFunctionActivation(function,function.getParentScope(),args);
        ScriptRuntime.enterActivationFunction(cx,variables);
        try{
            Object[] params = ScriptRuntime.emptyArgs;
            ScriptRuntime.setName(ScriptRuntime.bind(cx,variables,"lat"),OptRuntime.zeroObj,cx,variables,"lat");
            ScriptRuntime.setName(ScriptRuntime.bind(cx,variables,"lon"),OptRuntime.zeroObj,cx,variables,"lon");
            ScriptRuntime.setName(ScriptRuntime.bind(cx,variables,"location"),"",cx,variables,"location");
            ScriptRuntime.setName(ScriptRuntime.bind(cx,variables,"scity"),"",cx,variables,"scity");
            // Starts as "" so the callback gets an empty zip when the response has no postal_code
            // component.
            ScriptRuntime.setName(ScriptRuntime.bind(cx,variables,"zipReturned"),"",cx,variables,"zipReturned");
            if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,variables,"Titanium"),"Network",cx,variables),"online",cx))){
                ScriptRuntime.setName(ScriptRuntime.bind(cx,variables,"xhrGeocode"),OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,variables,"Titanium"),"Network",cx,variables),"createHTTPClient",cx,variables),cx,variables,"xhrGeocode");
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,variables,"xhrGeocode"),"setTimeout",cx,variables),ScriptRuntime.lastStoredScriptable(cx),TIMEOUT,cx,variables);
                Object onloadTarget = ScriptRuntime.name(cx,variables,"xhrGeocode");
                main_windows_forwardGeo onload = new main_windows_forwardGeo(variables,cx,5);
                onload.scriptOwner = function.scriptOwner;
                ScriptRuntime.setObjectProp(onloadTarget,"onload",onload,cx);
                Object onerrorTarget = ScriptRuntime.name(cx,variables,"xhrGeocode");
                main_windows_forwardGeo onerror = new main_windows_forwardGeo(variables,cx,6);
                onerror.scriptOwner = function.scriptOwner;
                ScriptRuntime.setObjectProp(onerrorTarget,"onerror",onerror,cx);
                // strLocation is sent as the latlng value after the same first-space replacement,
                // so a caller would pass coordinates in the form the service expects for that
                // parameter.
                ScriptRuntime.setName(ScriptRuntime.bind(cx,variables,"url"),ScriptRuntime.add("http://maps.google.com/maps/api/geocode/json?latlng=",OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,variables,"strLocation"),"replace",cx,variables),ScriptRuntime.lastStoredScriptable(cx)," ","+",cx,variables)),cx,variables,"url");
                ScriptRuntime.setName(ScriptRuntime.bind(cx,variables,"url"),ScriptRuntime.add(ScriptRuntime.name(cx,variables,"url"),ScriptRuntime.add("&sensor=",(!ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,variables,"Titanium"),"Geolocation",cx,variables),"locationServicesEnabled",cx,variables),Boolean.TRUE)?Boolean.FALSE:Boolean.TRUE)),cx),cx,variables,"url");
                OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,variables,"xhrGeocode"),"open",cx,variables),ScriptRuntime.lastStoredScriptable(cx),"GET",ScriptRuntime.name(cx,variables,"url"),cx,variables);
                OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,variables,"xhrGeocode"),"setRequestHeader",cx,variables),ScriptRuntime.lastStoredScriptable(cx),"Content-Type","application/json; charset=utf-8",cx,variables);
                OptRuntime.callProp0(ScriptRuntime.name(cx,variables,"xhrGeocode"),"send",cx,variables);
                return Undefined.instance;
            }
            else{
                return Undefined.instance;
            }
        }
         finally {
              ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * onload handler for the latlng lookup. It follows callOnloadGeocode except that it also
     * extracts the postal code and reports that as zip.
     */
    private static Object callOnloadZipGeocode(main_windows_forwardGeo function,Context cx,Scriptable scope,Scriptable thisObj,Object args[]){
        Scriptable variables = function.getParentScope();
        Object[] params = ((args.length<(1))?ScriptRuntime.padArguments(args,(1)):args);
        Object e = params[0];
        Object geoloc = Undefined.instance;
        Object response=OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx,variables,"JSON"),"parse",cx,variables),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.getObjectProp(thisObj,"responseText",cx),cx,variables);
        if (ScriptRuntime.eq(ScriptRuntime.getObjectProp(response,"status",cx,variables),"OK")&&!ScriptRuntime.eq(ScriptRuntime.getObjectProp(response,"results",cx,variables),ScriptRuntime.name(cx,variables,"undefined"))){
            if (ScriptRuntime.cmp_LT(OptRuntime.zeroObj,ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(response,"results",cx,variables),"length",cx,variables))){
                ScriptRuntime.setName(ScriptRuntime.bind(cx,variables,"lat"),ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(response,"results",cx,variables),OptRuntime.zeroObj,cx,variables),"geometry",cx,variables),"location",cx,variables),"lat",cx,variables),cx,variables,"lat");
                ScriptRuntime.setName(ScriptRuntime.bind(cx,variables,"lon"),ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(response,"results",cx,variables),OptRuntime.zeroObj,cx,variables),"geometry",cx,variables),"location",cx,variables),"lng",cx,variables),cx,variables,"lon");
                ScriptRuntime.setName(ScriptRuntime.bind(cx,variables,"location"),ScriptRuntime.name(cx,variables,"strLocation"),cx,variables,"location");
                // Scans every component of results[0]. The two checks inside are independent, so
                // one pass can fill both scity and zipReturned.
                for (Object i=OptRuntime.zeroObj; ScriptRuntime.cmp_LT(i,ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(response,"results",cx,variables),OptRuntime.zeroObj,cx,variables),"address_components",cx,variables),"length",cx,variables)); i=OptRuntime.wrapDouble(ScriptRuntime.toNumber(i)+1.0)){ {
                    if (ScriptRuntime.eq(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(response,"results",cx,variables),OptRuntime.zeroObj,cx,variables),"address_components",cx,variables),i,cx,variables),"types",cx,variables),OptRuntime.zeroObj,cx,variables),"locality")){
                        ScriptRuntime.setName(ScriptRuntime.bind(cx,variables,"scity"),ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(response,"results",cx,variables),OptRuntime.zeroObj,cx,variables),"address_components",cx,variables),i,cx,variables),"long_name",cx,variables),cx,variables,"scity");
                    }
                    // For example, a component with types[0] "postal_code" and short_name "12345"
                    // sets zipReturned to "12345". A later match would overwrite it.
                    if (ScriptRuntime.eq(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(response,"results",cx,variables),OptRuntime.zeroObj,cx,variables),"address_components",cx,variables),i,cx,variables),"types",cx,variables),OptRuntime.zeroObj,cx,variables),"postal_code")){
                        ScriptRuntime.setName(ScriptRuntime.bind(cx,variables,"zipReturned"),ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(response,"results",cx,variables),OptRuntime.zeroObj,cx,variables),"address_components",cx,variables),i,cx,variables),"short_name",cx,variables),cx,variables,"zipReturned");
                    }
                 }
                }
                // zip here is zipReturned, taken from the response, unlike the address variant,
                // which echoes strLocation.
                OptRuntime.callName(new Object[]{ScriptRuntime.newObjectLiteral(new Object[]{"la","lg","place","zip"},new Object[]{ScriptRuntime.name(cx,variables,"lat"),ScriptRuntime.name(cx,variables,"lon"),ScriptRuntime.newObjectLiteral(new Object[]{"city"},new Object[]{ScriptRuntime.name(cx,variables,"scity")},new int[]{0},cx,variables),ScriptRuntime.name(cx,variables,"zipReturned")},new int[]{0,0,0,0},cx,variables)},"_callback",cx,variables);
                return Undefined.instance;
            }
        }
        // No usable geocode result: report it and fall back to a preset location
        OptRuntime.callName(new Object[]{"Could not get location for zip, if this is a manually set location, check the zip.  Using preset location."},"alert",cx,variables);
        // Uses the same alert text and preset object as the address lookup, so _callback cannot
        // tell which lookup failed.
        OptRuntime.callName(new Object[]{ScriptRuntime.newObjectLiteral(new Object[]{"la","lg","zip","error"},new Object[]{"36.075465","-115.084705","89109",Boolean.TRUE},new int[]{0,0,0,0},cx,variables)},"_callback",cx,variables);
        return Undefined.instance;
    }

    /**
     * onerror handler for the latlng lookup: alerts the event and leaves _callback uncalled.
     */
    private static Object callOnerrorZipGeocode(main_windows_forwardGeo function,Context cx,Scriptable scope,Scriptable thisObj,Object args[]){
        Scriptable variables = function.getParentScope();
        Object[] params = ((args.length<(1))?ScriptRuntime.padArguments(args,(1)):args);
        Object e = params[0];
        OptRuntime.callName(new Object[]{e},"alert",cx,variables);
        return Undefined.instance;
    }

    /**
     * Top-level script body. It creates the two function objects and defines them in scope, so
     * they must run before any script code calls getGeoLocation or getGeoLocationfromZip.
     */
    private static Object callScript(main_windows_forwardGeo script,Context cx,Scriptable scope,Scriptable thisObj,Object args[]){
        ScriptRuntime.initScript(script,thisObj,cx,scope,false);
        main_windows_forwardGeo getGeoLocation = new main_windows_forwardGeo(scope,cx,1);
        getGeoLocation.scriptOwner = script;
        // Type 1 is Rhino's function-statement kind, which defines the function under its name in
        // scope, as a JavaScript function declaration would.
        OptRuntime.initFunction(getGeoLocation,1,scope,cx);
        main_windows_forwardGeo getGeoLocationfromZip = new main_windows_forwardGeo(scope,cx,4);
        getGeoLocationfromZip.scriptOwner = script;
        OptRuntime.initFunction(getGeoLocationfromZip,1,scope,cx);
        return Undefined.instance;
    }

    /**
     * Hands a fresh instance with functionId 0 to TiScriptRunner.main along with the command-line
     * arguments.
     */
    public static void main(String[] args) {
        TiScriptRunner.main(new main_windows_forwardGeo(), args);
    }

    @Override
    public final Object exec(Context cx, Scriptable scope){
        // Runs the top-level script with the scope as this and no arguments. callScript ignores
        // args, so null is acceptable here.
        return call(cx, scope, scope, null);
    }

    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj,Object[] args){
        // Without an active top call, Rhino first sets one up through doTopCall, which then calls
        // back into this method, so the switch below always runs under a top call.
        if (!(ScriptRuntime.hasTopCall(cx))) {
            return ScriptRuntime.doTopCall(this,cx,scope,thisObj,args);
        }
        // Any functionId outside 1 to 6, including the 0 set by the no-arg constructor, runs the
        // top-level script.
        switch (functionId){
            case 1: return callGetGeoLocation(this,cx,scope,thisObj,args);
            case 2: return callOnloadGeocode(this,cx,scope,thisObj,args);
            case 3: return callOnerrorGeocode(this,cx,scope,thisObj,args);
            case 4: return callGetGeoLocationfromZip(this,cx,scope,thisObj,args);
            case 5: return callOnloadZipGeocode(this,cx,scope,thisObj,args);
            case 6: return callOnerrorZipGeocode(this,cx,scope,thisObj,args);
            default: return callScript(this,cx,scope,thisObj,args);
        }
    }

    @Override
    public int getLanguageVersion(){
        return 0;
    }

    /**
     * getGeoLocation and getGeoLocationfromZip declare two parameters, strLocation and _callback,
     * and each handler declares the single event parameter e. The script itself has none.
     */
    @Override
    public int getParamCount(){
        switch (functionId){
            case 1: return 2;
            case 2: return 1;
            case 3: return 1;
            case 4: return 2;
            case 5: return 1;
            case 6: return 1;
        }
        return 0;
    }

    /**
     * Counts parameters plus declared vars, which must agree with the names returned by
     * getParamOrVarName. For example, 9 for id 4 covers two parameters and the seven vars lat,
     * lon, location, scity, zipReturned, xhrGeocode and url.
     */
    @Override
    public int getParamAndVarCount(){
        switch (functionId){
            case 1: return 8;
            case 2: return 4;
            case 3: return 1;
            case 4: return 9;
            case 5: return 4;
            case 6: return 1;
        }
        return 2;
    }

    /**
     * Index 0 falls to each default branch, so it maps to the first parameter: strLocation for the
     * lookups and e for the handlers.
     */
    @Override
    public String getParamOrVarName(int index){
        switch (functionId){
            case 1:
            switch (index){
                case 1: return "_callback";
                case 2: return "lat";
                case 3: return "lon";
                case 4: return "location";
                case 5: return "scity";
                case 6: return "xhrGeocode";
                case 7: return "url";
                default: return "strLocation";
            }
            case 2:
            switch (index){
                case 1: return "response";
                case 2: return "i";
                case 3: return "geoloc";
                default: return "e";
            }
            case 3: return "e";
            case 4:
            switch (index){
                case 1: return "_callback";
                case 2: return "lat";
                case 3: return "lon";
                case 4: return "location";
                case 5: return "scity";
                case 6: return "zipReturned";
                case 7: return "xhrGeocode";
                case 8: return "url";
                default: return "strLocation";
            }
            case 5:
            switch (index){
                case 1: return "response";
                case 2: return "i";
                case 3: return "geoloc";
                default: return "e";
            }
            case 6: return "e";
        }
        // For the top-level script, the two names are the functions that callScript defines.
        return (index==1)?"getGeoLocationfromZip":"getGeoLocation";
    }

    /**
     * Every parameter and var here is non-const, whichever function and index are asked about.
     */
    @Override
    public boolean getParamOrVarConst(int index){
        switch (functionId){
            case 1: return false;
            case 2: return false;
            case 3: return false;
            case 4: return false;
            case 5: return false;
            case 6: return false;
        }
        return false;
    }

    /**
     * The two lookups are named functions, while the handlers are anonymous and report "".
     */
    @Override
    public String getFunctionName(){
        switch (functionId){
            case 1: return "getGeoLocation";
            case 2: return "";
            case 3: return "";
            case 4: return "getGeoLocationfromZip";
            case 5: return "";
            case 6: return "";
        }
        return "";
    }

    /**
     * Creates the top-level script instance used by main and exec. No scope is set here, because
     * callScript receives one from the caller.
     */
    public main_windows_forwardGeo(){
        this.functionId=0;
    }

    /**
     * Sets functionId and then initializes the function with the given scope as its parent. Ids 1
     * and anything unlisted go through init1.
     */
    public main_windows_forwardGeo(Scriptable variables,Context cx,int id){
        this.functionId=id;
        switch (id){
            case 2: init2(cx,variables); break;
            case 3: init3(cx,variables); break;
            case 4: init4(cx,variables); break;
            case 5: init5(cx,variables); break;
            case 6: init6(cx,variables); break;
            default: init1(cx,variables); break;
        }
    }

    /**
     * init1 to init6 all perform the same step: Rhino's initScriptFunction makes variables the
     * function's parent scope, which the handlers later read back through getParentScope.
     */
    private final void init1(Context cx,Scriptable variables){
        initScriptFunction(cx,variables);
    }

    private final void init2(Context cx,Scriptable variables){
        initScriptFunction(cx,variables);
    }

    private final void init3(Context cx,Scriptable variables){
        initScriptFunction(cx,variables);
    }

    private final void init4(Context cx,Scriptable variables){
        initScriptFunction(cx,variables);
    }

    private final void init5(Context cx,Scriptable variables){
        initScriptFunction(cx,variables);
    }

    private final void init6(Context cx,Scriptable variables){
        initScriptFunction(cx,variables);
    }
}
