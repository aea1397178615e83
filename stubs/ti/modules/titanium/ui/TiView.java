/*
 * Stand-in for the Titanium SDK (not the real SDK): the UI objects. Not a renderer: each holds
 * its properties and children, fires its events, and tells the text it would show (lines) and
 * which of its parts carries a text (find), so that TiScreen can list the screen and tap it.
 */
package ti.modules.titanium.ui;

import java.util.ArrayList;
import java.util.List;

import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiProxy;
import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;

public class TiView extends TiProxy {
	public final String kind;
	public boolean visible = true;

	public TiView(String kind) {
		this.kind = kind;
		method("show", (s, a) -> {
			show();
			return null;
		});
		method("hide", (s, a) -> {
			hide();
			return null;
		});
	}

	public void show() {
		visible = true;
	}

	public void hide() {
		visible = false;
	}

	/** The text this element itself shows, or null. */
	public String label() {
		switch (kind) {
		case "Label":
			return text("text");
		case "Button":
			return text("title");
		case "ImageView":
			return image("image");
		case "TableViewRow":
			return text("title");
		case "TextField":
			return text("hintText");
		case "Switch":
			return text("title");
		default:
			return children.isEmpty() ? image("backgroundImage") : null;
		}
	}

	private String image(String name) {
		String path = text(name);
		return path == null ? null : path.replaceAll(".*/", "").replaceAll("\\.png$", "");
	}

	/** The texts of this element and of the visible elements inside it, in order. */
	public void texts(List<String> out) {
		if (!visible) {
			return;
		}
		if (label() != null && !label().isEmpty()) {
			out.add(label());
		}
		for (TiProxy child : children) {
			((TiView) child).texts(out);
		}
	}

	/** Adds the lines this element shows. */
	public void lines(List<String> out, String indent) {
		if (!visible) {
			return;
		}
		if (kind.equals("TableViewRow")) {
			out.add(indent + "- " + String.join(" | ", all()));
			return;
		}
		if (label() != null) {
			String value = kind.equals("TextField") ? ": " + (text("value") == null ? "" : text("value"))
					: kind.equals("Switch") ? ": " + (ScriptRuntime.toBoolean(prop("value")) ? "on" : "off") : "";
			out.add(indent + (kind.equals("Button") ? "[" + label() + "]" : label() + value));
		}
		for (TiProxy child : children) {
			((TiView) child).lines(out, indent);
		}
	}

	private List<String> all() {
		List<String> texts = new ArrayList<>();
		texts(texts);
		return texts;
	}

	/** The first visible element here whose text, or whose row's texts, are the given text. */
	public TiView find(String text) {
		if (!visible) {
			return null;
		}
		if (text.equals(label()) || kind.equals("TableViewRow") && text.equals(String.join(" | ", all()))) {
			return this;
		}
		for (TiProxy child : children) {
			TiView hit = ((TiView) child).find(text);
			if (hit != null) {
				return hit;
			}
		}
		return null;
	}

	/**
	 * Taps the element named by "text", or by "text > text" for one inside the first one's row;
	 * "field = value" types the value into the text field.
	 */
	public boolean tap(String line) {
		String[] typed = line.split(" = ", 2);
		TiView field = typed.length == 2 ? find(typed[0]) : null;
		if (field != null && field.kind.equals("TextField")) {
			// The whole value is set at once and change fires once, where a text field being typed
			// into fires change on each edit.
			field.put("value", field, typed[1]);
			field.changed();
			return true;
		}
		TiView within = this, hit = null;
		for (String part : line.split(" > ")) {
			hit = within.find(part);
			if (hit == null) {
				return false;
			}
			within = hit;
			while (!within.kind.equals("TableViewRow") && within.parent instanceof TiView) {
				within = (TiView) within.parent;
			}
			within = within.kind.equals("TableViewRow") ? within : hit;
		}
		if (hit.kind.equals("Switch")) {
			hit.put("value", hit, !ScriptRuntime.toBoolean(hit.prop("value")));
			hit.changed();
		}
		hit.fire("click", null, true);
		return true;
	}

	private void changed() {
		Scriptable e = event(null);
		e.put("value", e, prop("value"));
		fire("change", e, false);
	}

	/** A window; one with a url runs its script in a scope of its own when it first opens. */
	public static class TiWindow extends TiView {
		String path;
		TiTab tab;
		private boolean loaded;

		public TiWindow() {
			super("Window");
			method("open", (s, a) -> {
				open(null);
				return null;
			});
			method("close", (s, a) -> {
				close();
				return null;
			});
		}

		void open(TiTab inTab) {
			tab = inTab;
			if (tab != null) {
				tab.windows.add(this);
			} else {
				TiScreen.stack.remove(this);
				TiScreen.stack.add(this);
			}
			visible = true;
			if (path != null && !loaded) {
				loaded = true;
				TiScriptRunner.run(path, TiApplication.getInstance().newScope(path, this, tab));
			}
			fire("open", null, false);
			fire("focus", null, false);
		}

		public void close() {
			if (tab != null) {
				tab.windows.remove(this);
			} else {
				TiScreen.stack.remove(this);
			}
			fire("close", null, false);
		}

		@Override
		public void show() {
			visible = true;
			if (TiScreen.stack.remove(this)) {
				TiScreen.stack.add(this);
			}
			fire("focus", null, false);
		}

		@Override
		public String label() {
			return null;
		}

		@Override
		public void lines(List<String> out, String indent) {
			if (visible) {
				out.add(indent + "== " + text("title") + " ==");
				for (TiProxy child : children) {
					((TiView) child).lines(out, indent + "  ");
				}
			}
		}
	}

	/** A tab group: the tab bar and the top window of the active tab. */
	public static class TiTabGroup extends TiView {
		final List<TiTab> tabs = new ArrayList<>();
		int active = -1;

		public TiTabGroup() {
			super("TabGroup");
			// There is no setActiveTab; a tab is chosen here only by tapping its title.
			method("addTab", (s, a) -> {
				tabs.add((TiTab) a[0]);
				return null;
			});
			method("open", (s, a) -> {
				TiScreen.stack.add(this);
				select(0);
				return null;
			});
		}

		void select(int index) {
			// The event carries index and previousIndex but not tab and previousTab, which
			// Titanium's TabGroup focus event also gives.
			Scriptable e = event(null);
			e.put("index", e, index);
			e.put("previousIndex", e, active);
			active = index;
			fire("focus", e, false);
			TiTab tab = tabs.get(index);
			if (tab.windows.isEmpty()) {
				((TiWindow) tab.prop("window")).open(tab);
			}
		}

		TiWindow top() {
			List<TiWindow> windows = tabs.get(active).windows;
			return windows.isEmpty() ? null : windows.get(windows.size() - 1);
		}

		@Override
		public void lines(List<String> out, String indent) {
			List<String> bar = new ArrayList<>();
			for (TiTab tab : tabs) {
				bar.add(tab == tabs.get(active) ? "[" + tab.text("title") + "]" : tab.text("title"));
			}
			out.add(indent + "== Tabs: " + String.join(" ", bar) + " ==");
			if (top() != null) {
				top().lines(out, indent);
			}
		}

		@Override
		public boolean tap(String line) {
			if (top() != null && top().tap(line)) {
				return true;
			}
			for (int i = 0; i < tabs.size(); i++) {
				if (line.equals(tabs.get(i).text("title"))) {
					select(i);
					return true;
				}
			}
			return false;
		}
	}

	/** A tab, which holds the windows opened in it. */
	public static class TiTab extends TiView {
		final List<TiWindow> windows = new ArrayList<>();

		public TiTab() {
			super("Tab");
			method("open", (s, a) -> {
				((TiWindow) a[0]).open(this);
				return null;
			});
		}
	}

	/** A table, whose children are its rows; a click from a row carries index, row and rowData. */
	public static class TiTableView extends TiView {
		public TiTableView() {
			super("TableView");
			method("appendRow", (s, a) -> {
				add(row(s, a[0]));
				return null;
			});
			method("setData", (s, a) -> {
				put("data", this, a[0]);
				return null;
			});
		}

		private TiView row(Scriptable scope, Object row) {
			return row instanceof TiView ? (TiView) row : (TiView) new TiView("TableViewRow").init(scope, row);
		}

		@Override
		public void put(String name, Scriptable start, Object value) {
			if (!name.equals("data")) {
				super.put(name, start, value);
				return;
			}
			children.clear();
			if (value instanceof NativeArray) {
				for (Object row : (NativeArray) value) {
					add(row(getParentScope(), row));
				}
			}
		}

		@Override
		public Object get(String name, Scriptable start) {
			if (!name.equals("data")) {
				return super.get(name, start);
			}
			Context cx = TiScriptRunner.enter();
			try {
				return cx.newArray(getParentScope(), children.toArray());
			} finally {
				Context.exit();
			}
		}

		@Override
		protected void passing(Scriptable event, TiProxy child) {
			if (child != null && children.contains(child)) {
				event.put("index", event, children.indexOf(child));
				event.put("row", event, child);
				// rowData is the row proxy itself, where Titanium gives the property object the
				// row was made from.
				event.put("rowData", event, child);
			}
		}
	}

	/** An alert dialog; a tap on one of its buttons closes it and fires click with the index. */
	public static class TiAlertDialog extends TiView {
		public TiAlertDialog() {
			super("AlertDialog");
		}

		@Override
		public void show() {
			visible = true;
			if (!TiScreen.stack.contains(this)) {
				TiScreen.stack.add(this);
			}
		}

		@Override
		public void hide() {
			TiScreen.stack.remove(this);
		}

		List<String> buttons() {
			List<String> names = new ArrayList<>();
			Object value = prop("buttonNames");
			if (value instanceof NativeArray) {
				for (Object name : (NativeArray) value) {
					names.add(ScriptRuntime.toString(name));
				}
			}
			return names;
		}

		@Override
		public void lines(List<String> out, String indent) {
			out.add(indent + "== " + text("title") + " ==");
			for (String line : String.valueOf(text("message")).split("\n")) {
				out.add(indent + "  " + line);
			}
			out.add(indent + "  [" + String.join("] [", buttons()) + "]");
		}

		@Override
		public boolean tap(String line) {
			int index = buttons().indexOf(line);
			if (index < 0) {
				return false;
			}
			hide();
			// The click carries only index; Titanium's also gives cancel, telling whether the
			// cancel button was chosen.
			Scriptable e = event(null);
			e.put("index", e, index);
			fire("click", e, false);
			return true;
		}
	}
}
