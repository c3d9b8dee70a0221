package com.qihoo.gamecenter.sdk.support.request;

import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.common.account.AccountInfo;
import com.qihoo.gamecenter.sdk.support.config.SupportConfig;

/**
 * 预取请求：为当前登录用户拉取支持模块配置
 */
public class ConfigRequest {

	/**
	 * Runs SupportConfig.prefetch for the signed-in user; nothing is read from the intent.
	 */
	public void fetch(Context context, Intent intent, IDispatcherCallback callback) {
		SupportConfig.prefetch(context, AccountInfo.getUserId(), false, callback);
	}
}
