/*
 * Fetches updated HTTPS certificates and a version value from a server, and stores them through
 * HttpsCertManager. checkAndUpdate asks the manager whether an update is due, and only then runs
 * doUpdate on a new background thread. doUpdate builds the request URL from plain and secret
 * parameter lists and sends it. On errno 0 it saves the returned version and each non-empty
 * certificate, keyed by its IP.
 */
package com.qihoo.gamecenter.sdk.support.certificate;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.gamecenter.sdk.common.https.HttpsCertManager;
import com.qihoo.gamecenter.sdk.common.util.AppInfo;
import com.qihoo.gamecenter.sdk.common.utils.IdUtils;
import com.qihoo.gamecenter.sdk.login.plugin.http.SecureHttp;
import com.qihoo.gamecenter.sdk.login.plugin.utils.RequestUtils;
import com.qihoo.gamecenter.sdk.support.utils.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * update https certificate and version
 * 
 */
public class CertificateUpdater {

	public static void checkAndUpdate(final Context context) {
		// Nothing is fetched when needUpdate returns false.
		if (HttpsCertManager.getInstance().needUpdate(context)) {
			new Thread(new Runnable() {

				@Override
				public final void run() {
					doUpdate(context);
				}
			}).start();
		} else {
			LogUtil.debug("HttpsCerUpdateTask", "need not execute update task!");
		}
	}

	/**
	 * 同步
	 */
	static void doUpdate(final Context context) {
		// Blocks on the network request, so it is meant to run off the main thread, as
		// checkAndUpdate arranges.
		LogUtil.debug("HttpsCerUpdateTask", "doUpdateHttpsCer entry!");
		List<RequestUtils.Param> clearParams = new ArrayList<RequestUtils.Param>();
		String appId = AppInfo.getAppId(context);
		clearParams.add(new RequestUtils.Param("appid", appId));
		String nonce = RequestUtils.createNonce();
		clearParams.add(new RequestUtils.Param("nonce", nonce));

		String mid = IdUtils.toMid(RequestUtils.getMachineId(context));
		String version = HttpsCertManager.getInstance().getVersion(context);

		List<RequestUtils.Param> secretParams = new ArrayList<RequestUtils.Param>();
		secretParams.add(new RequestUtils.Param("mid", mid));
		secretParams.add(new RequestUtils.Param("version", version));

		secretParams.add(new RequestUtils.Param("sdkver", RequestUtils.getSdkVersion()));
		// The same key is passed both to buildUrl and to SecureHttp.request.
		String secretKey = RequestUtils.getDesKey();

		String uri = RequestUtils.buildUrl("https://api.certificates.example/10/system/updatecertificate?", clearParams, secretParams, secretParams, secretKey);
		LogUtil.debug("HttpsCerUpdateTask", "url = ", uri);

		LogUtil.debug("HttpsCerUpdateTask", "mid = ", mid);
		LogUtil.debug("HttpsCerUpdateTask", "version = ", version);
		LogUtil.debug("HttpsCerUpdateTask", "appid=", appId);
		LogUtil.debug("HttpsCerUpdateTask", "nonce=", nonce);

		String response = SecureHttp.request(context, uri, secretKey);
		LogUtil.debug("HttpsCerUpdateTask", "server ret = ", response);
		try {
			JSONObject json = new JSONObject(response);
			// A missing errno defaults to -1, so only an explicit 0 counts as success.
			int errno = json.optInt("errno", -1);
			if (errno == 0) {
				// getJSONObject throws when "data" or "result" is missing. The catch below then
				// logs it and nothing is stored.
				JSONObject data = json.getJSONObject("data");
				JSONObject result = data.getJSONObject("result");
				String newVersion = result.optString("version", "");
				// The version is stored before the certificates are processed, so it is already
				// written even if a later step throws.
				HttpsCertManager.getInstance().setVersion(context, newVersion);
				JSONObject cer = result.optJSONObject("certificate");
				if (cer != null) {
					// Each key of the certificate object is an IP and its value is the certificate
					// text. Entries with an empty key or empty content are skipped.
					Iterator<String> iterator = cer.keys();
					while (iterator.hasNext()) {
						String ip = iterator.next();
						String cerContent = cer.optString(ip, "");
						if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(cerContent)) {
							HttpsCertManager.getInstance().putCertificate(context, ip, cerContent);
						}
					}
				}
			}
		} catch (Throwable e) {
			// Any failure, including an unparsable response, is only logged. Values written before
			// the failure remain stored.
			LogUtil.error("HttpsCerUpdateTask", "parse certificate result error", e.getLocalizedMessage());
			e.printStackTrace();
		}
	}
}
