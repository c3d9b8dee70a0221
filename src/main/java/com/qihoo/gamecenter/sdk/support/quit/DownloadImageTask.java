/*
 * Downloads one image on a background thread through the shared ImageDownloader and logs the
 * returned string on the UI thread. The arguments are positional: the URL first, then the save
 * path.
 */
package com.qihoo.gamecenter.sdk.support.quit;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.qihoo.gamecenter.sdk.common.image.ImageDownloader;
import com.qihoo.gamecenter.sdk.common.util.AppInfo;
import com.qihoo.gamecenter.sdk.support.utils.LogUtil;

/**
 * 下载自定义页面图片
 */
public final class DownloadImageTask extends AsyncTask<String, Void, String> {
	
	private ImageDownloader downloader;
	
	public DownloadImageTask(Context context) {
		this.downloader = ImageDownloader.getInstance(context);
	}

	/**
	 * 下载自定义页面图片
	 */
	protected final String downloadImage(String... params) {
		String url = AppInfo.getArg(0, params);
		String photoPath = AppInfo.getArg(1, params);
		// Both values are required; otherwise the downloader is skipped.
		if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(photoPath)) {
			return this.downloader.download(url, photoPath);
		}
		// This message takes the downloader's place in the result and is logged by onPostExecute.
		return "Url or savePath is null";
	}

	protected final void logResult(String result) {
		LogUtil.info("GCDownLoadImageTask", result);
	}

	@Override
	protected final String doInBackground(String... params) {
		return downloadImage(params);
	}
	
	@Override
	protected final void onPostExecute(String result) {
		logResult(result);
	}
}
