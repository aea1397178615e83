/*
 * Builds a first-run hint screen inside the current Titanium window and then opens a modal
 * settings window on top of it. One class serves as two Rhino functions, picked by `id`: the
 * top-level script (0) and the OK button's click handler (1), and `call` dispatches between them.
 * The script binds `firstrunwin`, `tabGroup`, `zipView`, `lblziptext`, `btnOK` and `sWin` as names
 * in its scope. The handler later resolves `firstrunwin` and `tabGroup` from that same scope to
 * close the hint screen and open the tab group, so it only works after the script has bound them.
 */
package com.zalterix.bravopokerlive.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

public class main_windows_firstRun extends NativeFunction
    implements Script
{

    /**
     * Runs the script body in order: bind the window names, build the view tree, attach the click
     * handler, then create and open the settings window. It returns whatever the settings window's
     * `open` returns.
     */
    private static Object script0(main_windows_firstRun fn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // Declares the script's top-level variables in `scope` before any of them are assigned;
        // `false` marks this as a plain script run, not an eval.
        ScriptRuntime.initScript(fn, thisObj, cx, scope, false);
        Object name;
        name = Undefined.instance;
        // `bind` finds the scope that holds the name and `setName` assigns through it, so later
        // `name` lookups of `firstrunwin` in this scope see the current window.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "firstrunwin"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), cx, scope, "firstrunwin");
        // Keeps the window's `tabGroupa` property under the name `tabGroup`, which the click
        // handler opens.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "tabGroup"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "firstrunwin"), "tabGroupa", cx, scope), cx, scope, "tabGroup");
        OptRuntime.callName(new Object[] {
            ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "firstrunwin"), "tabGroupa", cx, scope)
        }, "alert", cx, scope);
        // Builds the container view; sizes are given as strings ("50", "10"). The all-zero int
        // array marks each literal entry as an ordinary property rather than a getter or setter.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "zipView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
            "top", "height", "width", "backgroundColor", "layout", "borderRadius"
        }, new Object[] {
            "50", "auto", "auto", "black", "vertical", "10"
        }, new int[] {
            0, 0, 0, 0, 0, 0
        }, cx, scope), cx, scope), cx, scope, "zipView");
        // The label's `font` value is itself a nested object literal built the same way.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "lblziptext"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
            "color", "text", "width", "height", "verticalAlign", "font"
        }, new Object[] {
            "yellow", "To change your location or the casino list distance, press the menu button and choose \"Settings\"", "auto", "auto", "center", ScriptRuntime.newObjectLiteral(new Object[] {
                "fontSize", "fontWeight", "fontFamily"
            }, new Object[] {
                "18dp", "normal", "Helvetica Neue"
            }, new int[] {
                0, 0, 0
            }, cx, scope)
        }, new int[] {
            0, 0, 0, 0, 0, 0
        }, cx, scope), cx, scope), cx, scope, "lblziptext");
        // Creates the OK button with a fixed 100 by 50 size and a background image path.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "btnOK"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createButton", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
            "top", "title", "width", "height", "backgroundImage", "borderRadius"
        }, new Object[] {
            "20", "OK", "100", "50", "/images/bgrad.png", "5"
        }, new int[] {
            0, 0, 0, 0, 0, 0
        }, cx, scope), cx, scope), cx, scope, "btnOK");
        // `getPropFunctionAndThis` returns the function and stashes its receiver in the context.
        // `lastStoredScriptable` must be read right after it, before another lookup overwrites the
        // stash, so that `addEventListener` runs with the button as `this`.
        Callable addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "btnOK"), "addEventListener", cx, scope);
        Scriptable listenerThis = ScriptRuntime.lastStoredScriptable(cx);
        // the click handler is this class instantiated with function id 1
        main_windows_firstRun clickHandler = new main_windows_firstRun(scope, cx, 1);
        // Links the handler back to the script object that created it; the handler itself resolves
        // names through the scope given to its constructor.
        clickHandler.parent = fn;
        // Registers the handler for the button's "click" event.
        OptRuntime.call2(addListener, listenerThis, "click", clickHandler, cx, scope);
        // The label is added before the button, so the vertical layout stacks the text above the
        // OK button.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "zipView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "lblziptext"), cx, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "zipView"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "btnOK"), cx, scope);
        // The filled container is added to the window only after both children are in it.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "firstrunwin"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "zipView"), cx, scope);
        // The settings window takes its `sizeType` from a name in scope; `ScriptRuntime.name`
        // throws a ReferenceError if no such name is bound, which would stop the script before
        // `sWin` exists.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "sWin"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createWindow", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
            "backgroundColor", "url", "sizeType", "modal"
        }, new Object[] {
            "black", "/main_windows/settings.js", ScriptRuntime.name(cx, scope, "sizeType"), Boolean.valueOf(true)
        }, new int[] {
            0, 0, 0, 0
        }, cx, scope), cx, scope), cx, scope, "sWin");
        // Opening happens last, so the settings window appears over the hint screen the script has
        // just built.
        return OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "sWin"), "open", cx, scope);
    }

    /**
     * Click handler (id 1): closes the hint window and then opens the tab group, both found
     * through the scope stored at construction rather than the scope of the call.
     */
    private static Object anonymous1(main_windows_firstRun fn, Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable parent = fn.getParentScope();
        Object e;
        // Pads a call with no arguments to one `undefined` argument so `args[0]` can be read
        // safely.
        if(args.length < 1)
            args = ScriptRuntime.padArguments(args, 1);
        e = args[0];
        OptRuntime.callProp0(ScriptRuntime.name(cx, parent, "firstrunwin"), "close", cx, parent);
        OptRuntime.callProp0(ScriptRuntime.name(cx, parent, "tabGroup"), "open", cx, parent);
        return Undefined.instance;
    }

    /**
     * Used for the top-level script (id 0), as created by `main`.
     */
    public main_windows_firstRun()
    {
        id = 0;
    }

    /**
     * Used for nested functions. `initScriptFunction` attaches the function to `scope` as its
     * parent scope, which the handler later uses for name lookups.
     */
    public main_windows_firstRun(Scriptable scope, Context cx, int initId)
    {
        id = initId;
        init1(cx, scope);
    }

    private final void init1(Context cx, Scriptable parent)
    {
        initScriptFunction(cx, parent);
    }

    /**
     * Hands a fresh top-level instance to Titanium's script runner.
     */
    public static void main(String args[])
    {
        TiScriptRunner.main(new main_windows_firstRun(), args);
    }

    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObject, Object args[])
    {
        // When no top-level call is active on this context, `doTopCall` sets one up and re-enters
        // `call`, so the switch below always runs inside a top call.
        if(!ScriptRuntime.hasTopCall(cx))
            return ScriptRuntime.doTopCall(this, cx, scope, thisObject, args);
        // id selects the compiled body: 0 is the script, 1 the click handler
        switch(id)
        {
        case 1:
            return anonymous1(this, cx, scope, thisObject, args);

        default:
            return script0(this, cx, scope, thisObject, args);
        }
    }

    @Override
    public final Object exec(Context cx, Scriptable scope)
    {
        // Executes as a script: the scope doubles as `this`, and the null argument array is never
        // read by `script0`.
        return call(cx, scope, scope, null);
    }

    /**
     * Both ids are anonymous functions, so every case ends in an empty name.
     */
    @Override
    public String getFunctionName()
    {
        switch(id)
        {
        default:
            return "";

        case 0:
        case 1:
            break;
        }
        return "";
    }

    @Override
    public int getLanguageVersion()
    {
        switch(id)
        {
        default:
            return 0;

        case 0:
        case 1:
            break;
        }
        return 0;
    }

    @Override
    public int getParamAndVarCount()
    {
        switch(id)
        {
        default:
            return 6;

        case 0:
            return 6;

        case 1:
            return 1;
        }
    }

    @Override
    public int getParamCount()
    {
        switch(id)
        {
        default:
            return 0;

        case 0:
            return 0;

        case 1:
            return 1;
        }
    }

    @Override
    public boolean getParamOrVarConst(int index)
    {
        switch(id)
        {
        default:
            switch(index)
            {
            default:
                return false;
            }

        case 1:
            break;
        }
        switch(index)
        {
        default:
            return false;

        case 0:
            return false;
        }
    }

    @Override
    public String getParamOrVarName(int index)
    {
        switch(id)
        {
        default:
            switch(index)
            {
            default:
                return "firstrunwin";

            case 1:
                return "tabGroup";

            case 2:
                return "zipView";

            case 3:
                return "lblziptext";

            case 4:
                return "btnOK";

            case 5:
                return "sWin";
            }

        case 1:
            switch(index)
            {
            default:
                return "e";

            case 0:
                return "e";
            }
        }
    }

    /**
     * Set on handler instances to the script object that created them.
     */
    private main_windows_firstRun parent;
    private Object reserved[];
    /**
     * Chooses which body `call` runs and which metadata the getters report: 0 is the script, 1 the
     * click handler.
     */
    private int id;
}
