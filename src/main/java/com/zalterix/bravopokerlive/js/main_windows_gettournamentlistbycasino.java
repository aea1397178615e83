/*
 * Runs as a JavaScript script inside a Titanium app, with one Rhino NativeFunction class standing
 * in for three functions that are told apart by functionId. The top-level script (0) defines
 * gettournamentlistbycasino (1). When that function is called, it builds an HTTP client whose
 * onload handler (2) is a new instance scoped to the call's activation, and it POSTs management
 * and casino ids to a URL made from the stored WebSVC property. The handler parses the reply into
 * tournament objects and hands them to _callback. The two steps share state through the names
 * xhrload, webService and gettournlistxhr, which are set on their `this` objects.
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

// Compiled script: one class serves the top-level script (id 0),
// gettournamentlistbycasino (id 1) and its xhr onload handler (id 2).
public class main_windows_gettournamentlistbycasino extends NativeFunction implements Script {

	/**
	 * Holds the top-level script object; runScript sets it on the function object and runBody
	 * copies it onto each new onload handler.
	 */
	private main_windows_gettournamentlistbycasino parentFunction;
	private Object[] regExps;
	/**
	 * Chooses which body call() runs and what the metadata getters return; it is fixed at
	 * construction.
	 */
	private int functionId;

	/**
	 * Body of gettournamentlistbycasino: args fill _callback, management and casino by position,
	 * the order getParamOrVarName gives for id 1. It returns before any reply arrives.
	 */
	private static Object runBody(main_windows_gettournamentlistbycasino function, Context cx, Scriptable scope,
			Scriptable thisObj, Object[] args) {

		// The activation holds the parameters as named slots, so ScriptRuntime.name lookups below
		// find them; enter must be paired with the exit in finally or the Context's activation
		// stays pushed after an exception.
		Scriptable activation = ScriptRuntime.createFunctionActivation(function, function.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(cx, activation);

		try {
			// The handler's scope is this call's activation, so when it runs later it still sees
			// this call's _callback, management and casino; each call makes a fresh handler bound
			// to its own arguments.
			main_windows_gettournamentlistbycasino onLoad = new main_windows_gettournamentlistbycasino(activation, cx, 2);
			onLoad.parentFunction = function.parentFunction;
			// Stored on thisObj so the object literal passed to createHTTPClient below can read it
			// back as onload.
			ScriptRuntime.setObjectProp(thisObj, "xhrload", onLoad, cx);
			// getPropFunctionAndThis saves the receiver (Properties) that lastStoredScriptable
			// reads on the next line, so no other lookup may come between them; the same pairing
			// holds for every call below.
			Callable getStringFunction = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(
					ScriptRuntime.name(cx, activation, "Titanium"), "App", cx, activation), "Properties", cx, activation),
					"getString", cx, activation);
			// The stored base address of the web service; the request path is appended to it.
			ScriptRuntime.setObjectProp(thisObj, "webService",
					OptRuntime.call1(getStringFunction, ScriptRuntime.lastStoredScriptable(cx), "WebSVC", cx, activation), cx);
			Callable createClientFunction = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(
					ScriptRuntime.name(cx, activation, "Titanium"), "Network", cx, activation), "createHTTPClient", cx, activation);
			// Equivalent to createHTTPClient({onload: xhrload}); the 0 in the int array marks a
			// plain data property rather than a getter or setter.
			ScriptRuntime.setObjectProp(thisObj, "gettournlistxhr", OptRuntime.call1(createClientFunction, ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
					"onload"
			}, new Object[] {
					ScriptRuntime.getObjectProp(thisObj, "xhrload", cx)
			}, new int[] {
					0
			}, cx, activation), cx, activation), cx);

			// open must be called on the client before send.
			Callable openFunction = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(thisObj, "gettournlistxhr", cx), "open", cx, activation);
			// ScriptRuntime.add follows JavaScript `+`, so the path is plain string concatenation
			// with no separator handling: a base that ends in "/" gives a double slash.
			OptRuntime.call2(openFunction, ScriptRuntime.lastStoredScriptable(cx), "POST",
					ScriptRuntime.add(ScriptRuntime.getObjectProp(thisObj, "webService", cx), "/service/getdailytournamentlistbycasinoid"), cx, activation);
			Callable sendFunction = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(thisObj, "gettournlistxhr", cx), "send", cx, activation);
			// Sends the body {mgmtid: management, casinoid: casino}; the reply is handled only in
			// the onload handler.
			OptRuntime.call1(
					sendFunction,
					ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.newObjectLiteral(new Object[] {
							"mgmtid",
							"casinoid"
					}, new Object[] {
							ScriptRuntime.name(cx, activation, "management"),
							ScriptRuntime.name(cx, activation, "casino")
					}, new int[] {
							0,
							0
					}, cx, activation), cx, activation);
			// The list never comes back from here; it reaches the caller only through _callback.
			return Undefined.instance;
		} finally {
			ScriptRuntime.exitActivationFunction(cx);
		}
	}

	/**
	 * onload handler: builds tournamentList from responseText, then always calls _callback.
	 * tournamentList and i are its own declared variables.
	 */
	private static Object runOnLoad(main_windows_gettournamentlistbycasino function, Context cx, Scriptable scope,
			Scriptable thisObj, Object[] args) {
		Scriptable activation = ScriptRuntime.createFunctionActivation(function, function.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(cx, activation);

		try {
			// ScriptRuntime.eq is loose `==`. When the reply is exactly "No recent updates",
			// tournamentList is never assigned here and keeps its initial undefined, so _callback
			// gets {dict: undefined}.
			if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(thisObj, "responseText", cx), "No recent updates")) {
				// A new empty array is made before parsing, so a parse failure still passes [] to
				// _callback.
				ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "tournamentList"),
						OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, activation), cx, activation, "tournamentList");

				try {
					// A reply that is not JSON throws here, and _callback receives an empty array.
					ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "results"),
							OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "JSON"), "parse", cx, activation),
									ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(thisObj, "responseText", cx), cx, activation),
							cx,
							activation,
							"results");
					// A falsy parse result such as JSON null skips the loop and leaves the list
					// empty.
					if (ScriptRuntime.toBoolean(ScriptRuntime.name(cx, activation, "results"))) {
						Object resultsLength = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "results"), "length", cx, activation);
						// A reply like "{}" parses to an object whose length is undefined; 0 <
						// undefined is false, so no entries are added.
						if (ScriptRuntime.cmp_LT(OptRuntime.zeroObj, resultsLength)) {
							ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "i"), OptRuntime.zeroObj, cx, activation, "i");
							// length is read again on each pass, as in a JavaScript for loop.
							while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, activation, "i"), ScriptRuntime.getObjectProp(
									ScriptRuntime.name(cx, activation, "results"),
									"length",
									cx,
									activation))) {
								// turn escaped "\n" sequences in the description into real line breaks
								if (ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(ScriptRuntime.getObjectElem(
										ScriptRuntime.name(cx, activation, "results"), ScriptRuntime.name(cx, activation, "i"), cx,
										activation), "dailydescription", cx))) {
									// Only a truthy dailydescription is rewritten; null or "" is
									// copied as is. The pattern matches a backslash followed by n,
									// and the "g" flag replaces every such pair: the six
									// characters a\\nb become a, newline, b.
									Callable replaceFunction = ScriptRuntime
											.getPropFunctionAndThis(
													ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(
															ScriptRuntime.name(cx, activation, "results"),
															ScriptRuntime.name(cx, activation, "i"),
															cx,
															activation),
															"dailydescription", cx, activation),
													"replace",
													cx,
													activation);
									// The result is written back into the parsed element, so the
									// copy made in the push below picks up the rewritten text.
									ScriptRuntime.setObjectProp(
											ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"),
													ScriptRuntime.name(cx, activation, "i"), cx, activation),
											"dailydescription",
											OptRuntime.call2(replaceFunction, ScriptRuntime.lastStoredScriptable(cx),
													ScriptRuntime.checkRegExpProxy(cx).wrapRegExp(cx, activation, ScriptRuntime.checkRegExpProxy(cx).compileRegExp(cx, "\\\\n", "g")), "\n", cx,
													activation),
											cx);
								}

								// Each pushed object copies exactly these thirteen fields; other
								// fields of the element are dropped, and a missing field becomes
								// undefined.
								Callable pushFunction = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tournamentList"), "push", cx, activation);

								OptRuntime.call1(
										pushFunction,
										ScriptRuntime.lastStoredScriptable(cx),
										ScriptRuntime.newObjectLiteral(new Object[] {
												"tournamentName",
												"wed",
												"sun",
												"thu",
												"entryFee",
												"mon",
												"startTime",
												"dailydescription",
												"fri",
												"tue",
												"sat",
												"startDate",
												"endDate"
										}, new Object[] {
												ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"),
														ScriptRuntime.name(cx, activation, "i"), cx, activation), "tournamentName", cx, activation),
												ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"),
														ScriptRuntime.name(cx, activation, "i"), cx, activation), "wed", cx, activation),
												ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"),
														ScriptRuntime.name(cx, activation, "i"), cx, activation), "sun", cx, activation),
												ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"),
														ScriptRuntime.name(cx, activation, "i"), cx, activation), "thu", cx, activation),
												ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"),
														ScriptRuntime.name(cx, activation, "i"), cx, activation), "entryFee", cx, activation),
												ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"),
														ScriptRuntime.name(cx, activation, "i"), cx, activation), "mon", cx, activation),
												ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"),
														ScriptRuntime.name(cx, activation, "i"), cx, activation), "startTime", cx, activation),
												ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"),
														ScriptRuntime.name(cx, activation, "i"), cx, activation), "dailydescription", cx, activation),
												ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"),
														ScriptRuntime.name(cx, activation, "i"), cx, activation), "fri", cx, activation),
												ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"),
														ScriptRuntime.name(cx, activation, "i"), cx, activation), "tue", cx, activation),
												ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"),
														ScriptRuntime.name(cx, activation, "i"), cx, activation), "sat", cx, activation),
												ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"),
														ScriptRuntime.name(cx, activation, "i"), cx, activation), "startDate", cx, activation),
												ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "results"),
														ScriptRuntime.name(cx, activation, "i"), cx, activation), "endDate", cx, activation)
										}, new int[] {
												0,
												0,
												0,
												0,
												0,
												0,
												0,
												0,
												0,
												0,
												0,
												0,
												0
										}, cx, activation), cx, activation);

								// i++
								ScriptRuntime.nameIncrDecr(activation, "i", cx, 2);
							}

						}

					}
				}
				catch (JavaScriptException e) {
					// Each of the three handlers binds the exception as e in a catch scope pushed
					// with enterWith, logs "Error: " + e through Ti.API.error, then pops the
					// scope. Execution goes on to _callback with any entries pushed before the
					// failure: an error at element 3 leaves two entries.
					activation = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "e", cx, activation), cx, activation);
					OptRuntime.call1(
							ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "API", cx, activation), "error", cx, activation),
							ScriptRuntime.lastStoredScriptable(cx),
							ScriptRuntime.add("Error: ", ScriptRuntime.name(cx, activation, "e")),
							cx,
							activation);
					activation = ScriptRuntime.leaveWith(activation);
				} catch (EvaluatorException e) {
					// Same logging as above, for EvaluatorException.
					activation = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "e", cx, activation), cx, activation);
					OptRuntime.call1(
							ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "API", cx, activation), "error", cx, activation),
							ScriptRuntime.lastStoredScriptable(cx),
							ScriptRuntime.add("Error: ", ScriptRuntime.name(cx, activation, "e")),
							cx,
							activation);
					activation = ScriptRuntime.leaveWith(activation);
				} catch (EcmaError e) {
					// Same logging as above, for EcmaError.
					activation = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "e", cx, activation), cx, activation);
					OptRuntime.call1(
							ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "API", cx, activation), "error", cx, activation),
							ScriptRuntime.lastStoredScriptable(cx),
							ScriptRuntime.add("Error: ", ScriptRuntime.name(cx, activation, "e")),
							cx,
							activation);
					activation = ScriptRuntime.leaveWith(activation);
				}
			}

			// Calls _callback({dict: tournamentList}). _callback is resolved by name through the
			// handler's scope to the parameter of the call that made it, and it runs on every path
			// that reaches here.
			OptRuntime.callName(
					new Object[] {
						ScriptRuntime.newObjectLiteral(new Object[] {
							"dict"
						}, new Object[] {
							ScriptRuntime.name(cx, activation, "tournamentList")
						}, new int[] {
							0
						}, cx, activation)
					},
					"_callback",
					cx,
					activation);
			// These are cleared only after _callback returns; if _callback throws, they keep their
			// values.
			ScriptRuntime.setObjectProp(thisObj, "gettournlistxhr", null, cx);
			ScriptRuntime.setObjectProp(thisObj, "webService", null, cx);
			return Undefined.instance;
		} finally {
			ScriptRuntime.exitActivationFunction(cx);
		}
	}

	/**
	 * Top-level script body: initScript declares the script's names in scope, then the function
	 * object is created with scope as its parent.
	 */
	private static Object runScript(main_windows_gettournamentlistbycasino function, Context cx, Scriptable scope, Scriptable thisObj,
			Object[] args) {
		ScriptRuntime.initScript(function, thisObj, cx, scope, false);

		main_windows_gettournamentlistbycasino bodyFunction = new main_windows_gettournamentlistbycasino(scope, cx, 1);
		bodyFunction.parentFunction = function;
		// Kind 1 is a function declaration, so Rhino binds the function in scope under
		// getFunctionName, "gettournamentlistbycasino".
		OptRuntime.initFunction(bodyFunction, 1, scope, cx);
		return Undefined.instance;
	}

	/**
	 * Used for the top-level script (id 0), as main does; it does not set a parent scope.
	 */
	public main_windows_gettournamentlistbycasino() {
		functionId = 0;
	}

	/**
	 * Ids 2 and 1 run the same setup; any other id also takes the default branch.
	 */
	public main_windows_gettournamentlistbycasino(
            Scriptable scope, Context cx, int _functionId)
    {
        functionId = _functionId;

        switch (_functionId) {
            case 2: {
                this.initOnLoad(cx, scope);
                break;
            }
            default: {
                this.initFunction(cx, scope);
                break;
            }
        }
    }

    /**
     * Sets the parent scope and prototype from scope, which runBody later reads through
     * getParentScope.
     */
    private final void initFunction(Context cx, Scriptable scope) {
        this.initScriptFunction(cx, scope);
    }

    private final void initOnLoad(Context cx, Scriptable scope) {
        this.initScriptFunction(cx, scope);
    }

    /**
     * Hands a new top-level script and the command-line args to TiScriptRunner.
     */
    public static void main(String[] args) {
		TiScriptRunner.main(new main_windows_gettournamentlistbycasino(), args);
	}

	/**
	 * With no top-level call active, doTopCall sets one up and calls back into this method, and
	 * the second pass dispatches on functionId.
	 */
	@Override
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		Object result;
		
		if (!ScriptRuntime.hasTopCall(cx)) {
			result = ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
		} else {
			switch(this.functionId) {
				case 1: {
					result = runBody(this, cx, scope, thisObj, args);
					break;
				}
				case 2: {
					result = runOnLoad(this, cx, scope, thisObj, args);
					break;
				}
				default: {
					result = runScript(this, cx, scope, thisObj, args);
					break;
				}
			}
		}
		
		return result;
	}

	/**
	 * Runs with scope as both scope and this; runScript ignores args, so null is accepted.
	 */
	@Override
	public final Object exec(Context cx, Scriptable scope) {
		return this.call(cx, scope, scope, null);
	}

	/**
	 * Only id 1 has a name; the handler and the script return the empty string.
	 */
	@Override
	public String getFunctionName() {
		String result;
		
		switch(this.functionId) {
			case 1: {
				result = "gettournamentlistbycasino";
				break;
			}
			case 2: {
				result = "";
				break;
			}
			default: {
				result = "";
				break;
			}
		}
		
		return result;
	}

	@Override
	public int getLanguageVersion() {
		return 0;
	}

	/**
	 * Must agree with getParamOrVarName: id 1 has three parameters, id 2 has two variables
	 * (tournamentList, i), and the script has one name, the declared function.
	 */
	@Override
	public int getParamAndVarCount() {
		int result;
		
		switch(this.functionId) {
			case 1: {
				result = 3;
				break;
			}
			case 2: {
				result = 2;
				break;
			}
			default: {
				result = 1;
				break;
			}
		}
		
		return result;
	}

	@Override
	public int getParamCount() {
		int result;
		
		switch(this.functionId) {
			case 1: {
				result = 3;
				break;
			}
			case 2: {
				result = 0;
				break;
			}
			default: {
				result = 0;
				break;
			}
		}
		
		return result;
	}

	/**
	 * Every name of every id is non-constant; each inner switch returns false for all indexes.
	 */
	@Override
	public boolean getParamOrVarConst(int index) {
		switch(this.functionId) {
			case 1: {
				switch(index) {
					case 0:
					default: {
					return false;
				}
				}
				}
			case 2: {
				switch(index) {
					case 0:
					default: {
					return false;
				}
				}
				}
		}
		
		return false;
	}

	/**
	 * Maps slot index to name; an out-of-range index falls to default, which shares the case 0
	 * result.
	 */
	@Override
	public String getParamOrVarName(int index) {
		String result;
		
		switch(this.functionId) {
			case 1: {
				switch(index) {
					case 0:
					default: {
					result = "_callback";
					break;
				}
					case 1: {
					result = "management";
					break;
				}
					case 2: {
					result = "casino";
					break;
				}
				}
				break;
			}
			case 2: {
				switch(index) {
					case 0:
					default: {
					result = "tournamentList";
					break;
				}
					case 1: {
					result = "i";
					break;
				}
				}
				break;
			}
			default: {
				// The script's single declared name, which initScript uses to create the binding
				// that runScript then fills.
				result = "gettournamentlistbycasino";
				break;
			}
		}
		
		return result;
	}
}
