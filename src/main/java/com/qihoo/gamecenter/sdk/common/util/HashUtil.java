/*
 * Hashes text to a lower-case hex MD5 string, 32 characters for the 16-byte digest.
 */
package com.qihoo.gamecenter.sdk.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {

	/** The MD5 of the text's UTF-8 bytes, in lower-case hex. */
	public static String hash(String text) {
		try {
			// String.valueOf turns a null text into the word "null", so null is hashed like that
			// word rather than throwing.
			byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xFF makes the byte unsigned, so %02x always gives two digits, e.g.
				// byte -1 gives "ff".
				hex.append(String.format("%02x", b & 0xFF));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
