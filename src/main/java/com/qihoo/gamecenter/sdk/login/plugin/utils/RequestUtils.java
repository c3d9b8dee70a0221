package com.qihoo.gamecenter.sdk.login.plugin.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.qihoo.gamecenter.sdk.common.util.AppInfo;
import com.qihoo.gamecenter.sdk.common.util.HashUtil;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds the signed requests of the secure API: plain parameters in the query, the private ones
 * DES-encrypted into "m2", and "sign" the MD5 of the sorted signed parameters (as they are) and
 * the key.
 */
public class RequestUtils {

	private static final String SDK_VERSION = "1.0.0";

	private static final String DES_KEY = "k3Qh7sNd";

	public static class Param implements Comparable<Param> {
		final String name;
		final String value;

		public Param(String name, String value) {
			this.name = name;
			this.value = value == null ? "" : value;
		}

		@Override
		public int compareTo(Param other) {
			return name.compareTo(other.name);
		}
	}

	public static String createNonce() {
		return Long.toHexString(new SecureRandom().nextLong());
	}

	public static String getMachineId(Context context) {
		return AppInfo.getImei(context);
	}

	public static String getSdkVersion() {
		return SDK_VERSION;
	}

	public static String getDesKey() {
		return DES_KEY;
	}

	/**
	 * base followed by clearParams in the clear, secretParams encrypted with key as "m2", and the
	 * sign over clearParams and signedParams.
	 */
	public static String buildUrl(String base, List<Param> clearParams, List<Param> secretParams, List<Param> signedParams, String key) {
		List<Param> signed = new ArrayList<Param>(clearParams);
		signed.addAll(signedParams);
		Collections.sort(signed);
		String m2 = Base64.encodeToString(des(Cipher.ENCRYPT_MODE, key, join(secretParams, true).getBytes(StandardCharsets.UTF_8)), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
		return base + join(clearParams, true) + "&m2=" + m2 + "&sign=" + HashUtil.hash(join(signed, false) + key);
	}

	/**
	 * DES (ECB, PKCS5 padding) with the key's bytes; mode is Cipher.ENCRYPT_MODE or DECRYPT_MODE.
	 */
	public static byte[] des(int mode, String key, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DES"));
			return cipher.doFinal(data);
		} catch (Exception e) {
			throw new IllegalArgumentException("des failed", e);
		}
	}

	/**
	 * "name=value" pairs joined by "&", encoded for a URL or, for the sign, as they are.
	 */
	private static String join(List<Param> params, boolean encode) {
		StringBuilder sb = new StringBuilder();
		for (Param param : params) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(encode ? Uri.encode(param.name) : param.name).append('=').append(encode ? Uri.encode(param.value) : param.value);
		}
		return sb.toString();
	}
}
