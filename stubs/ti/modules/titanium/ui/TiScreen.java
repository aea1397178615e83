/*
 * Stand-in for the Titanium SDK (not the real SDK) and for the device's screen: the windows, tab
 * groups and dialogs that are open, bottom first. Lists them as text and takes taps by text, the
 * topmost one first.
 */
package ti.modules.titanium.ui;

import java.util.ArrayList;
import java.util.List;

import ti.modules.titanium.android.AndroidModule;


public final class TiScreen {
	static final List<TiView> stack = new ArrayList<>();

	private TiScreen() {
	}

	public static void reset() {
		stack.clear();
	}

	/** The open windows, tab groups and dialogs, bottom first. */
	public static List<TiView> open() {
		return new ArrayList<>(stack);
	}

	public static String print() {
		List<String> out = new ArrayList<>();
		for (TiView view : stack) {
			view.lines(out, "");
		}
		return String.join("\n", out);
	}

	/**
	 * Taps the text on the topmost visible window or dialog; false when it shows no such text.
	 * "back" is the device's back button: it closes the top window; "menu X" picks X from the
	 * Android menu.
	 */
	public static boolean tap(String line) {
		if (line.startsWith("menu ")) {
			return AndroidModule.menu(line.substring(5));
		}
		for (int i = stack.size() - 1; i >= 0; i--) {
			TiView top = stack.get(i);
			if (!top.visible) {
				continue;
			}
			if (!line.equals("back")) {
				return top.tap(line);
			}
			// Back never closes an alert dialog here, since window is null for one, while on
			// Android a dialog that is not persistent is dismissed by the back button.
			TiView.TiWindow window = top instanceof TiView.TiTabGroup ? ((TiView.TiTabGroup) top).top() : top instanceof TiView.TiWindow ? (TiView.TiWindow) top : null;
			if (window == null || window.tab != null && window.tab.windows.size() == 1) {
				return false;
			}
			window.close();
			return true;
		}
		return false;
	}
}
