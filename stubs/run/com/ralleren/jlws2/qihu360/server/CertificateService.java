package com.ralleren.jlws2.qihu360.server;

import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * Stand-in for the 360 certificate API (/10/system/updatecertificate): checks the request's sign,
 * reads the DES-encrypted "m2" (mid, version, sdkver) and answers, encrypted with the same key, the
 * data file's "certificate" version and, when the client's version differs, each IP's certificate.
 */
class CertificateService extends Service {

	private final JSONObject data;

	CertificateService(JSONObject data) {
		this.data = data;
	}

	@Override
	String[] paths() {
		return new String[] {"/10/system/updatecertificate"};
	}

	@Override
	Object answer(String path, Map<String, String> params, HttpExchange exchange) throws Exception {
		String key = data.getString("des_key");
		Map<String, String> signed = new TreeMap<>();
		for (String name : new String[] {"appid", "nonce"}) {
			signed.put(name, params.getOrDefault(name, ""));
		}
		String m2 = new String(des(Cipher.DECRYPT_MODE, key, Base64.getUrlDecoder().decode(params.getOrDefault("m2", ""))), StandardCharsets.UTF_8);
		for (String pair : m2.split("&")) {
			int eq = pair.indexOf('=');
			signed.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> param : signed.entrySet()) {
			text.append(text.length() > 0 ? "&" : "").append(param.getKey()).append('=').append(param.getValue());
		}
		JSONObject answer;
		if (!md5(text + key).equals(params.get("sign"))) {
			answer = error(1001, "bad sign");
		} else {
			JSONObject result = new JSONObject().put("version", data.getString("version"));
			if (!data.getString("version").equals(signed.get("version"))) {
				result.put("certificate", data.getJSONObject("certificates"));
			}
			answer = ok(new JSONObject().put("result", result));
		}
		return Base64.getUrlEncoder().withoutPadding().encodeToString(des(Cipher.ENCRYPT_MODE, key, answer.toString().getBytes(StandardCharsets.UTF_8)));
	}

	private static byte[] des(int mode, String key, byte[] bytes) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DES"));
		return cipher.doFinal(bytes);
	}

	private static String md5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", b & 0xFF));
		}
		return hex.toString();
	}
}
