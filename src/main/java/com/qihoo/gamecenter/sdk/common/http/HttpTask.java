package com.qihoo.gamecenter.sdk.common.http;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.qihoo.gamecenter.sdk.common.util.CommonUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of every request of the SDK and its lowest HTTP helper. execute(args) builds the URL and
 * the parameters from the arguments, fetches the answer in the background over HttpURLConnection,
 * parses it as JSON, converts it and calls back on the main thread.
 *
 * The server setting: when the JVM system property "vendor.server" is set, it replaces scheme and
 * host of every request; path and query are kept. Only this class reads it.
 */
public abstract class HttpTask<T> extends AsyncTask<String, Void, T> {

	private static final String SERVER_SETTING = "vendor.server";

	/** The code when no answer came (no connection, an error status). */
	public static final int CODE_NO_ANSWER = -1;

	protected final Context context;

	private final HttpCallback<T> callback;

	private final boolean post;

	private int code;

	private String message;

	/**
	 * @param post true sends the parameters as a form body (POST), false appends them to the
	 *             query (GET)
	 */
	protected HttpTask(Context context, HttpCallback<T> callback, boolean post) {
		this.context = context;
		this.callback = callback;
		this.post = post;
	}

	/** The request's parameters, null for none. */
	protected Map<String, String> buildParams(Context context, String... args) {
		return null;
	}

	/** The URL, or its part after getUrlPrefix(). */
	protected abstract String buildUrl(Context context, String... args);

	/** The result of the answer; json is null when the answer was not JSON. */
	protected abstract T convertResult(JSONObject json);

	/** What goes before buildUrl's part, null for nothing. */
	protected String getUrlPrefix() {
		return null;
	}

	@Override
	protected T doInBackground(String... args) {
		String prefix = getUrlPrefix();
		String url = (prefix == null ? "" : prefix) + buildUrl(context, args);
		String form = encode(buildParams(context, args));
		if (!post && !form.isEmpty()) {
			url += (url.indexOf('?') < 0 ? "?" : "&") + form;
		}
		String answer;
		try {
			answer = new String(fetch(url, post ? form : null), StandardCharsets.UTF_8);
		} catch (IOException e) {
			code = CODE_NO_ANSWER;
			message = e.toString();
			return null;
		}
		code = 0;
		message = "";
		JSONObject json;
		try {
			json = new JSONObject(answer);
		} catch (JSONException e) {
			json = null;
		}
		return convertResult(json);
	}

	@Override
	protected void onPostExecute(T result) {
		if (callback != null) {
			callback.onResult(code, message, result);
		}
	}

	/**
	 * Fetches url on the caller's thread, through the server setting: a GET when form is null, else
	 * a POST of the form. An error status throws.
	 */
	public static byte[] fetch(String url, String form) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
		try {
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			if (form != null) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(form.getBytes(StandardCharsets.UTF_8));
				}
			}
			try (InputStream in = connection.getInputStream()) {
				return CommonUtil.readAll(in);
			}
		} finally {
			connection.disconnect();
		}
	}

	private static String serverUrl(String url) throws IOException {
		String server = System.getProperty(SERVER_SETTING);
		if (TextUtils.isEmpty(server)) {
			return url;
		}
		return server.replaceAll("/+$", "") + new URL(url).getFile();
	}

	private static String encode(Map<String, String> params) {
		StringBuilder form = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(Uri.encode(param.getKey())).append('=').append(Uri.encode(param.getValue() == null ? "" : param.getValue()));
			}
		}
		return form.toString();
	}
}
