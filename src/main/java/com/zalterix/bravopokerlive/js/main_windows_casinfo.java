/*
 * Defines a Rhino script whose body only runs initScript on its scope and returns undefined, so
 * nothing is bound or changed. Each functionId, including the 0 set by the only constructor,
 * reaches that one body through call(), which first makes sure a top call is active. exec runs it
 * with the scope as its own this object, and main passes a new instance to TiScriptRunner. The
 * metadata reports an empty name, zero parameters and variables, false for const, and null for
 * every variable name.
 */
package com.zalterix.bravopokerlive.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class main_windows_casinfo
    extends NativeFunction
    implements Script
{

    private static Object scriptBody(main_windows_casinfo _funcObj, Context _cx, Scriptable _scope, Scriptable _thisObj, Object[] callArgs)
    {
        ScriptRuntime.initScript(_funcObj, _thisObj, _cx, _scope, false);
        return Undefined.instance;
    }

    public main_windows_casinfo()
    {
        functionId = 0;
    }

    public static void main(String args[])
    {
        TiScriptRunner.main(new main_windows_casinfo(), args);
    }

    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // doTopCall sets up the missing top call and re-enters this method.
        if(!ScriptRuntime.hasTopCall(cx))
            return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        switch(functionId)
        {
        default:
            return scriptBody(this, cx, scope, thisObj, args);
        }
    }

    @Override
    public final Object exec(Context cx, Scriptable scope)
    {
        // Uses the scope as the this object and passes null as the arguments.
        return call(cx, scope, scope, null);
    }

    @Override
    public String getFunctionName()
    {
        switch(functionId)
        {
        default:
            return "";
        }
    }

    @Override
    public int getLanguageVersion()
    {
        return 0;
    }

    @Override
    public int getParamAndVarCount()
    {
        switch(functionId)
        {
        default:
            return 0;
        }
    }

    @Override
    public int getParamCount()
    {
        switch(functionId)
        {
        default:
            return 0;
        }
    }

    @Override
    public boolean getParamOrVarConst(int index)
    {
        switch(functionId)
        {
        default:
            return false;
        }
    }

    @Override
    public String getParamOrVarName(int index)
    {
        // The script declares no names, so every index maps to null.
        switch(functionId)
        {
        default:
            return null;
        }
    }

    private main_windows_casinfo parentScript;
    private int functionId;
    private Object regExps[];
}
