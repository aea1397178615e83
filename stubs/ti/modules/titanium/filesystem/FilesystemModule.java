/*
 * Stand-in for the Titanium SDK (not the real SDK): Titanium.Filesystem over the app's assets,
 * where resourcesDirectory "app://" is the folder Resources/.
 */
package ti.modules.titanium.filesystem;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;
import org.appcelerator.titanium.TiProxy;

public class FilesystemModule extends TiModule {
	private static final String RESOURCES = "app://";

	public FilesystemModule(TiContext tiContext) {
		super(tiContext, "Filesystem");
		getter("resourcesDirectory", () -> RESOURCES);
		method("getFile", (scope, a) -> {
			// Only the first argument is used, where Titanium.Filesystem.getFile joins all its
			// arguments into one path, so getFile(resourcesDirectory, name) here opens Resources/
			// alone.
			String path = "Resources/" + str(a, 0).replace(RESOURCES, "");
			TiProxy file = new TiProxy().init(scope, null);
			file.method("exists", (s, b) -> read(path) != null);
			file.method("read", (s, b) -> {
				TiProxy blob = new TiProxy().init(s, null);
				blob.put("text", blob, read(path));
				return blob;
			});
			return file;
		});
	}

	private String read(String path) {
		try (InputStream in = tiContext.getActivity().getAssets().open(path)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException missing) {
			return null;
		}
	}
}
