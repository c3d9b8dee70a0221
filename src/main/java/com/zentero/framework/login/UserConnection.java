package com.zentero.framework.login;

import android.content.Context;
import android.net.Uri;

import com.zentero.framework.http.HttpConnector;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Talks to the user centre for a signed-in user: asks for the one-time login token (rd) that lets a
 * web page open in the user's session, and builds the jump URL that spends it.
 */
public class UserConnection {

	private static final String RD_URL = "https://login.usercenter.example/sec/getRd";

	private static final String JUMP_URL = "https://login.usercenter.example/sec/jump";

	private final Context context;

	public UserConnection(Context context) {
		this.context = context;
	}

	public interface LoginCallBack {
		void onError(int code, String errorMsg);

		void onSuccess(LoginInfo loginInfo);
	}

	/** On success the token is in the given info's rd. */
	public void requestForUserRD(final LoginInfo info, final LoginCallBack callBack) {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Cookie", "T=" + info.tCookie + "; Q=" + info.qCookie);
		HttpConnector.post(context, RD_URL, headers, null, new HttpConnector.Listener() {
			@Override
			public void onResponse(String body) {
				try {
					JSONObject answer = new JSONObject(body);
					if (answer.getInt("errno") != 0) {
						callBack.onError(answer.getInt("errno"), answer.optString("errmsg"));
						return;
					}
					info.rd = answer.getJSONObject("data").getString("rd");
				} catch (JSONException e) {
					callBack.onError(HttpConnector.ERROR_IO, e.toString());
					return;
				}
				callBack.onSuccess(info);
			}

			@Override
			public void onError(int code, String message) {
				callBack.onError(code, message);
			}
		});
	}

	/** The URL that opens the given page in the session of the user the token was given for. */
	public String getWapLoginJumpUrl(String url, String rd) {
		return JUMP_URL + "?rd=" + Uri.encode(rd) + "&destUrl=" + Uri.encode(url);
	}
}
