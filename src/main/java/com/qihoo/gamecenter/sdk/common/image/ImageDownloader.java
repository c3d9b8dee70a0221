package com.qihoo.gamecenter.sdk.common.image;

import android.content.Context;

import com.qihoo.gamecenter.sdk.common.http.HttpTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Downloads pictures to files through the SDK's HTTP helper, on the caller's thread.
 */
public class ImageDownloader {

	private static ImageDownloader instance;

	private ImageDownloader() {
	}

	public static synchronized ImageDownloader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageDownloader();
		}
		return instance;
	}

	/** Writes the picture at url to path (its folder is made); returns a line for the log. */
	public String download(String url, String path) {
		try {
			byte[] picture = HttpTask.fetch(url, null);
			File file = new File(path);
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			try (FileOutputStream out = new FileOutputStream(file)) {
				out.write(picture);
			}
			return "downloaded " + url + " to " + path;
		} catch (IOException e) {
			return "download of " + url + " failed: " + e;
		}
	}
}
