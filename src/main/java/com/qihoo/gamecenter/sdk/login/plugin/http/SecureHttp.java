package com.qihoo.gamecenter.sdk.login.plugin.http;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.http.HttpTask;
import com.qihoo.gamecenter.sdk.login.plugin.utils.RequestUtils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

/**
 * Requests of the secure API on the caller's thread; the server answers DES-encrypted with the
 * request's key.
 */
public class SecureHttp {

	/**
	 * The decrypted answer, or null when there was none.
	 */
	public static String request(Context context, String url, String key) {
		try {
			byte[] answer = Base64.decode(HttpTask.fetch(url, null), Base64.URL_SAFE);
			return new String(RequestUtils.des(Cipher.DECRYPT_MODE, key, answer), StandardCharsets.UTF_8);
		} catch (Exception e) {
			Log.e("SecureHttp", "request failed", e);
			return null;
		}
	}
}
