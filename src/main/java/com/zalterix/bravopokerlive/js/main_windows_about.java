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

/**
 * This class implements the root or nested functions in a script.
 * A function instance will be created for each function object in the script.
 */
public class main_windows_about extends NativeFunction implements Script
{
    /**
     * Chooses the body that call() runs: 1 runs closeAboutWindow and any other value runs
     * runScript; the no-argument constructor leaves it at 0.
     */
    private int functionId;
    /**
     * Set only on the click-handler instance, to the top-level script object that created it.
     */
    private main_windows_about outer;
    private Object[] reserved;

    /**
     * Top-level body; each step's result is stored as a name in scope, so later steps read it back
     * with ScriptRuntime.name rather than through Java locals.
     */
    private static Object runScript(main_windows_about script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // Declares the eleven names listed by getParamOrVarName in the scope before any of them is
        // assigned.
        ScriptRuntime.initScript(script, thisObj, cx, scope, false);
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "aboutwin"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), cx, scope, "aboutwin");
        // Screen height read from Titanium.Platform.displayCaps; it alone decides sizeType below.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "pHeight"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Platform", cx, scope), "displayCaps", cx, scope), "platformHeight", cx, scope), cx, scope, "pHeight");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "pWidth"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Platform", cx, scope), "displayCaps", cx, scope), "platformWidth", cx, scope), cx, scope, "pWidth");
        // Starts at 2, the large-screen value, and the branch below then overwrites it in every
        // case.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "sizeType"), boxed2, cx, scope, "sizeType");
        {
            Object t;
            t = ScriptRuntime.name(cx, scope, "pHeight");
            // cmp_LE(800, h) is true when h is at least 800, giving 2; otherwise a height above
            // 450 gives 1 and anything else gives 0. For example, 854 gives 2, 480 gives 1 and 320
            // gives 0; a height that does not convert to a number fails both tests and gives 0.
            if (!ScriptRuntime.cmp_LE(boxed800, t)) {
                t = ScriptRuntime.name(cx, scope, "pHeight");
                if (!ScriptRuntime.cmp_LT(boxed450, t)) {
                    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "sizeType"), OptRuntime.zeroObj, cx, scope, "sizeType");
                } else {
                    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "sizeType"), OptRuntime.oneObj, cx, scope, "sizeType");
                }
            } else {
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "sizeType"), boxed2, cx, scope, "sizeType");
            }
        }
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "vAbout"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                "layout"
            }, new Object[] {
                "vertical"
            }, new int[] {
                0
            }, cx, scope), cx, scope), cx, scope, "vAbout");
        // Title text is the fixed name followed by Titanium.App.version, joined with JavaScript
        // string addition. Each lastStoredScriptable call picks up the receiver saved by the
        // getPropFunctionAndThis just before it, so the two must stay adjacent.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "lblTitle"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                "text",
                "color",
                "bottom",
                "height",
                "width",
                "font"
            }, new Object[] {
                ScriptRuntime.add("BravoPokerLive ", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "version", cx, scope)),
                "white",
                "20%",
                "40",
                "auto",
                ScriptRuntime.newObjectLiteral(new Object[] {
                    "fontSize",
                    "fontWeight",
                    "fontFamily"
                }, new Object[] {
                    "25dp",
                    "bold",
                    "Helvetica Neue"
                }, new int[] {
                    0,
                    0,
                    0
                }, cx, scope)
            }, new int[] {
                0,
                0,
                0,
                0,
                0,
                0
            }, cx, scope), cx, scope), cx, scope, "lblTitle");
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "vAbout"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "lblTitle"), cx, scope);
        // The default logo size of 200 by 400 stays in place for sizeType 2.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "imgHeight"), boxed200, cx, scope, "imgHeight");
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "imgWidth"), boxed400, cx, scope, "imgWidth");
        {
            Object t;
            t = ScriptRuntime.name(cx, scope, "sizeType");
            // Uses loose equality: sizeType 1 gives 150 by 300, sizeType 0 gives 100 by 200, and
            // any other value keeps the defaults. With a 480-high screen, sizeType is 1, so the
            // image is 150 high and 300 wide.
            if (!ScriptRuntime.eq(t, OptRuntime.oneObj)) {
                t = ScriptRuntime.name(cx, scope, "sizeType");
                if (ScriptRuntime.eq(t, OptRuntime.zeroObj)) {
                    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "imgHeight"), boxed100, cx, scope, "imgHeight");
                    ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "imgWidth"), boxed200, cx, scope, "imgWidth");
                }
            } else {
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "imgHeight"), boxed150, cx, scope, "imgHeight");
                ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "imgWidth"), boxed300, cx, scope, "imgWidth");
            }
        }
        // Height and width are the numbers chosen above, while the top offset is passed as a
        // string.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "img1"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createImageView", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                "image",
                "height",
                "width",
                "top"
            }, new Object[] {
                "/images/bpl-2a.png",
                ScriptRuntime.name(cx, scope, "imgHeight"),
                ScriptRuntime.name(cx, scope, "imgWidth"),
                "20"
            }, new int[] {
                0,
                0,
                0,
                0
            }, cx, scope), cx, scope), cx, scope, "img1");
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "vAbout"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "img1"), cx, scope);
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "lblCopyright"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createLabel", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                "text",
                "color",
                "top",
                "height",
                "width",
                "font"
            }, new Object[] {
                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "App", cx, scope), "copyright", cx, scope),
                "white",
                "20",
                "auto",
                "auto",
                ScriptRuntime.newObjectLiteral(new Object[] {
                    "fontSize",
                    "fontWeight",
                    "fontFamily"
                }, new Object[] {
                    "11dp",
                    "bold",
                    "Helvetica Neue"
                }, new int[] {
                    0,
                    0,
                    0
                }, cx, scope)
            }, new int[] {
                0,
                0,
                0,
                0,
                0,
                0
            }, cx, scope), cx, scope), cx, scope, "lblCopyright");
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "vAbout"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "lblCopyright"), cx, scope);
        // The Close button spans 75% of the view width and uses a background image.
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "btnClse"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createButton", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {
                "title",
                "height",
                "width",
                "top",
                "color",
                "backgroundImage",
                "borderRadius"
            }, new Object[] {
                "Close",
                "45",
                "75%",
                "40",
                "white",
                "/images/bgrad.png",
                "10"
            }, new int[] {
                0,
                0,
                0,
                0,
                0,
                0,
                0
            }, cx, scope), cx, scope), cx, scope, "btnClse");
        // The receiver is captured right after the lookup because lastStoredScriptable returns
        // whatever the most recent lookup stored; any lookup in between would hand the wrong
        // object to addEventListener.
        Callable addEventListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "btnClse"), "addEventListener", cx, scope);
        Scriptable button = ScriptRuntime.lastStoredScriptable(cx);
        // The click handler is this class's nested function with id 1
        main_windows_about clickHandler = new main_windows_about(scope, cx, 1);
        // Links the handler back to the top-level instance that created it.
        clickHandler.outer = script;
        OptRuntime.call2(addEventListener, button, "click", clickHandler, cx, scope);
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "vAbout"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "btnClse"), cx, scope);
        // Adding the finished view to the window is the last step, and its return value becomes
        // the script's result.
        return OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "aboutwin"), "add", cx, scope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "vAbout"), cx, scope);
    }



    /**
     * Click-handler body, dispatched from call() when functionId is 1.
     */
    private static Object closeAboutWindow(main_windows_about script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        // Ignores the caller's scope and resolves names in the scope the handler was bound to at
        // construction, where the script declared aboutwin.
        scope = script.getParentScope();
        // Pads to one argument so reading args[0] stays in bounds when the event arrives with
        // none.
        if (args.length < 1)
            args = ScriptRuntime.padArguments(args, 1);
        Object e;
        e = args[0];
        // aboutwin is looked up at click time, so the window closed is whatever that name holds
        // then.
        OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "aboutwin"), "close", cx, scope);
        return Undefined.instance;
    }

    /**
     * Both bodies are anonymous, so every id yields an empty name.
     */
    public String getFunctionName()
    {
        switch (functionId) {
        }
        return "";
    }


    /**
     * No parameter or variable in either body is constant, so every index returns false.
     */
    public boolean getParamOrVarConst(int i)
    {
        switch (functionId) {
        case 1:
        default:
            switch (i) {
            }
            break;
        }
        return false;
    }


    /**
     * The top-level script takes no parameters; the click handler takes one, the event.
     */
    public int getParamCount()
    {
        switch (functionId) {
        default:
            return 0;

        case 1:
            return 1;
        }
    }


    /**
     * The 11 matches indexes 0 through 10 in getParamOrVarName; the handler has only its one
     * parameter.
     */
    public int getParamAndVarCount()
    {
        switch (functionId) {
        default:
            return 11;

        case 1:
            return 1;
        }
    }


    /**
     * For the top-level script, index 0 and any out-of-range index fall to the default and return
     * aboutwin; for the handler, every index returns e.
     */
    public String getParamOrVarName(int i)
    {
        switch (functionId) {
        default:
            switch (i) {
            default:
                return "aboutwin";

            case 1:
                return "pHeight";

            case 2:
                return "pWidth";

            case 3:
                return "sizeType";

            case 4:
                return "vAbout";

            case 5:
                return "lblTitle";

            case 6:
                return "imgHeight";

            case 7:
                return "imgWidth";

            case 8:
                return "img1";

            case 9:
                return "lblCopyright";

            case 10:
                return "btnClse";
            }

        case 1:
            return "e";
        }
    }

    /**
     * 0 is Rhino's default language version.
     */
    public int getLanguageVersion()
    {
        return 0;
    }

    /**
     * Runs the script with the scope also acting as this, and with null arguments.
     */
    public final Object exec(Context cx, Scriptable scope)
    {
        return call(cx, scope, scope, null);
    }

    /**
     * Sets the function's parent scope and prototype from the given scope.
     */
    private final void initFromContext(Context cx, Scriptable scope)
    {
        initScriptFunction(cx, scope);
    }

    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Object result;
        // Without an active top call, doTopCall sets one up and calls back into this method, which
        // then takes the dispatch branch.
        if (!ScriptRuntime.hasTopCall(cx)) {
            result = ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        } else {
            switch (functionId) {
            default:
                result = runScript(this, cx, scope, thisObj, args);
                break;

            case 1:
                result = closeAboutWindow(this, cx, scope, thisObj, args);
                break;
            }
        }
        return result;
    }

    /**
     * id becomes functionId, and the function is bound to the given scope.
     */
    public main_windows_about(Scriptable scope, Context cx, int id)
    {
        functionId = id;
        initFromContext(cx, scope);
    }

    /**
     * Top-level instance with no scope bound; exec or call supplies the scope when it runs.
     */
    public main_windows_about()
    {
        functionId = 0;
    }

    /**
     * Hands a top-level instance to TiScriptRunner.main along with the command-line arguments.
     */
    public static void main(String args[])
    {
        TiScriptRunner.main(new main_windows_about(), args);
    }

    /**
     * Shared boxed constants for the numeric literals used in the comparisons and assignments
     * above; zero and one come from OptRuntime instead.
     */
    private static Integer boxed2 = new Integer(2);
    private static Integer boxed800 = new Integer(800);
    private static Integer boxed450 = new Integer(450);
    private static Integer boxed200 = new Integer(200);
    private static Integer boxed400 = new Integer(400);
    private static Integer boxed150 = new Integer(150);
    private static Integer boxed300 = new Integer(300);
    private static Integer boxed100 = new Integer(100);

}
