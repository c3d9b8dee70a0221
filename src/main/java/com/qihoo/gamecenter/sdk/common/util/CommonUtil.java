package com.qihoo.gamecenter.sdk.common.util;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CommonUtil {

	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
	}

	/** The number in text, 0 when there is none. */
	public static Long parseLong(String text) {
		if (TextUtils.isEmpty(text)) {
			return 0L;
		}
		try {
			return Long.valueOf(text.trim());
		} catch (NumberFormatException e) {
			return 0L;
		}
	}

	/**
	 * A text size (dp) made for screens 360 dp wide, shrunk in proportion on a screen whose
	 * shorter side is narrower.
	 */
	public static float scaleTextSize(Context context, float size) {
		Configuration configuration = context.getResources().getConfiguration();
		int shorter = Math.min(configuration.screenWidthDp, configuration.screenHeightDp);
		return shorter > 0 && shorter < 360 ? size * shorter / 360.0F : size;
	}

	/** Reads the stream to its end. */
	public static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
