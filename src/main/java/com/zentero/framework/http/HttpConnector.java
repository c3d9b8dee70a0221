package com.zentero.framework.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The framework's lowest HTTP helper: every request of the framework and of the Q-coin pay goes
 * through it. It posts the form in the background and hands the answer to its listener on the main
 * thread. It holds the server setting: when the system property "vendor.server" is set, its value
 * replaces scheme and host of each URL, path and query kept.
 */
public final class HttpConnector {

	/** The error code when no answer could be had (no connection, read failure). */
	public static final int ERROR_IO = -1;

	private static final String SERVER_SETTING = "vendor.server";

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	public interface Listener {
		/** The body of an HTTP 200 answer. */
		void onResponse(String body);

		/** The HTTP status of any other answer, or ERROR_IO. */
		void onError(int code, String message);
	}

	private HttpConnector() {
	}

	/** Posts the parameters to the URL with the given headers (either may be null). */
	public static void post(Context context, String url, Map<String, String> headers,
			RequestParams params, Listener listener) {
		Call call = new Call(context, serverUrl(url), headers,
				params == null ? "" : params.encode(), listener);
		RequestCanceler.add(context, call);
		EXECUTOR.execute(call);
	}

	static String serverUrl(String url) {
		String server = System.getProperty(SERVER_SETTING);
		if (server == null || server.length() == 0) {
			return url;
		}
		int path = url.indexOf('/', url.indexOf("://") + 3);
		return server + (path < 0 ? "" : url.substring(path));
	}

	static final class Call implements Runnable {
		private final Context context;
		private final String url;
		private final Map<String, String> headers;
		private final String body;
		private final Listener listener;
		volatile boolean cancelled;

		Call(Context context, String url, Map<String, String> headers, String body, Listener listener) {
			this.context = context;
			this.url = url;
			this.headers = headers;
			this.body = body;
			this.listener = listener;
		}

		@Override
		public void run() {
			int code = ERROR_IO;
			String answer = null;
			String message = null;
			HttpURLConnection connection = null;
			try {
				connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setConnectTimeout(15000);
				connection.setReadTimeout(15000);
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				if (headers != null) {
					for (Map.Entry<String, String> header : headers.entrySet()) {
						connection.setRequestProperty(header.getKey(), header.getValue());
					}
				}
				OutputStream out = connection.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
				code = connection.getResponseCode();
				if (code == HttpURLConnection.HTTP_OK) {
					answer = read(connection.getInputStream());
				} else {
					message = connection.getResponseMessage();
				}
			} catch (IOException e) {
				code = ERROR_IO;
				message = e.toString();
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}
			final int errorCode = code;
			final String result = answer;
			final String errorMessage = message;
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					RequestCanceler.remove(context, Call.this);
					if (cancelled) {
						return;
					}
					if (result != null) {
						listener.onResponse(result);
					} else {
						listener.onError(errorCode, errorMessage);
					}
				}
			});
		}

		private static String read(InputStream in) throws IOException {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		}
	}
}
