/*
 * Stand-in for the Titanium SDK (not the real SDK): Titanium.UI, which makes the UI objects.
 * currentWindow and currentTab are set in each window's own scope.
 */
package ti.modules.titanium.ui;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;
import org.appcelerator.titanium.TiProxy;
import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

public class UIModule extends TiModule {
	public UIModule(TiContext tiContext) {
		super(tiContext, "UI");
		method("createWindow", (s, a) -> {
			TiView.TiWindow window = (TiView.TiWindow) new TiView.TiWindow().init(s, arg(a));
			String url = window.text("url");
			window.path = url == null ? null : TiScriptRunner.resolve(url, s);
			return window;
		});
		method("createTabGroup", (s, a) -> new TiView.TiTabGroup().init(s, arg(a)));
		method("createTab", (s, a) -> new TiView.TiTab().init(s, arg(a)));
		method("createAlertDialog", (s, a) -> new TiView.TiAlertDialog().init(s, arg(a)));
		method("createTableView", (s, a) -> new TiView.TiTableView().init(s, arg(a)));
		// Only these kinds get create methods in this stub, while the real Titanium.UI also offers
		// others, such as createScrollView.
		for (String kind : new String[] {"View", "Label", "Button", "ImageView", "TableViewRow", "ActivityIndicator", "TextField", "Switch"}) {
			method("create" + kind, (s, a) -> new TiView(kind).init(s, arg(a)));
		}
		// Here the colour is only stored as a backgroundColor property on the module, while the
		// real Titanium.UI.setBackgroundColor paints the app's root background.
		method("setBackgroundColor", (s, a) -> {
			put("backgroundColor", this, a[0]);
			return null;
		});
		TiProxy style = new TiProxy();
		style.put("PLAIN", style, 0);
		TiProxy iPhone = new TiProxy();
		iPhone.put("ActivityIndicatorStyle", iPhone, style);
		put("iPhone", this, iPhone);
	}

	private static Object arg(Object[] args) {
		return args.length > 0 ? args[0] : null;
	}

	/** The global alert(message): a dialog titled Alert with an OK button. */
	public static void alert(Scriptable scope, String message) {
		Context cx = TiScriptRunner.enter();
		try {
			TiView dialog = (TiView) new TiView.TiAlertDialog().init(scope, null);
			dialog.put("title", dialog, "Alert");
			dialog.put("message", dialog, message);
			dialog.put("buttonNames", dialog, cx.newArray(scope, new Object[] {"OK"}));
			dialog.show();
		} finally {
			Context.exit();
		}
	}
}
