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
 * ids: 0 runs the file body, 1 is favIcon, 2 is the function stored in clicked, and 3 is onclick.
 * The switches in call, getFunctionName and the count and name methods must all agree on this
 * mapping.
 */
public class main_windows_favIcon extends NativeFunction implements Script {

    /**
     * The container is 50 by 75 and holds a 25 by 25 star view.
     */
    private static Integer CONTAINER_WIDTH = new Integer(50);
    private static Integer CONTAINER_HEIGHT = new Integer(75);
    private static Integer ICON_SIZE = new Integer(25);
    private main_windows_favIcon outerFunction;
    private Object[] extraArgs;
    private int id;

    private static Object runFavIcon(main_windows_favIcon ftn, Context $cx, Scriptable $top, Scriptable $thisArg, Object[] $args)
    {
        Scriptable $scope  = ScriptRuntime.createFunctionActivation(ftn, ftn.getParentScope(), $args);

        ScriptRuntime.enterActivationFunction($cx, $scope);
        try {
            // onclick is declared before any other statement runs, so it already exists when
            // addEventListener reads it at the end.
            main_windows_favIcon $anon = new main_windows_favIcon($scope, $cx, 3);

            $anon.outerFunction = ftn.outerFunction;
            // declares onclick as a function statement in this activation
            OptRuntime.initFunction($anon, 1, $scope, $cx);

            // The click handlers read management and casino from this activation rather than the
            // parameters, so these copies are what every click sends.
            ScriptRuntime.setName(ScriptRuntime.bind($cx, $scope, "management"), ScriptRuntime.name($cx, $scope, "managementID"), $cx, $scope, "management");
            ScriptRuntime.setName(ScriptRuntime.bind($cx, $scope, "casino"), ScriptRuntime.name($cx, $scope, "casinoID"), $cx, $scope, "casino");

            // bIsFavorite = fav
            ScriptRuntime.setName(ScriptRuntime.bind($cx, $scope, "bIsFavorite"), ScriptRuntime.name($cx, $scope, "fav"), $cx, $scope, "bIsFavorite");

            // containerView = Ti.UI.createView({ top: 0, left: "0", width: CONTAINER_WIDTH, height: CONTAINER_HEIGHT })
            ScriptRuntime.setName(ScriptRuntime.bind($cx, $scope, "containerView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name($cx, $scope, "Ti"), "UI", $cx, $scope), "createView", $cx, $scope), ScriptRuntime.lastStoredScriptable($cx), ScriptRuntime.newObjectLiteral(new Object[]{"top", "left", "width", "height"}, new Object[]{OptRuntime.zeroObj, "0", CONTAINER_WIDTH, CONTAINER_HEIGHT}, new int[]{0, 0, 0, 0}, $cx, $scope), $cx, $scope), $cx, $scope, "containerView");

            // containerView.clickName = "fav"
            ScriptRuntime.setObjectProp(ScriptRuntime.name($cx, $scope, "containerView"), "clickName", "fav", $cx);

            // favImg = Ti.UI.createView({ width: ICON_SIZE, height: ICON_SIZE })
            ScriptRuntime.setName(ScriptRuntime.bind($cx, $scope, "favImg"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name($cx, $scope, "Ti"), "UI", $cx, $scope), "createView", $cx, $scope), ScriptRuntime.lastStoredScriptable($cx), ScriptRuntime.newObjectLiteral(new Object[]{"width", "height"}, new Object[]{ICON_SIZE, ICON_SIZE}, new int[]{0, 0}, $cx, $scope), $cx, $scope), $cx, $scope, "favImg");

            // favImg.clickName = "fav"
            ScriptRuntime.setObjectProp(ScriptRuntime.name($cx, $scope, "favImg"), "clickName", "fav", $cx);

            // containerView.add(favImg)
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name($cx, $scope, "containerView"), "add", $cx, $scope), ScriptRuntime.lastStoredScriptable($cx), ScriptRuntime.name($cx, $scope, "favImg"), $cx, $scope);

            // star image reflects the favourite state
            if (! ScriptRuntime.toBoolean(ScriptRuntime.name($cx, $scope, "bIsFavorite"))) {
                // Any falsy fav, including undefined when the argument is left out, starts with
                // the black star.
                ScriptRuntime.setObjectProp(ScriptRuntime.name($cx, $scope, "favImg"), "backgroundImage", "/images/star_black.png", $cx);
            }
            else {
                ScriptRuntime.setObjectProp(ScriptRuntime.name($cx, $scope, "favImg"), "backgroundImage", "/images/star_gold.png", $cx);
            }

            // clicked = function()
            Scriptable $clickedScope = ScriptRuntime.bind($cx, $scope, "clicked");
            // Its parent scope is this activation, so it reads and changes the same bIsFavorite
            // and favImg as onclick.
            main_windows_favIcon $clicked = new main_windows_favIcon($scope, $cx, 2);

            $clicked.outerFunction = ftn.outerFunction;

            ScriptRuntime.setName($clickedScope, $clicked, $cx, $scope, "clicked");

            // containerView.addEventListener('click', onclick)
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name($cx, $scope, "containerView"), "addEventListener", $cx, $scope), ScriptRuntime.lastStoredScriptable($cx), "click", ScriptRuntime.name($cx, $scope, "onclick"), $cx, $scope);
            // The caller places the returned view. The activation stays reachable through the
            // closures that hold it, so per-icon state survives.
            return ScriptRuntime.name($cx, $scope, "containerView");
        }
        finally {
            ScriptRuntime.exitActivationFunction($cx);
        }

    }

    private static Object runAnonymous(main_windows_favIcon ftn, Context $cx, Scriptable $top, Scriptable $thisArg, Object[] $args)
    {
        // This function has no activation of its own. Every name is read and set in favIcon's
        // activation, so state carries over between calls for this icon.
        Scriptable $parentScope = ftn.getParentScope();

        if (! ScriptRuntime.toBoolean(ScriptRuntime.name($cx, $parentScope, "bIsFavorite"))) {
            // This is the same toggle as onclick but sends no service request, and it returns
            // favImg.
            OptRuntime.callName(new Object[]{ScriptRuntime.name($cx, $parentScope, "management"), ScriptRuntime.name($cx, $parentScope, "casino")}, "addToFavorites", $cx, $parentScope);
            ScriptRuntime.setName(ScriptRuntime.bind($cx, $parentScope, "bIsFavorite"), Boolean.TRUE, $cx, $parentScope, "bIsFavorite");
            ScriptRuntime.setObjectProp(ScriptRuntime.name($cx, $parentScope, "favImg"), "backgroundImage", "/images/star_gold.png", $cx);
        }
        else {
            OptRuntime.callName(new Object[]{ScriptRuntime.name($cx, $parentScope, "management"), ScriptRuntime.name($cx, $parentScope, "casino")}, "delFromFavorites", $cx, $parentScope);
            ScriptRuntime.setName(ScriptRuntime.bind($cx, $parentScope, "bIsFavorite"), Boolean.FALSE, $cx, $parentScope, "bIsFavorite");
            ScriptRuntime.setObjectProp(ScriptRuntime.name($cx, $parentScope, "favImg"), "backgroundImage", "/images/star_black.png", $cx);
        }

        return ScriptRuntime.name($cx, $parentScope, "favImg");
    }

    private static Object runOnclick(main_windows_favIcon ftn, Context $cx, Scriptable $top, Scriptable $thisArg, Object[] $args)
    {
        Scriptable $parentScope = ftn.getParentScope();

        // Each click runs in this order: addToFavorites or delFromFavorites, flag flip, star swap,
        // then the service request. Action "A" adds and "R" removes.
        if (! ScriptRuntime.toBoolean(ScriptRuntime.name($cx, $parentScope, "bIsFavorite"))) {
            OptRuntime.callName(new Object[]{ScriptRuntime.name($cx, $parentScope, "management"), ScriptRuntime.name($cx, $parentScope, "casino")}, "addToFavorites", $cx, $parentScope);
            ScriptRuntime.setName(ScriptRuntime.bind($cx, $parentScope, "bIsFavorite"), Boolean.TRUE, $cx, $parentScope, "bIsFavorite");
            ScriptRuntime.setObjectProp(ScriptRuntime.name($cx, $parentScope, "favImg"), "backgroundImage", "/images/star_gold.png", $cx);
            // A new favAction is built on every click, so each request uses a fresh HTTP client
            // and the current WebSVC. favAction is resolved through the scope chain and must
            // already be defined by the include in the file body.
            ScriptRuntime.setName(ScriptRuntime.bind($cx, $parentScope, "fav"), ScriptRuntime.newObject(ScriptRuntime.name($cx, $parentScope, "favAction"), $cx, $parentScope, ScriptRuntime.emptyArgs), $cx, $parentScope, "fav");
            OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name($cx, $parentScope, "fav"), "DoFavAction", $cx, $parentScope), ScriptRuntime.lastStoredScriptable($cx), new Object[]{ScriptRuntime.name($cx, $parentScope, "management"), ScriptRuntime.name($cx, $parentScope, "casino"), "A"}, $cx, $parentScope);
        }
        else {
            OptRuntime.callName(new Object[]{ScriptRuntime.name($cx, $parentScope, "management"), ScriptRuntime.name($cx, $parentScope, "casino")}, "delFromFavorites", $cx, $parentScope);
            ScriptRuntime.setName(ScriptRuntime.bind($cx, $parentScope, "bIsFavorite"), Boolean.FALSE, $cx, $parentScope, "bIsFavorite");
            ScriptRuntime.setObjectProp(ScriptRuntime.name($cx, $parentScope, "favImg"), "backgroundImage", "/images/star_black.png", $cx);
            ScriptRuntime.setName(ScriptRuntime.bind($cx, $parentScope, "fav"), ScriptRuntime.newObject(ScriptRuntime.name($cx, $parentScope, "favAction"), $cx, $parentScope, ScriptRuntime.emptyArgs), $cx, $parentScope, "fav");
            OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name($cx, $parentScope, "fav"), "DoFavAction", $cx, $parentScope), ScriptRuntime.lastStoredScriptable($cx), new Object[]{ScriptRuntime.name($cx, $parentScope, "management"), ScriptRuntime.name($cx, $parentScope, "casino"), "R"}, $cx, $parentScope);
        }

        return Undefined.instance;
    }

    private static Object runScript(main_windows_favIcon ftn, Context $cx, Scriptable $top, Scriptable $thisArg, Object[] $args)
    {
        ScriptRuntime.initScript(ftn, $thisArg, $cx, $top, false);
        main_windows_favIcon $anon = new main_windows_favIcon($top, $cx, 1);

        $anon.outerFunction = ftn;
        // declares favIcon as a function statement in the top scope
        OptRuntime.initFunction($anon, 1, $top, $cx);

        Object result = Undefined.instance;

        // Titanium.include("favAction.js")
        return OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name($cx, $top, "Titanium"), "include", $cx, $top), ScriptRuntime.lastStoredScriptable($cx), "favAction.js", $cx, $top);
    }

    public main_windows_favIcon()
    {
        this.id = 0;
    }

    public main_windows_favIcon(Scriptable scope, Context $cx, int id)
    {
        this.id = id;
        switch (id) {
        case 2:
            initAnonymous($cx, scope);
            return;
        case 3:
            initOnclick($cx, scope);
            return;
        default:
            initFunction($cx, scope);
            return;
        }
    }

    private final void initFunction(Context $cx, Scriptable $scope) {
        initScriptFunction($cx, $scope);
    }

    private final void initAnonymous(Context $cx, Scriptable $scope) {
        initScriptFunction($cx, $scope);
    }

    private final void initOnclick(Context $cx, Scriptable $scope) {
        initScriptFunction($cx, $scope);
    }

    public static void main(String args[])
    {
        TiScriptRunner.main(new main_windows_favIcon(), args);
    }

    @Override
    public final Object call(Context $cx, Scriptable $top, Scriptable $thisArg, Object[] $args)
    {
        if (! ScriptRuntime.hasTopCall($cx)) {
            return ScriptRuntime.doTopCall(this, $cx, $top, $thisArg, $args);
        }

        Object result;
        switch (id) {
        case 1:
            result = runFavIcon(this, $cx, $top, $thisArg, $args);
            break;
        case 2:
            result = runAnonymous(this, $cx, $top, $thisArg, $args);
            break;
        case 3:
            result = runOnclick(this, $cx, $top, $thisArg, $args);
            break;
        default:
            result = runScript(this, $cx, $top, $thisArg, $args);
        }
        return result;
    }

    @Override
    public final Object exec(Context $cx, Scriptable $scope) {
        return call($cx, $scope, $scope, null);
    }

    @Override
    public String getFunctionName()
    {
        String result;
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
        switch (id) {
        case 1:
            // favIcon has three parameters (managementID, casinoID, fav) plus seven locals.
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
    public boolean getParamOrVarConst(int $index)
    {
        boolean result;
        switch (id) {
        case 1:
            switch ($index) {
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
    public String getParamOrVarName(int $index)
    {
        String result;
        switch (id) {
        case 1:
            // Indexes 0 to 2 must follow parameter order: managementID, casinoID, fav. Indexes 3
            // to 9 are the locals.
            switch ($index) {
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
            // The functions for ids 2 and 3 have no parameters or locals, so there is no name to
            // return.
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
