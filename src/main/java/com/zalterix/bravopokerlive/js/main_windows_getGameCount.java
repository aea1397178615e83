/*
 * Implements, as one Rhino function object, a script that defines getgamecount(_callback,
 * management, casino), which fetches per-game counts for a casino from a web service through
 * Titanium. The id field picks one of three bodies. Id 0 runs the script and binds getgamecount
 * into scope. Id 1 is getgamecount, which builds an HTTP client whose onload is a fresh id-2
 * instance. Id 2 is that handler: it parses the JSON reply into a GameCount array and then calls
 * _callback with {dict: GameCount}, whether or not parsing succeeded. The id-2 instance is created
 * inside getgamecount's activation, so it reaches _callback, management and casino through its
 * parent scope.
 */
package com.zalterix.bravopokerlive.js;

public class main_windows_getGameCount extends
		org.mozilla.javascript.NativeFunction implements
		org.mozilla.javascript.Script {

	/**
	 * Holds the id-0 script instance. scriptInit sets it on the id-1 function, and getgamecount
	 * copies it to each id-2 handler, so all of them share one top-level script.
	 */
	private main_windows_getGameCount outerScript;

	private Object[] regexps;

	/**
	 * Selects which body call runs and which answers the metadata methods give: 0 is the script, 1
	 * is getgamecount, 2 is the onload handler. Any id other than 1 or 2 falls to the script
	 * branches.
	 */
	private int id;

	// getgamecount(_callback, management, casino): posts the game count request and registers the load handler
	private static java.lang.Object getGameCountFunction(
			main_windows_getGameCount fn, org.mozilla.javascript.Context cx,
			org.mozilla.javascript.Scriptable scope,
			org.mozilla.javascript.Scriptable thisObj,
			java.lang.Object[] args) {
		// Binds args by position to the names getParamOrVarName reports for id 1 (index 0 is
		// _callback, 1 is management, 2 is casino). The activation must be entered before any name
		// lookup and is left in the finally below.
		org.mozilla.javascript.Scriptable activation = org.mozilla.javascript.ScriptRuntime
				.createFunctionActivation(fn,
						fn.getParentScope(), args);
		org.mozilla.javascript.ScriptRuntime.enterActivationFunction(cx,
				activation);
		try {
			// A new handler is made for each call and scoped to this activation, so each request's
			// onload sees the _callback, casino and management of the call that made it.
			main_windows_getGameCount xhrload = new main_windows_getGameCount(
					activation, cx, 2);
			xhrload.outerScript = fn.outerScript;
		
			// Stored on this object first because the createHTTPClient options below read
			// thisObj.xhrload back as onload.
			org.mozilla.javascript.ScriptRuntime.setObjectProp((java.lang.Object) thisObj, "xhrload",
					xhrload, cx);
			
			// Reads Titanium.App.Properties.getString("WebSVC") as the service base.
			// getPropFunctionAndThis stores the receiver that lastStoredScriptable then returns,
			// so the two must stay adjacent in every call like this.
			org.mozilla.javascript.ScriptRuntime
					.setObjectProp(
							(java.lang.Object) thisObj,
							"webService",
							org.mozilla.javascript.optimizer.OptRuntime
									.call1(
											org.mozilla.javascript.ScriptRuntime
													.getPropFunctionAndThis(
															org.mozilla.javascript.ScriptRuntime
																	.getObjectProp(
																			org.mozilla.javascript.ScriptRuntime
																					.getObjectProp(
																							org.mozilla.javascript.ScriptRuntime
																									.name(
																											cx,
																											activation,
																											"Titanium"),
																							"App",
																							cx,
																							activation),
																			"Properties",
																			cx,
																			activation),
															"getString", cx,
															activation),
											org.mozilla.javascript.ScriptRuntime
													.lastStoredScriptable(cx),
											"WebSVC", cx, activation), cx);
			org.mozilla.javascript.ScriptRuntime
					.setObjectProp(
							(java.lang.Object) thisObj,
							"gamecountxhr",
							org.mozilla.javascript.optimizer.OptRuntime
									.call1(
											org.mozilla.javascript.ScriptRuntime
													.getPropFunctionAndThis(
															org.mozilla.javascript.ScriptRuntime
																	.getObjectProp(
																			org.mozilla.javascript.ScriptRuntime
																					.name(
																							cx,
																							activation,
																							"Titanium"),
																			"Network",
																			cx,
																			activation),
															"createHTTPClient",
															cx, activation),
											org.mozilla.javascript.ScriptRuntime
													.lastStoredScriptable(cx),
											org.mozilla.javascript.ScriptRuntime
													.newObjectLiteral(
															new java.lang.Object[] {"onload"},
															new java.lang.Object[] {org.mozilla.javascript.ScriptRuntime.getObjectProp(thisObj, "xhrload", cx)},
															new int[] {0},
															cx,
															activation),
											cx, activation),
					cx);

			// Opens a POST to the base plus a fixed path; a base of "B" gives
			// "B/service/getgamelistbycasinoid". open must run before send below.
			org.mozilla.javascript.optimizer.OptRuntime.call2(
					org.mozilla.javascript.ScriptRuntime
							.getPropFunctionAndThis(
									org.mozilla.javascript.ScriptRuntime
											.getObjectProp(thisObj,
													"gamecountxhr", cx),
									"open", cx, activation),
					org.mozilla.javascript.ScriptRuntime
							.lastStoredScriptable(cx),
					"POST",
					org.mozilla.javascript.ScriptRuntime
							.add(org.mozilla.javascript.ScriptRuntime
									.getObjectProp(thisObj, "webService",
											cx),
									"/service/getgamelistbycasinoid"),
					cx, activation);
			// Sends one field, casino, built as casino + "|" + management + "|gamecount"; casino
			// 12 and management "abc" give "12|abc|gamecount". The reply arrives later through the
			// onload handler, so getgamecount itself returns undefined.
			org.mozilla.javascript.optimizer.OptRuntime
					.call1(
							org.mozilla.javascript.ScriptRuntime
									.getPropFunctionAndThis(
											org.mozilla.javascript.ScriptRuntime
													.getObjectProp(
															thisObj,
															"gamecountxhr",
															cx),
											"send", cx, activation),
							org.mozilla.javascript.ScriptRuntime
									.lastStoredScriptable(cx),
							org.mozilla.javascript.ScriptRuntime
									.newObjectLiteral(
											new java.lang.Object[] { "casino" },
											new java.lang.Object[] { org.mozilla.javascript.ScriptRuntime
													.add(org.mozilla.javascript.ScriptRuntime
															.add(org.mozilla.javascript.ScriptRuntime
																	.add(org.mozilla.javascript.ScriptRuntime
																			.name(
																					cx,
																					activation,
																					"casino"),
																			"|"),
																	org.mozilla.javascript.ScriptRuntime
																			.name(
																					cx,
																					activation,
																					"management"),
																	cx),
													"|gamecount") },
											new int[] { 0 }, cx, activation),
							cx,
							activation);

			return org.mozilla.javascript.Undefined.instance;
		} finally {
			// Pops the activation on both normal return and exception, keeping the context's
			// activation stack balanced.
			org.mozilla.javascript.ScriptRuntime.exitActivationFunction(cx);
		}
	}
	
	// onload handler: parses the response into GameCount and passes it to _callback
	private static java.lang.Object anonymousCallback(main_windows_getGameCount fn, org.mozilla.javascript.Context cx,
														org.mozilla.javascript.Scriptable scope,
														org.mozilla.javascript.Scriptable thisObj,
														java.lang.Object[] args) {
		// The handler has no parameters. GameCount, testtext and i are locals of this activation,
		// so GameCount starts undefined on each load.
		org.mozilla.javascript.Scriptable activation = org.mozilla.javascript.ScriptRuntime
													.createFunctionActivation(fn,
													fn.getParentScope(), args);
		org.mozilla.javascript.ScriptRuntime.enterActivationFunction(cx,
				activation);
		try {
			// Uses loose equality on responseText. When the reply is exactly this text, parsing is
			// skipped and GameCount stays undefined, so _callback receives {dict: undefined}.
			if (!org.mozilla.javascript.ScriptRuntime.eq(
							org.mozilla.javascript.ScriptRuntime.getObjectProp(
									thisObj, "responseText", cx),
							"No recent updates.")) {
				// GameCount is reset to an empty array before parsing. If parsing or the loop
				// throws, _callback still gets an array holding whatever entries were pushed
				// before the throw.
				org.mozilla.javascript.ScriptRuntime
						.setName(org.mozilla.javascript.ScriptRuntime.bind(
								cx, activation, "GameCount"),
								org.mozilla.javascript.optimizer.OptRuntime
										.newArrayLiteral(
												org.mozilla.javascript.ScriptRuntime.emptyArgs,
												null, 0, cx, activation), cx,
								activation, "GameCount");
				org.mozilla.javascript.RhinoException error = null;
				try {
					// A reply that is not JSON throws here and is logged below, and _callback still
					// gets the empty GameCount.
					org.mozilla.javascript.ScriptRuntime.setName(
							org.mozilla.javascript.ScriptRuntime.bind(cx,
									activation, "results"),
							org.mozilla.javascript.optimizer.OptRuntime.call1(
									org.mozilla.javascript.ScriptRuntime
											.getPropFunctionAndThis(
													org.mozilla.javascript.ScriptRuntime
															.name(cx, activation,
																	"JSON"),
													"parse", cx, activation),
									org.mozilla.javascript.ScriptRuntime
											.lastStoredScriptable(cx),
									org.mozilla.javascript.ScriptRuntime
											.getObjectProp(thisObj, "responseText",
													cx), cx, activation),
							cx, activation, "results");
					org.mozilla.javascript.ScriptRuntime.setName(
							org.mozilla.javascript.ScriptRuntime.bind(cx,
									activation, "testtext"), "", cx, activation,
							"testtext");
					// A reply of JSON null or false fails this test and leaves GameCount empty.
					if (org.mozilla.javascript.ScriptRuntime.toBoolean(
							org.mozilla.javascript.ScriptRuntime.name(cx,
									activation, "results"))) {
						java.lang.Object resultsLength = org.mozilla.javascript.ScriptRuntime
								.getObjectProp(org.mozilla.javascript.ScriptRuntime
										.name(cx, activation, "results"),
										"length", cx, activation);
						
						// Proceeds only when 0 < results.length. For an object without length, the
						// length is undefined and the comparison is false, so nothing is pushed.
						if (org.mozilla.javascript.ScriptRuntime
								.cmp_LT(
										org.mozilla.javascript.optimizer.OptRuntime.zeroObj,
										resultsLength)) {
							
							// A truthy MSG on the first element marks a message reply. The else
							// branch then pushes one {noupdates: MSG} entry instead of game rows.
							if (!org.mozilla.javascript.ScriptRuntime.toBoolean(
											org.mozilla.javascript.ScriptRuntime.getObjectPropNoWarn(
													org.mozilla.javascript.ScriptRuntime.getObjectElem(
															org.mozilla.javascript.ScriptRuntime.name(cx, activation, "results"),
															org.mozilla.javascript.optimizer.OptRuntime.zeroObj, cx, activation),
													"MSG", cx))) {
								org.mozilla.javascript.ScriptRuntime
										.setName(
												org.mozilla.javascript.ScriptRuntime
														.bind(cx, activation, "i"),
												org.mozilla.javascript.optimizer.OptRuntime.zeroObj,
												cx, activation, "i");
								
								while ((org.mozilla.javascript.ScriptRuntime
										.cmp_LT(
												org.mozilla.javascript.ScriptRuntime
														.name(
																cx,
																activation,
																"i"),
												org.mozilla.javascript.ScriptRuntime
														.getObjectProp(
																org.mozilla.javascript.ScriptRuntime
																		.name(cx, activation,
																				"results"),
																"length", cx, activation)))) {
									// Rows whose gamename or gamecount is falsy are dropped,
									// including a count of 0. For example,
									// [{gamename:"NLH",gamecount:3},{gamename:"Omaha",gamecount:0}]
									// yields only {gameName:"NLH", gameCount:3}.
									if (org.mozilla.javascript.ScriptRuntime
											.toBoolean(org.mozilla.javascript.ScriptRuntime
													.getObjectProp(
															org.mozilla.javascript.ScriptRuntime
																	.getObjectElem(
																			org.mozilla.javascript.ScriptRuntime
																					.name(
																							cx,
																							activation,
																							"results"),
																			org.mozilla.javascript.ScriptRuntime
																					.name(
																							cx,
																							activation,
																							"i"),
																			cx,
																			activation),
															"gamename", cx,
															activation))
											&& org.mozilla.javascript.ScriptRuntime
													.toBoolean(org.mozilla.javascript.ScriptRuntime
															.getObjectProp(
																	org.mozilla.javascript.ScriptRuntime
																			.getObjectElem(
																					org.mozilla.javascript.ScriptRuntime
																							.name(
																									cx,
																									activation,
																									"results"),
																					org.mozilla.javascript.ScriptRuntime
																							.name(
																									cx,
																									activation,
																									"i"),
																					cx,
																					activation),
																	"gamecount",
																	cx, activation))) {
										// Copies the two fields into a new object under the keys
										// gameName and gameCount, so consumers of dict read those
										// spellings, not the reply's lowercase ones.
										org.mozilla.javascript.optimizer.OptRuntime
												.call1(
														org.mozilla.javascript.ScriptRuntime
																.getPropFunctionAndThis(
																		org.mozilla.javascript.ScriptRuntime
																				.name(
																						cx,
																						activation,
																						"GameCount"),
																		"push",
																		cx,
																		activation),
														org.mozilla.javascript.ScriptRuntime
																.lastStoredScriptable(cx),
														org.mozilla.javascript.ScriptRuntime
																.newObjectLiteral(
																		new java.lang.Object[] {
																				"gameName",
																				"gameCount" },
																		new java.lang.Object[] {
																				org.mozilla.javascript.ScriptRuntime
																						.getObjectProp(
																								org.mozilla.javascript.ScriptRuntime
																										.getObjectElem(
																												org.mozilla.javascript.ScriptRuntime
																														.name(
																																cx,
																																activation,
																																"results"),
																												org.mozilla.javascript.ScriptRuntime
																														.name(
																																cx,
																																activation,
																																"i"),
																												cx,
																												activation),
																								"gamename",
																								cx,
																								activation),
																				org.mozilla.javascript.ScriptRuntime
																						.getObjectProp(
																								org.mozilla.javascript.ScriptRuntime
																										.getObjectElem(
																												org.mozilla.javascript.ScriptRuntime
																														.name(
																																cx,
																																activation,
																																"results"),
																												org.mozilla.javascript.ScriptRuntime
																														.name(
																																cx,
																																activation,
																																"i"),
																												cx,
																												activation),
																								"gamecount",
																								cx,
																								activation) },
																		new int[] {
																				0,
																				0 },
																		cx,
																		activation),
														cx,
														activation);
									}
									// i is incremented outside the if, so skipped rows still
									// advance the loop. results.length is reread on each pass.
									org.mozilla.javascript.ScriptRuntime.nameIncrDecr(activation, "i", cx, 2);
								}
							} else {
								
								org.mozilla.javascript.optimizer.OptRuntime
										.call1(
												org.mozilla.javascript.ScriptRuntime
														.getPropFunctionAndThis(
																org.mozilla.javascript.ScriptRuntime
																		.name(
																				cx,
																				activation,
																				"GameCount"),
																"push", cx,
																activation),
												org.mozilla.javascript.ScriptRuntime
														.lastStoredScriptable(cx),
												org.mozilla.javascript.ScriptRuntime
														.newObjectLiteral(
																new java.lang.Object[] { "noupdates" },
																new java.lang.Object[] { org.mozilla.javascript.ScriptRuntime
																		.getObjectProp(
																				org.mozilla.javascript.ScriptRuntime
																						.getObjectElem(
																								org.mozilla.javascript.ScriptRuntime
																										.name(
																												cx,
																												activation,
																												"results"),
																								org.mozilla.javascript.optimizer.OptRuntime.zeroObj,
																								cx,
																								activation),
																				"MSG",
																				cx,
																				activation) },
																new int[] { 0 },
																cx, activation),
												cx, activation);
							}
						}
					}
				} catch (org.mozilla.javascript.JavaScriptException caught) {
					// Only these three Rhino exception types are caught. Any other throwable
					// propagates out before _callback is called.
					error = caught;
				} catch (org.mozilla.javascript.EvaluatorException caught) {
					error = caught;
				} catch (org.mozilla.javascript.EcmaError caught) {
					error = caught;
				}
				// any script error is reported through Ti.API.error
				if (error != null) {
					// Binds the caught error as e in a with-style scope, so the logging call can
					// look it up by name as a JavaScript catch block would.
					org.mozilla.javascript.Scriptable catchScope = org.mozilla.javascript.ScriptRuntime
							.enterWith(
									org.mozilla.javascript.ScriptRuntime
											.newCatchScope(error, null, "e", cx, activation),
									cx, activation);
					org.mozilla.javascript.optimizer.OptRuntime
							.call1(
									org.mozilla.javascript.ScriptRuntime
											.getPropFunctionAndThis(
													org.mozilla.javascript.ScriptRuntime
															.getObjectProp(
																	org.mozilla.javascript.ScriptRuntime
																			.name(
																					cx,
																					catchScope,
																					"Ti"),
																	"API",
																	cx,
																	catchScope),
													"error", cx, catchScope),
									org.mozilla.javascript.ScriptRuntime
											.lastStoredScriptable(cx),
									org.mozilla.javascript.ScriptRuntime
											.add(
													"Error: ",
													org.mozilla.javascript.ScriptRuntime
															.name(cx,
																	catchScope,
																	"e")),
									cx, catchScope);
					// Restores the scope that was current before the catch scope was entered.
					activation = org.mozilla.javascript.ScriptRuntime
							.leaveWith(catchScope);
				}
			}
			
			// Looks up _callback by name through the scope chain, which reaches the argument of
			// the getgamecount call that created this handler. It is called once per load.
			org.mozilla.javascript.optimizer.OptRuntime.callName(
					new java.lang.Object[] { org.mozilla.javascript.ScriptRuntime
							.newObjectLiteral(
									new java.lang.Object[] { "dict" },
									new java.lang.Object[] { org.mozilla.javascript.ScriptRuntime
											.name(cx, activation, "GameCount") },
									new int[] { 0 }, cx, activation) },
					"_callback", cx, activation);
			// Clears gamecountxhr and webService on this handler's this object after _callback
			// returns.
			org.mozilla.javascript.ScriptRuntime.setObjectProp((java.lang.Object) thisObj,
					"gamecountxhr", null, cx);
			org.mozilla.javascript.ScriptRuntime.setObjectProp((java.lang.Object) thisObj,
					"webService", null, cx);
			
			return org.mozilla.javascript.Undefined.instance;
		} finally {
			org.mozilla.javascript.ScriptRuntime.exitActivationFunction(cx);
		}
	}


	/**
	 * Declares the script's top-level names, then creates getgamecount (id 1) in the given scope
	 * and binds it there by name with initFunction. The script itself returns undefined.
	 */
	private static java.lang.Object scriptInit(main_windows_getGameCount fn,
			org.mozilla.javascript.Context cx,
			org.mozilla.javascript.Scriptable scope,
			org.mozilla.javascript.Scriptable thisObj,
			java.lang.Object[] args) {
		org.mozilla.javascript.ScriptRuntime.initScript(fn, thisObj, cx,
				scope, false);
		main_windows_getGameCount gamecount = new main_windows_getGameCount(
				scope, cx, 1);
		gamecount.outerScript = fn;
		org.mozilla.javascript.optimizer.OptRuntime.initFunction(gamecount, 1,
				scope, cx);
		return org.mozilla.javascript.Undefined.instance;
	}

	/**
	 * Makes the id-0 top-level script instance. Unlike the other constructor, it skips
	 * initScriptFunction.
	 */
	public main_windows_getGameCount() {
		id = 0;
	}

	/**
	 * Id 2 and every other id both end in initScriptFunction, which attaches the given scope as
	 * parent. Nested bodies therefore resolve names through the scope they were created in.
	 */
	public main_windows_getGameCount(
			org.mozilla.javascript.Scriptable scope,
			org.mozilla.javascript.Context cx, int id) {
		this.id = id;
		switch (id) {
		case 2: {
			initFunctionTwo(cx, scope);
		}
			break;
		default: {
			initFunctionOne(cx, scope);
		}
			break;
		}
	}

	private final void initFunctionOne(
			org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope) {
		initScriptFunction(cx, scope);
	}

	private final void initFunctionTwo(
			org.mozilla.javascript.Context cx, org.mozilla.javascript.Scriptable scope) {
		initScriptFunction(cx, scope);
	}

	@Override
	public final java.lang.Object call(
			org.mozilla.javascript.Context cx,
			org.mozilla.javascript.Scriptable scope,
			org.mozilla.javascript.Scriptable thisObj,
			java.lang.Object[] args) {
		// When there is no active top call, doTopCall sets one up and re-enters call, so the
		// dispatch below always runs inside one.
		if (!org.mozilla.javascript.ScriptRuntime
				.hasTopCall(cx)) {
			return org.mozilla.javascript.ScriptRuntime.doTopCall(this, cx,
					scope, thisObj, args);
		}
		switch (id) {
		case 1:
			return getGameCountFunction(this, cx, scope, thisObj, args);
		case 2:
			return anonymousCallback(this, cx, scope, thisObj, args);
		default:
			return scriptInit(this, cx, scope, thisObj, args);
		}
	}

	@Override
	public final java.lang.Object exec(
			org.mozilla.javascript.Context cx,
			org.mozilla.javascript.Scriptable scope) {
		// Runs the script with scope as both scope and this, and with no args, which reaches
		// scriptInit through id 0.
		return call(cx, scope, scope, null);
	}

	@Override
	public java.lang.String getFunctionName() {
		switch (id) {
		case 1:
			return "getgamecount";
		case 2:
			return "";
		default:
			return "";
		}
	}

	@Override
	public int getLanguageVersion() {
		return 0;
	}

	@Override
	public int getParamAndVarCount() {
		// These counts must match getParamOrVarName: id 1 has three parameters, id 2 has three
		// locals and no parameters, and the script has one name.
		switch (id) {
		case 1:
			return 3;
		case 2:
			return 3;
		default:
			return 1;
		}
	}

	@Override
	public int getParamCount() {
		switch (id) {
		case 1:
			return 3;
		case 2:
			return 0;
		default:
			return 0;
		}
	}

	@Override
	public boolean getParamOrVarConst(int index) {
		switch (id) {
		case 1:
			switch (index) {
			default:
				break;
			}
			break;
		case 2:
			switch (index) {
			default:
				break;
			}
			break;
		}
		// Returns false for every id and index, so no parameter or local is const.
		return false;
	}

	@Override
	public java.lang.String getParamOrVarName(int index) {
		// Index 0 and any unlisted index fall to the default name: _callback for id 1, GameCount
		// for id 2, and getgamecount for the script.
		switch (id) {
		case 1:
			switch (index) {
			case 1:
				return "management";
			case 2:
				return "casino";
			}
			return "_callback";
		case 2:
			switch (index) {
			case 1:
				return "testtext";
			case 2:
				return "i";
			}
			return "GameCount";
		}
		return "getgamecount";
	}
	public static void main(java.lang.String args[]) {
		// Runs a fresh id-0 instance as the script through TiScriptRunner, passing the
		// command-line args.
		org.appcelerator.titanium.TiScriptRunner.main(new main_windows_getGameCount(), args);
	}
}
