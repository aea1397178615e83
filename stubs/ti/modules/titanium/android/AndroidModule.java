/*
 * Stand-in for the Titanium SDK (not the real SDK): Titanium.Android, whose currentActivity takes
 * the script's onCreateOptionsMenu; menu() presses the Android menu button and picks an item.
 */
package ti.modules.titanium.android;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;
import org.appcelerator.titanium.TiProxy;
import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Scriptable;

import ti.modules.titanium.ui.TiView;

public class AndroidModule extends TiModule {
	private static TiProxy currentActivity;

	public AndroidModule(TiContext tiContext) {
		super(tiContext, "Android");
		currentActivity = new TiProxy();
		put("currentActivity", this, currentActivity);
	}

	@Override
	public TiProxy init(Scriptable scope, Object props) {
		currentActivity.init(scope, null);
		return super.init(scope, props);
	}

	/** Opens the options menu and taps its item with the title; false when there is none. */
	public static boolean menu(String title) {
		TiProxy menu = new TiProxy().init(currentActivity.getParentScope(), null);
		TiView[] picked = new TiView[1];
		menu.method("add", (s, a) -> {
			TiView item = (TiView) new TiView("MenuItem").init(s, a[0]);
			if (title.equals(item.text("title"))) {
				picked[0] = item;
			}
			return item;
		});
		Scriptable e = menu.event(null);
		e.put("menu", e, menu);
		// onCreateOptionsMenu is called on every press, where Android calls it once per activity
		// and then only onPrepareOptionsMenu before each showing.
		TiScriptRunner.call(currentActivity.prop("onCreateOptionsMenu"), currentActivity, e);
		if (picked[0] != null) {
			picked[0].fire("click", null, false);
		}
		return picked[0] != null;
	}
}
