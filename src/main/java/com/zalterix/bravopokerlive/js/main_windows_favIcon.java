/*
 * Defines a JavaScript function favIcon(managementID, casinoID, fav) that builds a favourite-star
 * widget. Its nested handlers share one NativeFunction subclass whose id selects the body: 0
 * script, 1 favIcon, 2 the clicked closure, 3 onclick. The script declares favIcon, then includes
 * favAction.js, which supplies the favAction constructor that onclick needs. Each favIcon call
 * gets its own activation holding management, casino, bIsFavorite, containerView and favImg, and
 * returns a 50 by 75 container with a 25 by 25 star whose click listener is onclick. onclick and
 * clicked read and write those names through their parent scope, so each icon keeps its own
 * favourite state; onclick also sends the change through favAction.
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
 * One class serves as the script and as each of its three functions; the id field tells them
 * apart.
 */
public class main_windows_favIcon extends NativeFunction implements Script {

    /**
     * Sizes passed to Ti.UI.createView: the container is 50 wide and 75 high, and the star view
     * uses ICON_SIZE, 25, for both width and height.
     */
    private static Integer CONTAINER_WIDTH = new Integer(50);
    private static Integer CONTAINER_HEIGHT = new Integer(75);
    private static Integer ICON_SIZE = new Integer(25);
    /**
     * Links nested functions back to the script-level instance; favIcon passes its link on to
     * onclick and clicked.
     */
    private main_windows_favIcon outerFunction;
    /**
     * Selects the body call() runs and what the getters report: 0 script, 1 favIcon, 2 clicked, 3
     * onclick.
     */
    private int id;

    private static Object runFavIcon(main_windows_favIcon fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // The arguments managementID, casinoID and fav fill slots 0 to 2 of this activation. Slots
        // 3 to 9 are the locals assigned below, ending with onclick.
        Scriptable activation = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);

        ScriptRuntime.enterActivationFunction(cx, activation);
        try {
            // onclick is declared in the activation as a hoisted function, so the name already
            // resolves when addEventListener reads it. Its parent scope is this activation.
            main_windows_favIcon onclick = new main_windows_favIcon(activation, cx, 3);

            onclick.outerFunction = fn.outerFunction;
            // declares onclick as a function statement in this activation
            OptRuntime.initFunction(onclick, 1, activation, cx);

            // management and casino copy the IDs into this activation, where the handlers, which
            // have no activation of their own, look them up.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "management"), ScriptRuntime.name(cx, activation, "managementID"), cx, activation, "management");
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "casino"), ScriptRuntime.name(cx, activation, "casinoID"), cx, activation, "casino");

            // bIsFavorite = fav
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "bIsFavorite"), ScriptRuntime.name(cx, activation, "fav"), cx, activation, "bIsFavorite");

            // containerView = Ti.UI.createView({ top: 0, left: "0", width: CONTAINER_WIDTH, height: CONTAINER_HEIGHT })
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "containerView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "UI", cx, activation), "createView", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"top", "left", "width", "height"}, new Object[]{OptRuntime.zeroObj, "0", CONTAINER_WIDTH, CONTAINER_HEIGHT}, new int[]{0, 0, 0, 0}, cx, activation), cx, activation), cx, activation, "containerView");

            // containerView.clickName = "fav"
            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "containerView"), "clickName", "fav", cx);

            // favImg = Ti.UI.createView({ width: ICON_SIZE, height: ICON_SIZE })
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "favImg"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "UI", cx, activation), "createView", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[]{"width", "height"}, new Object[]{ICON_SIZE, ICON_SIZE}, new int[]{0, 0}, cx, activation), cx, activation), cx, activation, "favImg");

            // favImg.clickName = "fav"
            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "favImg"), "clickName", "fav", cx);

            // containerView.add(favImg)
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "containerView"), "add", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "favImg"), cx, activation);

            // star image reflects the favourite state
            if (! ScriptRuntime.toBoolean(ScriptRuntime.name(cx, activation, "bIsFavorite"))) {
                // A falsy fav, such as false, undefined or 0, shows the black star; any truthy
                // value shows the gold one.
                ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "favImg"), "backgroundImage", "/images/star_black.png", cx);
            }
            else {
                // The click handlers swap between these same two paths, which keeps the picture in
                // step with bIsFavorite.
                ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, activation, "favImg"), "backgroundImage", "/images/star_gold.png", cx);
            }

            // clicked = function()
            Scriptable clickedBinding = ScriptRuntime.bind(cx, activation, "clicked");
            // clicked is a function expression stored in the local clicked. Here only onclick is
            // registered as a listener; clicked is not.
            main_windows_favIcon clicked = new main_windows_favIcon(activation, cx, 2);

            // Passes the script-level link on to the closure.
            clicked.outerFunction = fn.outerFunction;

            // Done after the function object is built, so the binding taken above receives it.
            ScriptRuntime.setName(clickedBinding, clicked, cx, activation, "clicked");

            // containerView.addEventListener('click', onclick)
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "containerView"), "addEventListener", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "click", ScriptRuntime.name(cx, activation, "onclick"), cx, activation);
            // Returns the container, not the star. The activation stays reachable through onclick
            // and clicked, so bIsFavorite and favImg live on for later clicks.
            return ScriptRuntime.name(cx, activation, "containerView");
        }
        finally {
            // Always exits the activation, including when a UI call throws.
            ScriptRuntime.exitActivationFunction(cx);
        }

    }

    private static Object runAnonymous(main_windows_favIcon fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // clicked has no parameters or locals, so every name resolves in its parent, the favIcon
        // activation. addToFavorites and delFromFavorites are found by name through that scope
        // chain at call time.
        Scriptable parentScope = fn.getParentScope();

        // Example: with bIsFavorite false, it calls addToFavorites(management, casino), sets the
        // flag true and shows the gold star. A second call takes the else branch and reverses all
        // three, then favImg is returned.
        if (! ScriptRuntime.toBoolean(ScriptRuntime.name(cx, parentScope, "bIsFavorite"))) {
            OptRuntime.callName(new Object[]{ScriptRuntime.name(cx, parentScope, "management"), ScriptRuntime.name(cx, parentScope, "casino")}, "addToFavorites", cx, parentScope);
            ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "bIsFavorite"), Boolean.TRUE, cx, parentScope, "bIsFavorite");
            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, parentScope, "favImg"), "backgroundImage", "/images/star_gold.png", cx);
        }
        else {
            OptRuntime.callName(new Object[]{ScriptRuntime.name(cx, parentScope, "management"), ScriptRuntime.name(cx, parentScope, "casino")}, "delFromFavorites", cx, parentScope);
            ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "bIsFavorite"), Boolean.FALSE, cx, parentScope, "bIsFavorite");
            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, parentScope, "favImg"), "backgroundImage", "/images/star_black.png", cx);
        }

        return ScriptRuntime.name(cx, parentScope, "favImg");
    }

    private static Object runOnclick(main_windows_favIcon fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // Performs the same toggle as clicked, then sends it on: a fresh favAction object is built
        // with new, and its DoFavAction posts management, casino and a one-letter action code.
        Scriptable parentScope = fn.getParentScope();

        if (! ScriptRuntime.toBoolean(ScriptRuntime.name(cx, parentScope, "bIsFavorite"))) {
            OptRuntime.callName(new Object[]{ScriptRuntime.name(cx, parentScope, "management"), ScriptRuntime.name(cx, parentScope, "casino")}, "addToFavorites", cx, parentScope);
            ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "bIsFavorite"), Boolean.TRUE, cx, parentScope, "bIsFavorite");
            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, parentScope, "favImg"), "backgroundImage", "/images/star_gold.png", cx);
            // Overwrites the fav parameter in the favIcon activation with the new favAction
            // object. favAction is resolved by name at click time, so favAction.js must already
            // have been included, as runScript does.
            ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "fav"), ScriptRuntime.newObject(ScriptRuntime.name(cx, parentScope, "favAction"), cx, parentScope, ScriptRuntime.emptyArgs), cx, parentScope, "fav");
            // On the add branch, DoFavAction receives the two IDs and "A".
            OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "fav"), "DoFavAction", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), new Object[]{ScriptRuntime.name(cx, parentScope, "management"), ScriptRuntime.name(cx, parentScope, "casino"), "A"}, cx, parentScope);
        }
        else {
            OptRuntime.callName(new Object[]{ScriptRuntime.name(cx, parentScope, "management"), ScriptRuntime.name(cx, parentScope, "casino")}, "delFromFavorites", cx, parentScope);
            ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "bIsFavorite"), Boolean.FALSE, cx, parentScope, "bIsFavorite");
            ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, parentScope, "favImg"), "backgroundImage", "/images/star_black.png", cx);
            ScriptRuntime.setName(ScriptRuntime.bind(cx, parentScope, "fav"), ScriptRuntime.newObject(ScriptRuntime.name(cx, parentScope, "favAction"), cx, parentScope, ScriptRuntime.emptyArgs), cx, parentScope, "fav");
            // On the remove branch, "R" is sent along with the delFromFavorites call.
            OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, parentScope, "fav"), "DoFavAction", cx, parentScope), ScriptRuntime.lastStoredScriptable(cx), new Object[]{ScriptRuntime.name(cx, parentScope, "management"), ScriptRuntime.name(cx, parentScope, "casino"), "R"}, cx, parentScope);
        }

        // As a click listener, onclick returns undefined after each toggle.
        return Undefined.instance;
    }

    private static Object runScript(main_windows_favIcon fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // initScript registers the script's top-level declarations in scope before the body runs.
        ScriptRuntime.initScript(fn, thisObj, cx, scope, false);
        // favIcon is declared before favAction.js is included, and the script returns whatever
        // Titanium.include returns.
        main_windows_favIcon favIcon = new main_windows_favIcon(scope, cx, 1);

        favIcon.outerFunction = fn;
        // declares favIcon as a function statement in the top scope
        OptRuntime.initFunction(favIcon, 1, scope, cx);

        // Titanium.include("favAction.js")
        return OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "Titanium"), "include", cx, scope), ScriptRuntime.lastStoredScriptable(cx), "favAction.js", cx, scope);
    }

    /**
     * Script instance with id 0, used by main to run the whole script.
     */
    public main_windows_favIcon()
    {
        this.id = 0;
    }

    /**
     * Ids 2 and 3 take their own init methods and every other id takes initFunction. All three
     * call initScriptFunction, which makes scope the parent that name lookups in the nested bodies
     * depend on.
     */
    public main_windows_favIcon(Scriptable scope, Context cx, int id)
    {
        this.id = id;
        switch (id) {
        case 2:
            initAnonymous(cx, scope);
            return;
        case 3:
            initOnclick(cx, scope);
            return;
        default:
            initFunction(cx, scope);
            return;
        }
    }

    private final void initFunction(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    private final void initAnonymous(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    private final void initOnclick(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    public static void main(String args[])
    {
        // Runs the script as a standalone program through TiScriptRunner.
        TiScriptRunner.main(new main_windows_favIcon(), args);
    }

    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // The first entry on a Context with no top-level call goes through doTopCall, which sets
        // one up and re-enters this method.
        if (! ScriptRuntime.hasTopCall(cx)) {
            return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }

        Object result;
        // Any id outside 1 to 3 runs the script body, including the 0 set by the no-argument
        // constructor.
        switch (id) {
        case 1:
            result = runFavIcon(this, cx, scope, thisObj, args);
            break;
        case 2:
            result = runAnonymous(this, cx, scope, thisObj, args);
            break;
        case 3:
            result = runOnclick(this, cx, scope, thisObj, args);
            break;
        default:
            result = runScript(this, cx, scope, thisObj, args);
        }
        return result;
    }

    @Override
    public final Object exec(Context cx, Scriptable scope) {
        // Runs with scope as both scope and this, and with null arguments; runScript never reads
        // them.
        return call(cx, scope, scope, null);
    }

    @Override
    public String getFunctionName()
    {
        String result;
        // clicked is an anonymous function expression and reports an empty name; favIcon and
        // onclick report their declared names.
        switch (id) {
        case 1:
            result = "favIcon";
            break;
        case 2:
            result = "";
            break;
        case 3:
            result = "onclick";
            break;
        default:
            result = "";
        }

        return result;
    }

    @Override
    public int getLanguageVersion()
    {
        return 0;
    }

    @Override
    public int getParamAndVarCount()
    {
        int result;
        // favIcon has 3 parameters and 7 locals, 10 in all. clicked and onclick have none and work
        // in the favIcon activation.
        switch (id) {
        case 1:
            result = 10;
            break;
        case 2:
            result = 0;
            break;
        case 3:
            result = 0;
            break;
        default:
            result = 1;
        }

        return result;
    }

    @Override
    public int getParamCount()
    {
        int result;
        switch (id) {
        case 1:
            result = 3;
            break;
        case 2:
            result = 0;
            break;
        case 3:
            result = 0;
            break;
        default:
            result = 0;
        }

        return result;
    }

    @Override
    public boolean getParamOrVarConst(int index)
    {
        boolean result;
        // No parameter or local of any body is const.
        switch (id) {
        case 1:
            switch (index) {
            default:
                result = false;
                break;
            }
            break;
        default:
            result = false;
        }

        return result;
    }

    @Override
    public String getParamOrVarName(int index)
    {
        String result;
        // For id 1, index 0 is managementID, 1 casinoID, 2 fav, and 3 to 9 are the locals. Ids 2
        // and 3 have no slots and return null, and the script's one name is favIcon.
        switch (id) {
        case 1:
            switch (index) {
            case 1:
                result = "casinoID";
                break;
            case 2:
                result = "fav";
                break;
            case 3:
                result = "management";
                break;
            case 4:
                result = "casino";
                break;
            case 5:
                result = "bIsFavorite";
                break;
            case 6:
                result = "containerView";
                break;
            case 7:
                result = "favImg";
                break;
            case 8:
                result = "clicked";
                break;
            case 9:
                result = "onclick";
                break;
            default:
                result = "managementID";
            }
            break;
        case 2:
            result = null;
            break;
        case 3:
            result = null;
            break;
        default:
            result = "favIcon";
        }

        return result;
    }

}
