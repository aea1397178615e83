/*
 * Stand-in for the Titanium SDK (not the real SDK): Titanium.Network and its HTTP client. A request
 * is made off the main thread; onload or onerror is then called on the main Looper with this the
 * client. An object given to send is sent form-encoded.
 */
package ti.modules.titanium.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;
import org.appcelerator.titanium.TiProxy;
import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class NetworkModule extends TiModule {
	private static final AtomicInteger PENDING = new AtomicInteger();

	public NetworkModule(TiContext tiContext) {
		super(tiContext, "Network");
		getter("online", () -> {
			NetworkInfo info = ((ConnectivityManager) tiContext.getTiApp().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			return info != null && info.isConnected();
		});
		method("createHTTPClient", (scope, a) -> client(scope, a.length > 0 ? a[0] : null));
	}

	/** The requests sent and not yet answered to the script. */
	public static int pending() {
		return PENDING.get();
	}

	private static TiProxy client(Scriptable scope, Object props) {
		TiProxy client = new TiProxy().init(scope, props);
		String[] request = new String[2];
		int[] timeout = {0};
		Map<String, String> headers = new LinkedHashMap<>();
		// open keeps only the method and URL; readyState and status are never set and
		// onreadystatechange is never called, unlike Titanium's HTTPClient.
		client.method("open", (s, a) -> {
			request[0] = TiProxy.str(a, 0);
			request[1] = TiProxy.str(a, 1);
			return null;
		});
		// Only setTimeout sets the timeout: a timeout in the createHTTPClient properties is
		// ignored, unlike Titanium; the default 0 means no limit to HttpURLConnection.
		client.method("setTimeout", (s, a) -> {
			timeout[0] = (int) ScriptRuntime.toNumber(a[0]);
			return null;
		});
		client.method("setRequestHeader", (s, a) -> {
			headers.put(TiProxy.str(a, 0), TiProxy.str(a, 1));
			return null;
		});
		client.method("send", (s, a) -> {
			if (request[1] == null) {
				Log.e("TiHTTPClient", "send called before open");
				return null;
			}
			String body = a.length == 0 || a[0] == null ? null
					: a[0] instanceof Scriptable ? form((Scriptable) a[0]) : ScriptRuntime.toString(a[0]);
			PENDING.incrementAndGet();
			String method = request[0], url = request[1];
			new Thread(() -> {
				String[] result = fetch(method, url, body, timeout[0], headers);
				new Handler(Looper.getMainLooper()).post(() -> {
					try {
						if (result[1] == null) {
							client.put("responseText", client, result[0]);
							TiScriptRunner.call(client.prop("onload"), client, client.event(null));
						} else {
							Scriptable e = client.event(null);
							e.put("error", e, result[1]);
							TiScriptRunner.call(client.prop("onerror"), client, e);
						}
					} finally {
						PENDING.decrementAndGet();
					}
				});
			}).start();
			return null;
		});
		// The client has no abort or getResponseHeader, which Titanium's HTTPClient offers.
		return client;
	}

	private static String form(Scriptable data) {
		StringBuilder out = new StringBuilder();
		for (Object id : data.getIds()) {
			String value = ScriptRuntime.toString(data.get(id.toString(), data));
			out.append(out.length() == 0 ? "" : "&").append(URLEncoder.encode(id.toString(), StandardCharsets.UTF_8))
					.append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8));
		}
		return out.toString();
	}

	/** The reply's text, or null and the error. */
	private static String[] fetch(String method, String url, String body, int timeout, Map<String, String> headers) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(method);
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
			}
			headers.forEach(connection::setRequestProperty);
			if (body != null) {
				try (OutputStream out = connection.getOutputStream()) {
					out.write(body.getBytes(StandardCharsets.UTF_8));
				}
			}
			int status = connection.getResponseCode();
			if (status >= 400) {
				return new String[] {null, "HTTP " + status};
			}
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream text = new ByteArrayOutputStream();
				in.transferTo(text);
				return new String[] {text.toString(StandardCharsets.UTF_8), null};
			}
		} catch (IOException e) {
			return new String[] {null, e.toString()};
		}
	}
}
