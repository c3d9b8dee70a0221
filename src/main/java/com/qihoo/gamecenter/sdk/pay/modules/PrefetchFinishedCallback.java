/*
 * Receives the result of the configuration request that PrefetchModule starts, and passes the
 * result string to PrefetchStore.save.
 */
package com.qihoo.gamecenter.sdk.pay.modules;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.pay.prefetch.PrefetchStore;

class PrefetchFinishedCallback implements IDispatcherCallback {
    final PrefetchModule prefetcher;

    PrefetchFinishedCallback(PrefetchModule prefetchModule) {
        this.prefetcher = prefetchModule;
    }

    @Override
    public void onFinished(String result) {
        PrefetchStore.save(result);
    }
}
