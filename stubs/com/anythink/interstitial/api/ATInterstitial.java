/*
 * Stand-in for AnyThink's ad SDK: an interstitial. Showing a ready one reports its show, plays
 * to its end and closes, and uses it up.
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdLoader;
import com.anythink.core.api.ATAdStatusInfo;

public class ATInterstitial {
    private final ATAdLoader loader;
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        loader = new ATAdLoader(placementId, "Interstitial");
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        loader.load(() -> listener.onInterstitialAdLoaded(), error -> listener.onInterstitialAdLoadFail(error));
    }

    public ATAdStatusInfo checkAdStatus() {
        return loader.status();
    }

    public boolean isAdReady() {
        return loader.isReady();
    }

    public void show(Activity activity) {
        show(activity, "");
    }

    /**
     * Activity and scenario are ignored; unlike the SDK, nothing is displayed, and show through
     * close fire together in one post.
     */
    public void show(Activity activity, String scenario) {
        if (!loader.isReady()) {
            return;
        }
        ATAdInfo info = loader.use();
        ATAdLoader.post(() -> {
            listener.onInterstitialAdShow(info);
            listener.onInterstitialAdVideoStart(info);
            listener.onInterstitialAdVideoEnd(info);
            listener.onInterstitialAdClose(info);
        });
    }
}
