/*
 * Dispatcher task that fetches support configuration ahead of time. It clears the prefetched flag,
 * initializes PrefetchStore with the context, and then starts a ConfigRequest whose result
 * PrefetchFinishedCallback saves into that store.
 */
package com.qihoo.gamecenter.sdk.pay.modules;

import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.common.PluginDispatcher;
import com.qihoo.gamecenter.sdk.pay.util.LogUtil;
import com.qihoo.gamecenter.sdk.pay.prefetch.PrefetchStore;
import com.qihoo.gamecenter.sdk.support.config.SupportConfig;
import com.qihoo.gamecenter.sdk.support.request.ConfigRequest;

public class PrefetchModule implements PluginDispatcher.Task {
    @Override
    public void execute(Context context, Intent intent, IDispatcherCallback iDispatcherCallback) {
        LogUtil.debug("Prefetch", "begin prefetch task... ");
        SupportConfig.setPrefetched(false);
        // The store is initialized before the request is sent because the callback writes the
        // result into it.
        PrefetchStore.init(context);
        new ConfigRequest().fetch(context, null, new PrefetchFinishedCallback(this));
    }
}
