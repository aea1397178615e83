/*
 * Stand-in for the Titanium SDK (not the real SDK): the JavaScript object behind every Titanium
 * module and UI object. It holds the properties a script sets, the methods the scripts call and
 * the event listeners, and passes a click on to its parents.
 */
package org.appcelerator.titanium;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

public class TiProxy extends ScriptableObject {

	/** A method as the scripts call it: the caller's scope and the arguments. */
	public interface Method {
		Object call(Scriptable scope, Object[] args);
	}

	private final Map<String, List<Object>> listeners = new HashMap<>();
	private final Map<String, Supplier<Object>> getters = new HashMap<>();
	public final List<TiProxy> children = new ArrayList<>();
	public TiProxy parent;

	public TiProxy() {
		method("addEventListener", (scope, a) -> {
			listeners.computeIfAbsent(str(a, 0), k -> new ArrayList<>()).add(a[1]);
			return null;
		});
		method("removeEventListener", (scope, a) -> {
			List<Object> list = listeners.get(str(a, 0));
			if (list != null) {
				list.remove(a[1]);
			}
			return null;
		});
		method("fireEvent", (scope, a) -> {
			fire(str(a, 0), a.length > 1 ? a[1] : null, false);
			return null;
		});
		method("add", (scope, a) -> {
			add((TiProxy) a[0]);
			return null;
		});
	}

	/** Takes the properties of a creation argument such as {title: "x"}. */
	public TiProxy init(Scriptable scope, Object props) {
		setParentScope(getTopLevelScope(scope));
		setPrototype(getObjectPrototype(scope));
		if (props instanceof Scriptable) {
			Scriptable from = (Scriptable) props;
			for (Object id : from.getIds()) {
				put(id.toString(), this, from.get(id.toString(), from));
			}
		}
		return this;
	}

	public void method(String name, Method body) {
		defineProperty(name, new BaseFunction() {
			@Override
			public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
				Object result = body.call(scope, args);
				return result == null ? Undefined.instance : result;
			}
		}, DONTENUM);
	}

	public void getter(String name, Supplier<Object> value) {
		getters.put(name, value);
	}

	@Override
	public Object get(String name, Scriptable start) {
		Supplier<Object> value = getters.get(name);
		return value != null ? value.get() : super.get(name, start);
	}

	@Override
	public String getClassName() {
		return "Object";
	}

	/** Adds the child; one already here stays where it is, as a view shows once in its parent. */
	public void add(TiProxy child) {
		if (!children.contains(child)) {
			children.add(child);
		}
		child.parent = this;
	}

	/** The property as the script set it, or null. */
	public Object prop(String name) {
		Object v = ScriptableObject.getProperty(this, name);
		return v == NOT_FOUND || v == Undefined.instance ? null : v;
	}

	public String text(String name) {
		Object v = prop(name);
		return v == null ? null : ScriptRuntime.toString(v);
	}

	public static String str(Object[] args, int i) {
		return args.length > i ? ScriptRuntime.toString(args[i]) : null;
	}

	/** A new script object holding the given properties, as an event carries them. */
	public Scriptable event(Object data) {
		Context cx = TiScriptRunner.enter();
		try {
			Scriptable e = cx.newObject(getParentScope() != null ? getParentScope() : TiApplication.getInstance().scope);
			if (data instanceof Scriptable) {
				for (Object id : ((Scriptable) data).getIds()) {
					e.put(id.toString(), e, ((Scriptable) data).get(id.toString(), (Scriptable) data));
				}
			}
			return e;
		} finally {
			Context.exit();
		}
	}

	/** Calls the listeners of the type, then, for a bubbling event, those of each parent. */
	public void fire(String type, Object data, boolean bubble) {
		Scriptable e = event(data);
		e.put("type", e, type);
		if (!e.has("source", e)) {
			e.put("source", e, this);
		}
		TiProxy via = null;
		for (TiProxy p = this; p != null; via = p, p = bubble ? p.parent : null) {
			p.passing(e, via);
			for (Object fn : new ArrayList<>(p.listeners.getOrDefault(type, new ArrayList<>()))) {
				TiScriptRunner.call(fn, p, e);
			}
		}
	}

	/** Lets a parent add what it knows to an event that comes up from its child. */
	protected void passing(Scriptable event, TiProxy child) {
	}
}
