package com.qihoo.gamecenter.sdk.common.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.qihoo.gamecenter.sdk.common.util.CommonUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Images by numeric id from an image pack. A pack is a folder of the app's assets named like the
 * pack (e.g. "360sdk_res/res_304_5.dat") holding one "<id>.png" per id; the pack "" is the folder
 * "360sdk_res/res_default". A missing pack or id gives null.
 */
public class ImageResourceLoader {

	private static final String DEFAULT_PACK = "360sdk_res/res_default";

	public static byte[] loadBytes(Context context, String pack, int id) {
		String folder = pack.isEmpty() ? DEFAULT_PACK : pack;
		try (InputStream in = context.getAssets().open(folder + "/" + id + ".png")) {
			return CommonUtil.readAll(in);
		} catch (IOException e) {
			return null;
		}
	}

	/** The image as a drawable; a nine-patch image gives a nine-patch drawable. */
	public static Drawable loadDrawable(Context context, String pack, int id) {
		byte[] bytes = loadBytes(context, pack, id);
		if (bytes == null) {
			return null;
		}
		return Drawable.createFromResourceStream(context.getResources(), null, new ByteArrayInputStream(bytes), pack + "/" + id);
	}
}
