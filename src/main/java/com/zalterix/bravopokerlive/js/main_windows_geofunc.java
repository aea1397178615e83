/*
 * Runs a Titanium geolocation script on the Rhino runtime. One NativeFunction class stands for the
 * top-level script and for each of its inner functions; the int id picks which static body call()
 * runs and which parameter metadata the getters report. The script body (id 0) includes
 * forwardGeo.js, configures Ti.Geolocation and declares translateErrorCode, IsNumeric, getLocation
 * and locationCallback in the shared scope. getLocation either requests a GPS fix or uses a stored
 * override zip, and passes the looked-up result to its _callback argument. It does this through
 * nested callbacks whose parent scope is getLocation's activation, so they read and write
 * _callback and overideZip there. Results and fallbacks are also written to Ti.App.Properties
 * under "zipText" or "overideZipText".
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

public class main_windows_geofunc extends NativeFunction implements Script {
/**
 * Shared by the script body and getLocation, so both set Ti.Geolocation.distanceFilter to the same
 * 300. It is a single static instance and is not reassigned anywhere here.
 */
static private java.lang.Integer distanceFilter = new java.lang.Integer(300);
/**
 * Set to the top-level script instance, or copied from the creating function's own link, each time
 * a nested function object is built here.
 */
private main_windows_geofunc enclosing;
private Object[] regExps;
/**
 * Selects which function this instance is: 0 is the top-level script and 1 to 8 are the inner
 * functions. call() and every metadata getter switch on it, and call() runs any id outside 1 to 8
 * as the script.
 */
private int id;

/**
 * Runs once per script execution. initScript comes first so the script's declared names exist in
 * scope. The three function declarations are then bound with initFunction type 1 before any
 * statement runs, matching JS hoisting, while locationCallback is only assigned as a value at the
 * end.
 */
static private java.lang.Object scriptBody(main_windows_geofunc fn, Context cx, Scriptable scope, Scriptable thisObj, java.lang.Object[] args) {
ScriptRuntime.initScript(fn, thisObj, cx, scope, false);
main_windows_geofunc translateErrorCode = new main_windows_geofunc(scope, cx, 1);
translateErrorCode.enclosing = fn;
OptRuntime.initFunction(translateErrorCode, 1, scope, cx);
main_windows_geofunc isNumeric = new main_windows_geofunc(scope, cx, 2);
isNumeric.enclosing = fn;
OptRuntime.initFunction(isNumeric, 1, scope, cx);
main_windows_geofunc getLocation = new main_windows_geofunc(scope, cx, 3);
getLocation.enclosing = fn;
OptRuntime.initFunction(getLocation, 1, scope, cx);
java.lang.Object initialResult = Undefined.instance;
// Ti.include("forwardGeo.js") runs before any of the functions here can be called. getGeoLocation
// and getGeoLocationfromZip, used later, are not bound by this class; they are looked up by name
// in the scope chain when called.
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "forwardGeo.js", cx, scope);
java.lang.Object providerGeolocation = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Geolocation", cx, scope);
// Ti.Geolocation gets preferredProvider "gps" and a purpose string before any position request.
ScriptRuntime.setObjectProp(providerGeolocation, "preferredProvider", "gps", cx);
java.lang.Object purposeGeolocation = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Ti"), "Geolocation", cx, scope);
ScriptRuntime.setObjectProp(purposeGeolocation, "purpose", "BravoPokerLive", cx);
// "Titanium" and "Ti" are each resolved by name and used interchangeably throughout this class.
java.lang.Object filterGeolocation = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Geolocation", cx, scope);
java.lang.Object filterValue = distanceFilter;
// The value of this assignment, the Integer 300, becomes the script's completion value returned
// below.
java.lang.Object scriptResult = ScriptRuntime.setObjectProp(filterGeolocation, "distanceFilter", filterValue, cx);
// bind finds the scope that already holds locationCallback (declared by initScript), so setName
// writes into that scope.
Scriptable callbackHolder = ScriptRuntime.bind(cx, scope, "locationCallback");
// Not passed through initFunction, so unlike the three declarations it exists only as the value
// stored into the locationCallback variable.
main_windows_geofunc locationCallback = new main_windows_geofunc(scope, cx, 8);
locationCallback.enclosing = fn;
ScriptRuntime.setName(callbackHolder, locationCallback, cx, scope, "locationCallback");
return scriptResult;
}

/**
 * Has no activation object: the single parameter lives in a Java local, and names such as Ti
 * resolve through the function's parent scope, which is the script scope.
 */
static private java.lang.Object translateErrorCodeBody(main_windows_geofunc fn, Context cx, Scriptable scope, Scriptable thisObj, java.lang.Object[] args) {
Scriptable parentScope = fn.getParentScope();
Object[] paddedArgs = args;
java.lang.Object message;
java.lang.Object code;
// padArguments fills missing trailing arguments with undefined, so a call with no arguments takes
// the null branch below.
if(args.length < 1){
paddedArgs=ScriptRuntime.padArguments(args, 1);
}
code=paddedArgs[0];
// A null or undefined code yields null. Any other value is compared with strict equality (===)
// against the Ti.Geolocation error constants in order, and the first match wins. For example, a
// code equal to Ti.Geolocation.ERROR_DENIED gives "Access denied", and a value matching none gives
// undefined. Each comparison re-reads Ti.Geolocation by name.
if(!(code==null || code==Undefined.instance)){
message=ScriptRuntime.shallowEq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "Geolocation", cx, parentScope), "ERROR_LOCATION_UNKNOWN", cx, parentScope), code)?"Location unknown":
(ScriptRuntime.shallowEq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "Geolocation", cx, parentScope), "ERROR_DENIED", cx, parentScope), code)?"Access denied":
(ScriptRuntime.shallowEq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "Geolocation", cx, parentScope), "ERROR_NETWORK", cx, parentScope), code)?"Network error":
(ScriptRuntime.shallowEq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "Geolocation", cx, parentScope), "ERROR_HEADING_FAILURE", cx, parentScope), code)?"Failure to detect heading":
(ScriptRuntime.shallowEq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "Geolocation", cx, parentScope), "ERROR_REGION_MONITORING_DENIED", cx, parentScope), code)?"Region monitoring access denied":
(ScriptRuntime.shallowEq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "Geolocation", cx, parentScope), "ERROR_REGION_MONITORING_FAILURE", cx, parentScope), code)?"Region monitoring access failure":
(ScriptRuntime.shallowEq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, parentScope, "Ti"), "Geolocation", cx, parentScope), "ERROR_REGION_MONITORING_DELAYED", cx, parentScope), code)?"Region monitoring setup delayed":Undefined.instance))))));
}else{
message=null;
}
return message;
}

/**
 * Uses a full activation so the name num resolves to the parameter. Returns true only when
 * parseInt(num) is greater than 0; for example, "42abc" parses to 42 and gives true.
 */
static private java.lang.Object isNumericBody(main_windows_geofunc fn, Context cx, Scriptable scope, Scriptable thisObj, java.lang.Object[] args) {
final Scriptable activation=ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
ScriptRuntime.enterActivationFunction(cx, activation);
try{
try{
java.lang.Object num = ScriptRuntime.name(cx, activation, "num");
java.lang.Object parsed = OptRuntime.callName(new java.lang.Object[]{num},"parseInt",cx,activation);
// cmp_LT(0, parsed) evaluates 0 < parsed. NaN from "abc", as well as 0 and negative results, fail
// it and drop through to the undefined return below.
boolean isPositive = ScriptRuntime.cmp_LT(OptRuntime.zeroObj, parsed);
if(isPositive){
return Boolean.TRUE;
}
}catch(JavaScriptException ex){
ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ex, null, "e", cx, activation), cx, activation);
return Boolean.FALSE;
}catch(EvaluatorException ex){
ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ex, null, "e", cx, activation), cx, activation);
return Boolean.FALSE;
}catch(EcmaError ex){
ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(ex, null, "e", cx, activation), cx, activation);
return Boolean.FALSE;
}
return Undefined.instance;
}finally{
ScriptRuntime.exitActivationFunction(cx);
}
}

/**
 * Chooses between a GPS fix and the override zip. _callback is index 0 of the activation;
 * bUseOveride, overideZip, authorization and returnLoc are its locals. Because the nested
 * callbacks take this activation as parent scope, they can still read _callback and update
 * overideZip after this call returns.
 */
static private java.lang.Object getLocationBody(main_windows_geofunc fn, Context cx, Scriptable scope, Scriptable thisObj, java.lang.Object[] args) {
final Scriptable activation=ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
ScriptRuntime.enterActivationFunction(cx, activation);
try{
// returnLoc is bound into this activation as a nested declaration (initFunction type 1), with the
// activation as its parent scope.
main_windows_geofunc returnLoc = new main_windows_geofunc(activation, cx, 7);
returnLoc.enclosing = fn.enclosing;
OptRuntime.initFunction(returnLoc, 1, activation, cx);
Object[] noArgs = ScriptRuntime.emptyArgs;
java.lang.Object titanium = ScriptRuntime.name(cx, activation, "Titanium");
java.lang.Object app = ScriptRuntime.getObjectProp(titanium, "App", cx, activation);
java.lang.Object properties = ScriptRuntime.getObjectProp(app, "Properties", cx, activation);
Callable getBool = ScriptRuntime.getPropFunctionAndThis(properties, "getBool", cx, activation);
Scriptable getBoolThis = ScriptRuntime.lastStoredScriptable(cx);
// The result of getBool("useOveride") is kept in bUseOveride. Its truthiness picks the branch:
// falsy takes the GPS path, truthy takes the override-zip path.
java.lang.Object useOveride = OptRuntime.call1(getBool,getBoolThis,"useOveride",cx,activation);
Scriptable useOverideHolder = ScriptRuntime.bind(cx, activation, "bUseOveride");
ScriptRuntime.setName(useOverideHolder, useOveride, cx, activation, "bUseOveride");
java.lang.Object bUseOveride = ScriptRuntime.name(cx, activation, "bUseOveride");
boolean overrideEnabled = ScriptRuntime.toBoolean(bUseOveride);
if(!overrideEnabled){
java.lang.Object servicesTitanium = ScriptRuntime.name(cx, activation, "Titanium");
java.lang.Object servicesGeolocation = ScriptRuntime.getObjectProp(servicesTitanium, "Geolocation", cx, activation);
java.lang.Object servicesEnabled = ScriptRuntime.getObjectProp(servicesGeolocation, "locationServicesEnabled", cx, activation);
// shallowEq against Boolean.FALSE means only an explicit false counts as disabled. An undefined
// locationServicesEnabled goes on to the position request.
boolean servicesDisabled = ScriptRuntime.shallowEq(servicesEnabled, Boolean.FALSE);
if(!servicesDisabled){
java.lang.Object platformTitanium = ScriptRuntime.name(cx, activation, "Titanium");
java.lang.Object platform = ScriptRuntime.getObjectProp(platformTitanium, "Platform", cx, activation);
java.lang.Object platformName = ScriptRuntime.getObjectProp(platform, "name", cx, activation);
// A loose == comparison against "android". The authorization checks below run only when the
// platform name differs.
boolean isAndroid = ScriptRuntime.eq(platformName, "android");
if(!isAndroid){
java.lang.Object authorizationTitanium = ScriptRuntime.name(cx, activation, "Titanium");
java.lang.Object authorizationGeolocation = ScriptRuntime.getObjectProp(authorizationTitanium, "Geolocation", cx, activation);
java.lang.Object authorizationValue = ScriptRuntime.getObjectProp(authorizationGeolocation, "locationServicesAuthorization", cx, activation);
Scriptable authorizationHolder = ScriptRuntime.bind(cx, activation, "authorization");
ScriptRuntime.setName(authorizationHolder, authorizationValue, cx, activation, "authorization");
java.lang.Object ti = ScriptRuntime.name(cx, activation, "Ti");
java.lang.Object tiApi = ScriptRuntime.getObjectProp(ti, "API", cx, activation);
Callable info = ScriptRuntime.getPropFunctionAndThis(tiApi, "info", cx, activation);
Scriptable infoThis = ScriptRuntime.lastStoredScriptable(cx);
java.lang.Object authorization = ScriptRuntime.name(cx, activation, "authorization");
java.lang.Object authorizationMessage = ScriptRuntime.add("Authorization: ", authorization);
OptRuntime.call1(info,infoThis,authorizationMessage,cx,activation);
java.lang.Object currentAuthorization = ScriptRuntime.name(cx, activation, "authorization");
java.lang.Object deniedTitanium = ScriptRuntime.name(cx, activation, "Titanium");
java.lang.Object deniedGeolocation = ScriptRuntime.getObjectProp(deniedTitanium, "Geolocation", cx, activation);
java.lang.Object deniedValue = ScriptRuntime.getObjectProp(deniedGeolocation, "AUTHORIZATION_DENIED", cx, activation);
// Denied and restricted each show an alert dialog with their own message. In every case of this
// branch, control then continues to the accuracy settings and the position request below.
boolean isDenied = ScriptRuntime.eq(currentAuthorization, deniedValue);
if(isDenied){
java.lang.Object dialogTi = ScriptRuntime.name(cx, activation, "Ti");
java.lang.Object ui = ScriptRuntime.getObjectProp(dialogTi, "UI", cx, activation);
Callable createAlertDialog = ScriptRuntime.getPropFunctionAndThis(ui, "createAlertDialog", cx, activation);
Scriptable uiThis = ScriptRuntime.lastStoredScriptable(cx);
Scriptable dialogOptions = ScriptRuntime.newObjectLiteral(new java.lang.Object[]{"title","message",}, new java.lang.Object[]{"Bravo Live","You have disallowed Titanium from running geolocation services.",}, new int[]{0,0,}, cx, activation);
java.lang.Object dialog = OptRuntime.call1(createAlertDialog,uiThis,dialogOptions,cx,activation);
OptRuntime.callProp0(dialog,"show",cx,activation);
}else{
java.lang.Object restrictedAuthorization = ScriptRuntime.name(cx, activation, "authorization");
java.lang.Object restrictedTitanium = ScriptRuntime.name(cx, activation, "Titanium");
java.lang.Object restrictedGeolocation = ScriptRuntime.getObjectProp(restrictedTitanium, "Geolocation", cx, activation);
java.lang.Object restrictedValue = ScriptRuntime.getObjectProp(restrictedGeolocation, "AUTHORIZATION_RESTRICTED", cx, activation);
boolean isRestricted = ScriptRuntime.eq(restrictedAuthorization, restrictedValue);
if(isRestricted){
java.lang.Object dialogTi = ScriptRuntime.name(cx, activation, "Ti");
java.lang.Object ui = ScriptRuntime.getObjectProp(dialogTi, "UI", cx, activation);
Callable createAlertDialog = ScriptRuntime.getPropFunctionAndThis(ui, "createAlertDialog", cx, activation);
Scriptable uiThis = ScriptRuntime.lastStoredScriptable(cx);
Scriptable dialogOptions = ScriptRuntime.newObjectLiteral(new java.lang.Object[]{"title","message",}, new java.lang.Object[]{"Bravo Live","Your system has disallowed Titanium from running geolocation services.",}, new int[]{0,0,}, cx, activation);
java.lang.Object dialog = OptRuntime.call1(createAlertDialog,uiThis,dialogOptions,cx,activation);
OptRuntime.callProp0(dialog,"show",cx,activation);
}
}
}
// Accuracy is set to ACCURACY_BEST and distanceFilter is reset to the shared 300 before each
// request.
java.lang.Object accuracyTitanium = ScriptRuntime.name(cx, activation, "Titanium");
java.lang.Object accuracyGeolocation = ScriptRuntime.getObjectProp(accuracyTitanium, "Geolocation", cx, activation);
java.lang.Object bestTitanium = ScriptRuntime.name(cx, activation, "Titanium");
java.lang.Object bestGeolocation = ScriptRuntime.getObjectProp(bestTitanium, "Geolocation", cx, activation);
java.lang.Object bestAccuracy = ScriptRuntime.getObjectProp(bestGeolocation, "ACCURACY_BEST", cx, activation);
ScriptRuntime.setObjectProp(accuracyGeolocation, "accuracy", bestAccuracy, cx);
java.lang.Object filterTitanium = ScriptRuntime.name(cx, activation, "Titanium");
java.lang.Object filterGeolocation = ScriptRuntime.getObjectProp(filterTitanium, "Geolocation", cx, activation);
java.lang.Object filterValue = distanceFilter;
ScriptRuntime.setObjectProp(filterGeolocation, "distanceFilter", filterValue, cx);
java.lang.Object positionTitanium = ScriptRuntime.name(cx, activation, "Titanium");
java.lang.Object positionGeolocation = ScriptRuntime.getObjectProp(positionTitanium, "Geolocation", cx, activation);
Callable getCurrentPosition = ScriptRuntime.getPropFunctionAndThis(positionGeolocation, "getCurrentPosition", cx, activation);
Scriptable positionThis = ScriptRuntime.lastStoredScriptable(cx);
// The callback (id 5) takes this activation as its parent scope and is passed to
// getCurrentPosition as an anonymous value, not a declaration.
main_windows_geofunc positionCallback = new main_windows_geofunc(activation, cx, 5);
positionCallback.enclosing = fn.enclosing;
OptRuntime.call1(getCurrentPosition,positionThis,positionCallback,cx,activation);
}else{
// Reached only when location services are explicitly false: a dialog is shown, no position is
// requested, and _callback is not called from here.
java.lang.Object dialogTitanium = ScriptRuntime.name(cx, activation, "Titanium");
java.lang.Object ui = ScriptRuntime.getObjectProp(dialogTitanium, "UI", cx, activation);
Callable createAlertDialog = ScriptRuntime.getPropFunctionAndThis(ui, "createAlertDialog", cx, activation);
Scriptable uiThis = ScriptRuntime.lastStoredScriptable(cx);
Scriptable dialogOptions = ScriptRuntime.newObjectLiteral(new java.lang.Object[]{"title","message",}, new java.lang.Object[]{"Bravo Live","Your device has geo turned off - turn it on.",}, new int[]{0,0,}, cx, activation);
java.lang.Object dialog = OptRuntime.call1(createAlertDialog,uiThis,dialogOptions,cx,activation);
OptRuntime.callProp0(dialog,"show",cx,activation);
}
}else{
// The override path reads the zip saved under "overideZipText" into the activation variable
// overideZip.
java.lang.Object zipTitanium = ScriptRuntime.name(cx, activation, "Titanium");
java.lang.Object zipApp = ScriptRuntime.getObjectProp(zipTitanium, "App", cx, activation);
java.lang.Object zipProperties = ScriptRuntime.getObjectProp(zipApp, "Properties", cx, activation);
Callable getString = ScriptRuntime.getPropFunctionAndThis(zipProperties, "getString", cx, activation);
Scriptable getStringThis = ScriptRuntime.lastStoredScriptable(cx);
java.lang.Object storedZip = OptRuntime.call1(getString,getStringThis,"overideZipText",cx,activation);
Scriptable overideZipHolder = ScriptRuntime.bind(cx, activation, "overideZip");
ScriptRuntime.setName(overideZipHolder, storedZip, cx, activation, "overideZip");
java.lang.Object overideZip = ScriptRuntime.name(cx, activation, "overideZip");
// An empty string, null or undefined all count as no zip. In that case a fixed default zip is
// assigned and saved under "overideZipText", so the next call reads it back.
boolean hasZip = ScriptRuntime.toBoolean(overideZip);
if(!hasZip){
Scriptable defaultZipHolder = ScriptRuntime.bind(cx, activation, "overideZip");
ScriptRuntime.setName(defaultZipHolder, "89109", cx, activation, "overideZip");
java.lang.Object setTitanium = ScriptRuntime.name(cx, activation, "Titanium");
java.lang.Object setApp = ScriptRuntime.getObjectProp(setTitanium, "App", cx, activation);
java.lang.Object setProperties = ScriptRuntime.getObjectProp(setApp, "Properties", cx, activation);
Callable setString = ScriptRuntime.getPropFunctionAndThis(setProperties, "setString", cx, activation);
Scriptable setStringThis = ScriptRuntime.lastStoredScriptable(cx);
java.lang.Object defaultZip = ScriptRuntime.name(cx, activation, "overideZip");
OptRuntime.call2(setString,setStringThis,"overideZipText",defaultZip,cx,activation);
}
java.lang.Object zip = ScriptRuntime.name(cx, activation, "overideZip");
// The callback (id 4) takes this activation as its parent scope, so it sees this call's overideZip
// and _callback.
main_windows_geofunc zipCallback = new main_windows_geofunc(activation, cx, 4);
zipCallback.enclosing = fn.enclosing;
Object[] lookupArgs = new java.lang.Object[2];
lookupArgs[0] = zip;
lookupArgs[1] = zipCallback;
// Calls getGeoLocation(zip, zipCallback), resolving the function by name through the scope chain
// at call time.
OptRuntime.callName(lookupArgs,"getGeoLocation",cx,activation);
}
// getLocation itself returns undefined; its result reaches the caller only through _callback.
return Undefined.instance;
}finally{
ScriptRuntime.exitActivationFunction(cx);
}
}

/**
 * The parent scope is getLocation's activation, so overideZip and _callback below refer to that
 * call's variables.
 */
static private java.lang.Object overrideZipCallbackBody(main_windows_geofunc fn, Context cx, Scriptable scope, Scriptable thisObj, java.lang.Object[] args) {
Scriptable parentScope = fn.getParentScope();
Object[] paddedArgs = args;
java.lang.Object e;
if(args.length < 1){
paddedArgs=ScriptRuntime.padArguments(args, 1);
}
e=paddedArgs[0];
java.lang.Object result = Undefined.instance;
// getObjectPropNoWarn reads e.error without a missing-property warning, and toBoolean treats an
// absent error as false.
java.lang.Object error = ScriptRuntime.getObjectPropNoWarn(e, "error", cx);
boolean hasError = ScriptRuntime.toBoolean(error);
// On a truthy error, the zip carried by e replaces both the saved "overideZipText" property and
// the activation's overideZip.
if(hasError){
java.lang.Object titanium = ScriptRuntime.name(cx, parentScope, "Titanium");
java.lang.Object app=ScriptRuntime.getObjectProp(titanium, "App", cx, parentScope);
java.lang.Object properties=ScriptRuntime.getObjectProp(app, "Properties", cx, parentScope);
Callable setString=ScriptRuntime.getPropFunctionAndThis(properties, "setString", cx, parentScope);
Scriptable setStringThis=ScriptRuntime.lastStoredScriptable(cx);
java.lang.Object zip=ScriptRuntime.getObjectProp(e, "zip", cx, parentScope);
OptRuntime.call2(setString,setStringThis,"overideZipText",zip,cx,parentScope);
java.lang.Object newZip=ScriptRuntime.getObjectProp(e, "zip", cx, parentScope);
Scriptable overideZipHolder=ScriptRuntime.bind(cx, parentScope, "overideZip");
ScriptRuntime.setName(overideZipHolder, newZip, cx, parentScope, "overideZip");
}
Object[] callbackArgs = new java.lang.Object[1];
java.lang.Object lg=ScriptRuntime.getObjectProp(e, "lg", cx, parentScope);
java.lang.Object la=ScriptRuntime.getObjectProp(e, "la", cx, parentScope);
// The zip in the result comes from overideZip, not from e.zip. Without an error it is the zip
// originally passed to getGeoLocation.
java.lang.Object overideZip=ScriptRuntime.name(cx, parentScope, "overideZip");
Scriptable location = ScriptRuntime.newObjectLiteral(new java.lang.Object[]{"lg","la","zip",}, new java.lang.Object[]{lg,la,overideZip,}, new int[]{0,0,0,}, cx, parentScope);
callbackArgs[0] = location;
// _callback receives {lg, la, zip}; this path adds no error field.
OptRuntime.callName(callbackArgs,"_callback",cx,parentScope);
return Undefined.instance;
}

/**
 * Runs as getCurrentPosition's callback. It has 12 parameters and variables (e plus 11 locals) in
 * its own activation, whose parent is getLocation's activation, so _callback resolves one level
 * up.
 */
static private java.lang.Object positionCallbackBody(main_windows_geofunc fn, Context cx, Scriptable scope, Scriptable thisObj, java.lang.Object[] args) {
final Scriptable activation=ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
ScriptRuntime.enterActivationFunction(cx, activation);
try{
java.lang.Object e = ScriptRuntime.name(cx, activation, "e");
java.lang.Object success = ScriptRuntime.getObjectProp(e, "success", cx, activation);
// failed is !e.success || e.error, with short-circuit evaluation: e.error is read only when
// success is truthy.
boolean failed = !ScriptRuntime.toBoolean(success);
if(!failed){
java.lang.Object errorEvent = ScriptRuntime.name(cx, activation, "e");
java.lang.Object error = ScriptRuntime.getObjectProp(errorEvent, "error", cx, activation);
failed = ScriptRuntime.toBoolean(error);
}
if(!failed){
// The coordinate fields are copied into activation variables; only latitude and longitude are read
// afterwards.
java.lang.Object longitudeEvent = ScriptRuntime.name(cx, activation, "e");
java.lang.Object longitudeCoords = ScriptRuntime.getObjectProp(longitudeEvent, "coords", cx, activation);
java.lang.Object longitudeValue = ScriptRuntime.getObjectProp(longitudeCoords, "longitude", cx, activation);
Scriptable longitudeHolder = ScriptRuntime.bind(cx, activation, "longitude");
ScriptRuntime.setName(longitudeHolder, longitudeValue, cx, activation, "longitude");
java.lang.Object latitudeEvent = ScriptRuntime.name(cx, activation, "e");
java.lang.Object latitudeCoords = ScriptRuntime.getObjectProp(latitudeEvent, "coords", cx, activation);
java.lang.Object latitudeValue = ScriptRuntime.getObjectProp(latitudeCoords, "latitude", cx, activation);
Scriptable latitudeHolder = ScriptRuntime.bind(cx, activation, "latitude");
ScriptRuntime.setName(latitudeHolder, latitudeValue, cx, activation, "latitude");
java.lang.Object altitudeEvent = ScriptRuntime.name(cx, activation, "e");
java.lang.Object altitudeCoords = ScriptRuntime.getObjectProp(altitudeEvent, "coords", cx, activation);
java.lang.Object altitudeValue = ScriptRuntime.getObjectProp(altitudeCoords, "altitude", cx, activation);
Scriptable altitudeHolder = ScriptRuntime.bind(cx, activation, "altitude");
ScriptRuntime.setName(altitudeHolder, altitudeValue, cx, activation, "altitude");
java.lang.Object headingEvent = ScriptRuntime.name(cx, activation, "e");
java.lang.Object headingCoords = ScriptRuntime.getObjectProp(headingEvent, "coords", cx, activation);
java.lang.Object headingValue = ScriptRuntime.getObjectProp(headingCoords, "heading", cx, activation);
Scriptable headingHolder = ScriptRuntime.bind(cx, activation, "heading");
ScriptRuntime.setName(headingHolder, headingValue, cx, activation, "heading");
java.lang.Object accuracyEvent = ScriptRuntime.name(cx, activation, "e");
java.lang.Object accuracyCoords = ScriptRuntime.getObjectProp(accuracyEvent, "coords", cx, activation);
java.lang.Object accuracyValue = ScriptRuntime.getObjectProp(accuracyCoords, "accuracy", cx, activation);
Scriptable accuracyHolder = ScriptRuntime.bind(cx, activation, "accuracy");
ScriptRuntime.setName(accuracyHolder, accuracyValue, cx, activation, "accuracy");
java.lang.Object speedEvent = ScriptRuntime.name(cx, activation, "e");
java.lang.Object speedCoords = ScriptRuntime.getObjectProp(speedEvent, "coords", cx, activation);
java.lang.Object speedValue = ScriptRuntime.getObjectProp(speedCoords, "speed", cx, activation);
Scriptable speedHolder = ScriptRuntime.bind(cx, activation, "speed");
ScriptRuntime.setName(speedHolder, speedValue, cx, activation, "speed");
java.lang.Object timestampEvent = ScriptRuntime.name(cx, activation, "e");
java.lang.Object timestampCoords = ScriptRuntime.getObjectProp(timestampEvent, "coords", cx, activation);
java.lang.Object timestampValue = ScriptRuntime.getObjectProp(timestampCoords, "timestamp", cx, activation);
Scriptable timestampHolder = ScriptRuntime.bind(cx, activation, "timestamp");
ScriptRuntime.setName(timestampHolder, timestampValue, cx, activation, "timestamp");
java.lang.Object altitudeAccuracyEvent = ScriptRuntime.name(cx, activation, "e");
java.lang.Object altitudeAccuracyCoords = ScriptRuntime.getObjectProp(altitudeAccuracyEvent, "coords", cx, activation);
java.lang.Object altitudeAccuracyValue = ScriptRuntime.getObjectProp(altitudeAccuracyCoords, "altitudeAccuracy", cx, activation);
Scriptable altitudeAccuracyHolder = ScriptRuntime.bind(cx, activation, "altitudeAccuracy");
ScriptRuntime.setName(altitudeAccuracyHolder, altitudeAccuracyValue, cx, activation, "altitudeAccuracy");
// The callback (id 6) takes this activation as its parent scope.
main_windows_geofunc zipCallback = new main_windows_geofunc(activation, cx, 6);
zipCallback.enclosing = fn.enclosing;
java.lang.Object latitude = ScriptRuntime.name(cx, activation, "latitude");
java.lang.Object latitudeWithComma = ScriptRuntime.add(latitude, ",");
java.lang.Object longitude = ScriptRuntime.name(cx, activation, "longitude");
java.lang.Object coordinates = ScriptRuntime.add(latitudeWithComma, longitude, cx);
Object[] lookupArgs = new java.lang.Object[2];
lookupArgs[0] = coordinates;
lookupArgs[1] = zipCallback;
// Calls getGeoLocationfromZip(coordinates, zipCallback), looked up by name at call time.
OptRuntime.callName(lookupArgs,"getGeoLocationfromZip",cx,activation);
}else{
java.lang.Object ti = ScriptRuntime.name(cx, activation, "Ti");
java.lang.Object tiApi = ScriptRuntime.getObjectProp(ti, "API", cx, activation);
Callable info = ScriptRuntime.getPropFunctionAndThis(tiApi, "info", cx, activation);
Scriptable infoThis = ScriptRuntime.lastStoredScriptable(cx);
java.lang.Object codeEvent = ScriptRuntime.name(cx, activation, "e");
java.lang.Object code = ScriptRuntime.getObjectProp(codeEvent, "code", cx, activation);
// translateErrorCode resolves up the scope chain to the script-level declaration; its text is only
// logged.
java.lang.Object translation = OptRuntime.callName(new java.lang.Object[]{code},"translateErrorCode",cx,activation);
java.lang.Object translationMessage = ScriptRuntime.add("Code translation: ", translation);
OptRuntime.call1(info,infoThis,translationMessage,cx,activation);
// bind runs before the object literal is built, as in a JS assignment, and finds longlat in this
// activation.
Scriptable longlatHolder = ScriptRuntime.bind(cx, activation, "longlat");
java.lang.Object json = ScriptRuntime.name(cx, activation, "JSON");
Callable stringify = ScriptRuntime.getPropFunctionAndThis(json, "stringify", cx, activation);
Scriptable stringifyThis = ScriptRuntime.lastStoredScriptable(cx);
java.lang.Object gpsErrorEvent = ScriptRuntime.name(cx, activation, "e");
java.lang.Object gpsError = ScriptRuntime.getObjectProp(gpsErrorEvent, "error", cx, activation);
// JSON.stringify of e.error becomes part of errorMSG; for example, an error of "x" gives gps error
// "x" with the quotes.
java.lang.Object gpsErrorText = OptRuntime.call1(stringify,stringifyThis,gpsError,cx,activation);
// The failure result holds fixed la, lg and zip values with error true. The same zip is saved
// under "zipText" just below.
Scriptable longlat = ScriptRuntime.newObjectLiteral(new java.lang.Object[]{"la","lg","zip","error","errorMSG",}, new java.lang.Object[]{"36.075465","-115.084705","89109",Boolean.TRUE,ScriptRuntime.add("gps error ", gpsErrorText),}, new int[]{0,0,0,0,0,}, cx, activation);
ScriptRuntime.setName(longlatHolder, longlat, cx, activation, "longlat");
java.lang.Object titanium = ScriptRuntime.name(cx, activation, "Titanium");
java.lang.Object app = ScriptRuntime.getObjectProp(titanium, "App", cx, activation);
java.lang.Object properties = ScriptRuntime.getObjectProp(app, "Properties", cx, activation);
Callable setString = ScriptRuntime.getPropFunctionAndThis(properties, "setString", cx, activation);
Scriptable setStringThis = ScriptRuntime.lastStoredScriptable(cx);
OptRuntime.call2(setString,setStringThis,"zipText","89109",cx,activation);
Object[] callbackArgs = new java.lang.Object[1];
java.lang.Object longlatValue = ScriptRuntime.name(cx, activation, "longlat");
callbackArgs[0] = longlatValue;
// _callback receives the fallback object, so the caller gets a result even when the GPS request
// fails.
OptRuntime.callName(callbackArgs,"_callback",cx,activation);
}
return Undefined.instance;
}finally{
ScriptRuntime.exitActivationFunction(cx);
}
}

/**
 * The parent scope is positionCallback's activation. Names not declared there, such as overideZip
 * and _callback, resolve further up in getLocation's activation.
 */
static private java.lang.Object gpsZipCallbackBody(main_windows_geofunc fn, Context cx, Scriptable scope, Scriptable thisObj, java.lang.Object[] args) {
Scriptable parentScope = fn.getParentScope();
Object[] paddedArgs = args;
java.lang.Object e;
if(args.length < 1){
paddedArgs=ScriptRuntime.padArguments(args, 1);
}
e=paddedArgs[0];
java.lang.Object result = Undefined.instance;
java.lang.Object error = ScriptRuntime.getObjectPropNoWarn(e, "error", cx);
boolean hasError = ScriptRuntime.toBoolean(error);
// On a truthy error, e.zip is saved under "zipText", not the "overideZipText" key the override
// path uses. bind walks up to getLocation's activation to update overideZip there.
if(hasError){
java.lang.Object titanium = ScriptRuntime.name(cx, parentScope, "Titanium");
java.lang.Object app=ScriptRuntime.getObjectProp(titanium, "App", cx, parentScope);
java.lang.Object properties=ScriptRuntime.getObjectProp(app, "Properties", cx, parentScope);
Callable setString=ScriptRuntime.getPropFunctionAndThis(properties, "setString", cx, parentScope);
Scriptable setStringThis=ScriptRuntime.lastStoredScriptable(cx);
java.lang.Object zip=ScriptRuntime.getObjectProp(e, "zip", cx, parentScope);
OptRuntime.call2(setString,setStringThis,"zipText",zip,cx,parentScope);
java.lang.Object newZip=ScriptRuntime.getObjectProp(e, "zip", cx, parentScope);
Scriptable overideZipHolder=ScriptRuntime.bind(cx, parentScope, "overideZip");
ScriptRuntime.setName(overideZipHolder, newZip, cx, parentScope, "overideZip");
}
Object[] callbackArgs = new java.lang.Object[1];
java.lang.Object lg=ScriptRuntime.getObjectProp(e, "lg", cx, parentScope);
java.lang.Object la=ScriptRuntime.getObjectProp(e, "la", cx, parentScope);
java.lang.Object place=ScriptRuntime.getObjectProp(e, "place", cx, parentScope);
java.lang.Object resultZip=ScriptRuntime.getObjectProp(e, "zip", cx, parentScope);
// The object passed on has error set to the constant false, and takes lg, la, place and zip
// directly from e.
Scriptable location = ScriptRuntime.newObjectLiteral(new java.lang.Object[]{"lg","la","error","place","zip",}, new java.lang.Object[]{lg,la,Boolean.FALSE,place,resultZip,}, new int[]{0,0,0,0,0,}, cx, parentScope);
callbackArgs[0] = location;
OptRuntime.callName(callbackArgs,"_callback",cx,parentScope);
return Undefined.instance;
}

/**
 * Returns its first argument unchanged; padding makes a call with no arguments return undefined.
 */
static private java.lang.Object returnLocBody(main_windows_geofunc fn, Context cx, Scriptable scope, Scriptable thisObj, java.lang.Object[] args) {
Object[] paddedArgs = args;
java.lang.Object loc;
if(args.length < 1){
paddedArgs=ScriptRuntime.padArguments(args, 1);
}
loc=paddedArgs[0];
return loc;
}

/**
 * The parent scope is the script scope. With no activation, coordinate values are held in Java
 * locals; altitude, heading, speed and altitudeAccuracy are read and discarded.
 */
static private java.lang.Object locationCallbackBody(main_windows_geofunc fn, Context cx, Scriptable scope, Scriptable thisObj, java.lang.Object[] args) {
Scriptable parentScope = fn.getParentScope();
Object[] paddedArgs = args;
java.lang.Object e;
if(args.length < 1){
paddedArgs=ScriptRuntime.padArguments(args, 1);
}
e=paddedArgs[0];
java.lang.Object result = Undefined.instance;
java.lang.Object success = ScriptRuntime.getObjectProp(e, "success", cx, parentScope);
// Uses the same short-circuit failure test as the position callback: missing success, or a truthy
// error.
boolean failed = !ScriptRuntime.toBoolean(success);
if(!failed){
java.lang.Object error = ScriptRuntime.getObjectProp(e, "error", cx, parentScope);
failed = ScriptRuntime.toBoolean(error);
}
if(failed){
java.lang.Object ti = ScriptRuntime.name(cx, parentScope, "Ti");
java.lang.Object tiApi = ScriptRuntime.getObjectProp(ti, "API", cx, parentScope);
Callable info = ScriptRuntime.getPropFunctionAndThis(tiApi, "info", cx, parentScope);
Scriptable infoThis = ScriptRuntime.lastStoredScriptable(cx);
java.lang.Object code = ScriptRuntime.getObjectProp(e, "code", cx, parentScope);
// The error code is translated twice, once for the Ti.API.info log and once for the alert. Both
// messages read "Code translation: " followed by the text.
java.lang.Object translation = OptRuntime.callName(new java.lang.Object[]{code},"translateErrorCode",cx,parentScope);
java.lang.Object translationMessage = ScriptRuntime.add("Code translation: ", translation);
OptRuntime.call1(info,infoThis,translationMessage,cx,parentScope);
java.lang.Object alertCode = ScriptRuntime.getObjectProp(e, "code", cx, parentScope);
java.lang.Object alertTranslation = OptRuntime.callName(new java.lang.Object[]{alertCode},"translateErrorCode",cx,parentScope);
java.lang.Object alertMessage = ScriptRuntime.add("Code translation: ", alertTranslation);
OptRuntime.callName(new java.lang.Object[]{alertMessage},"alert",cx,parentScope);
}else{
java.lang.Object longitudeCoords = ScriptRuntime.getObjectProp(e, "coords", cx, parentScope);
java.lang.Object longitude = ScriptRuntime.getObjectProp(longitudeCoords, "longitude", cx, parentScope);
java.lang.Object latitudeCoords = ScriptRuntime.getObjectProp(e, "coords", cx, parentScope);
java.lang.Object latitude = ScriptRuntime.getObjectProp(latitudeCoords, "latitude", cx, parentScope);
java.lang.Object altitudeCoords = ScriptRuntime.getObjectProp(e, "coords", cx, parentScope);
ScriptRuntime.getObjectProp(altitudeCoords, "altitude", cx, parentScope);
java.lang.Object headingCoords = ScriptRuntime.getObjectProp(e, "coords", cx, parentScope);
ScriptRuntime.getObjectProp(headingCoords, "heading", cx, parentScope);
java.lang.Object accuracyCoords = ScriptRuntime.getObjectProp(e, "coords", cx, parentScope);
java.lang.Object accuracy = ScriptRuntime.getObjectProp(accuracyCoords, "accuracy", cx, parentScope);
java.lang.Object speedCoords = ScriptRuntime.getObjectProp(e, "coords", cx, parentScope);
ScriptRuntime.getObjectProp(speedCoords, "speed", cx, parentScope);
java.lang.Object timestampCoords = ScriptRuntime.getObjectProp(e, "coords", cx, parentScope);
java.lang.Object timestamp = ScriptRuntime.getObjectProp(timestampCoords, "timestamp", cx, parentScope);
java.lang.Object altitudeAccuracyCoords = ScriptRuntime.getObjectProp(e, "coords", cx, parentScope);
ScriptRuntime.getObjectProp(altitudeAccuracyCoords, "altitudeAccuracy", cx, parentScope);
java.lang.Object titanium = ScriptRuntime.name(cx, parentScope, "Titanium");
java.lang.Object titaniumApi = ScriptRuntime.getObjectProp(titanium, "API", cx, parentScope);
Callable info = ScriptRuntime.getPropFunctionAndThis(titaniumApi, "info", cx, parentScope);
Scriptable infoThis = ScriptRuntime.lastStoredScriptable(cx);
// new Date(timestamp) is stringified by +. The log line reads "geo - location updated: <date> long
// <lng> lat <lat> accuracy <acc>".
java.lang.Object updateDate = ScriptRuntime.add("geo - location updated: ", ScriptRuntime.newObject(ScriptRuntime.name(cx, parentScope, "Date"), cx, parentScope, new java.lang.Object[]{timestamp,}));
java.lang.Object infoLong = ScriptRuntime.add(updateDate, " long ");
java.lang.Object infoLongValue = ScriptRuntime.add(infoLong, longitude, cx);
java.lang.Object infoLat = ScriptRuntime.add(infoLongValue, " lat ");
java.lang.Object infoLatValue = ScriptRuntime.add(infoLat, latitude, cx);
java.lang.Object infoAccuracy = ScriptRuntime.add(infoLatValue, " accuracy ");
java.lang.Object infoMessage = ScriptRuntime.add(infoAccuracy, accuracy, cx);
OptRuntime.call1(info,infoThis,infoMessage,cx,parentScope);
java.lang.Object filterTitanium = ScriptRuntime.name(cx, parentScope, "Titanium");
java.lang.Object filterGeolocation = ScriptRuntime.getObjectProp(filterTitanium, "Geolocation", cx, parentScope);
// The alert shows the current Ti.Geolocation.distanceFilter where the log shows the date. With the
// filter at 300 it begins "geo - location updated: 300 long ".
java.lang.Object currentFilter = ScriptRuntime.getObjectProp(filterGeolocation, "distanceFilter", cx, parentScope);
java.lang.Object updateFilter = ScriptRuntime.add("geo - location updated: ", currentFilter);
java.lang.Object alertLong = ScriptRuntime.add(updateFilter, " long ");
java.lang.Object alertLongValue = ScriptRuntime.add(alertLong, longitude, cx);
java.lang.Object alertLat = ScriptRuntime.add(alertLongValue, " lat ");
java.lang.Object alertLatValue = ScriptRuntime.add(alertLat, latitude, cx);
java.lang.Object alertAccuracy = ScriptRuntime.add(alertLatValue, " accuracy ");
java.lang.Object alertMessage = ScriptRuntime.add(alertAccuracy, accuracy, cx);
OptRuntime.callName(new java.lang.Object[]{alertMessage},"alert",cx,parentScope);
}
return Undefined.instance;
}

/**
 * Builds the top-level script instance (id 0), as main does. It calls no initScriptFunction; the
 * scope is supplied later through exec or call.
 */
public main_windows_geofunc() {
id = 0;
}

/**
 * Builds an inner function. id is stored before the init helper runs. Each helper performs the
 * same initScriptFunction with the given scope as parent, and id 1 and any unlisted id go through
 * the default case.
 */
public main_windows_geofunc(Scriptable scope, Context cx, int id) {
this.id = id;
switch (id) {
case 2: initIsNumeric(cx, scope); break;
case 3: initGetLocation(cx, scope); break;
case 4: initOverrideZipCallback(cx, scope); break;
case 5: initPositionCallback(cx, scope); break;
case 6: initGpsZipCallback(cx, scope); break;
case 7: initReturnLoc(cx, scope); break;
case 8: initLocationCallback(cx, scope); break;
default: initTranslateErrorCode(cx, scope); break;
}
}

/**
 * All eight init helpers are identical single calls; the switch above only chooses among them by
 * id.
 */
private final void initTranslateErrorCode(Context cx, Scriptable scope) {
initScriptFunction(cx, scope);
}

private final void initIsNumeric(Context cx, Scriptable scope) {
initScriptFunction(cx, scope);
}

private final void initGetLocation(Context cx, Scriptable scope) {
initScriptFunction(cx, scope);
}

private final void initOverrideZipCallback(Context cx, Scriptable scope) {
initScriptFunction(cx, scope);
}

private final void initPositionCallback(Context cx, Scriptable scope) {
initScriptFunction(cx, scope);
}

private final void initGpsZipCallback(Context cx, Scriptable scope) {
initScriptFunction(cx, scope);
}

private final void initReturnLoc(Context cx, Scriptable scope) {
initScriptFunction(cx, scope);
}

private final void initLocationCallback(Context cx, Scriptable scope) {
initScriptFunction(cx, scope);
}

/**
 * Hands a fresh script instance and the command-line arguments to TiScriptRunner.main.
 */
public static void main(String[] args) {
TiScriptRunner.main(new main_windows_geofunc(), args);
}

@Override
public final java.lang.Object call(Context cx, Scriptable scope, Scriptable thisObj, java.lang.Object[] args) {
// Without a top call on this Context, doTopCall sets one up and re-enters call. The dispatch below
// therefore always runs inside a top call.
if (!ScriptRuntime.hasTopCall(cx)) {
return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
}
switch (id) {
case 1: return translateErrorCodeBody(this, cx, scope, thisObj, args);
case 2: return isNumericBody(this, cx, scope, thisObj, args);
case 3: return getLocationBody(this, cx, scope, thisObj, args);
case 4: return overrideZipCallbackBody(this, cx, scope, thisObj, args);
case 5: return positionCallbackBody(this, cx, scope, thisObj, args);
case 6: return gpsZipCallbackBody(this, cx, scope, thisObj, args);
case 7: return returnLocBody(this, cx, scope, thisObj, args);
case 8: return locationCallbackBody(this, cx, scope, thisObj, args);
// id 0, the top-level script, reaches scriptBody through this default case.
default: return scriptBody(this, cx, scope, thisObj, args);
}
}

@Override
public final java.lang.Object exec(Context cx, Scriptable scope) {
// Runs the script with scope as both scope and this; scriptBody never reads the null arguments.
return call(cx, scope, scope, null);
}

@Override
public String getFunctionName() {
// Returns an empty name for the anonymous function expressions (ids 4, 5, 6 and 8) and for the
// script.
int id = this.id;
switch (id) {
case 1: return "translateErrorCode";
case 2: return "IsNumeric";
case 3: return "getLocation";
case 4: return "";
case 5: return "";
case 6: return "";
case 7: return "returnLoc";
case 8: return "";
default: return "";
}
}

@Override
public int getLanguageVersion() {
return Context.VERSION_DEFAULT;
}

@Override
public int getParamAndVarCount() {
// Sizes the variable table and must agree with getParamOrVarName. For example, id 5 reports 12,
// matching e at index 0 plus names at indexes 1 to 11; the script reports its 4 top-level names.
int id = this.id;
switch (id) {
case 1: return 1;
case 2: return 1;
case 3: return 5;
case 4: return 2;
case 5: return 12;
case 6: return 2;
case 7: return 1;
case 8: return 9;
default: return 4;
}
}

@Override
public int getParamCount() {
// Each inner function declares exactly one parameter, so index 0 is the parameter and higher
// indexes are locals. The script has no parameters.
int id = this.id;
switch (id) {
case 1: return 1;
case 2: return 1;
case 3: return 1;
case 4: return 1;
case 5: return 1;
case 6: return 1;
case 7: return 1;
case 8: return 1;
default: return 0;
}
}

@Override
public boolean getParamOrVarConst(int index) {
// Always returns false, so no parameter or variable is treated as constant; the empty inner
// switches all fall through to the final return.
int id = this.id;
switch (id) {
case 1: break;
case 2: break;
case 3:
switch (index) {
}
break;
case 4:
switch (index) {
}
break;
case 5:
switch (index) {
}
break;
case 6:
switch (index) {
}
break;
case 7: break;
case 8:
switch (index) {
}
break;
default:
switch (index) {
}
break;
}
return false;
}

@Override
public String getParamOrVarName(int index) {
// Index 0 falls to each default branch: it gives the parameter name, or for the script the first
// declared function. For example, id 3 maps index 0 to "_callback" and index 4 to "returnLoc".
int id = this.id;
switch (id) {
case 1: return "code";
case 2: return "num";
case 3:
switch (index) {
default: return "_callback";
case 1: return "bUseOveride";
case 2: return "overideZip";
case 3: return "authorization";
case 4: return "returnLoc";
}
case 4:
switch (index) {
default: return "e";
case 1: return "longlat";
}
case 5:
switch (index) {
default: return "e";
case 1: return "longlat";
case 2: return "longitude";
case 3: return "latitude";
case 4: return "altitude";
case 5: return "heading";
case 6: return "accuracy";
case 7: return "speed";
case 8: return "timestamp";
case 9: return "altitudeAccuracy";
case 10: return "postalcode";
case 11: return "place";
}
case 6:
switch (index) {
default: return "e";
case 1: return "longlat";
}
case 7: return "loc";
case 8:
switch (index) {
default: return "e";
case 1: return "longitude";
case 2: return "latitude";
case 3: return "altitude";
case 4: return "heading";
case 5: return "accuracy";
case 6: return "speed";
case 7: return "timestamp";
case 8: return "altitudeAccuracy";
}
default:
switch (index) {
default: return "translateErrorCode";
case 1: return "IsNumeric";
case 2: return "getLocation";
case 3: return "locationCallback";
}
}
}

}
