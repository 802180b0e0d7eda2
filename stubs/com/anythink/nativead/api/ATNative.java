/*
 * Stand-in for AnyThink's ad SDK: loads native ads for one placement; getNativeAd hands the
 * loaded ad over once.
 */
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdLoader;
import com.anythink.core.api.ATAdStatusInfo;

import java.util.Map;

public class ATNative {
    private final ATAdLoader loader;
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        loader = new ATAdLoader(placementId, "Native");
        this.listener = listener;
    }

    /**
     * Empty here, whereas the SDK applies these extras to its ad requests.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest() {
        loader.load(() -> listener.onNativeAdLoaded(), error -> listener.onNativeAdLoadFail(error));
    }

    public ATAdStatusInfo checkAdStatus() {
        return loader.status();
    }

    public NativeAd getNativeAd() {
        return loader.isReady() ? new NativeAd(loader.use()) : null;
    }
}
