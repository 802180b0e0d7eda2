/*
 * Stand-in for AnyThink's ad SDK: a rewarded video. Showing a ready one plays it to its end,
 * grants the reward and closes, and uses it up; an activity that is finishing or gone cannot play it.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdLoader;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    private final ATAdLoader loader;
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        loader = new ATAdLoader(placementId, "RewardedVideo");
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        loader.load(() -> listener.onRewardedVideoAdLoaded(), error -> listener.onRewardedVideoAdFailed(error));
    }

    public ATAdStatusInfo checkAdStatus() {
        return loader.status();
    }

    public boolean isAdReady() {
        return loader.isReady();
    }

    public void show(Activity activity, String scenario) {
        if (!loader.isReady()) {
            return;
        }
        ATAdInfo info = loader.use();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            ATAdLoader.post(() -> listener.onRewardedVideoAdPlayFailed(new AdError("4002", "activity is finishing"), info));
            return;
        }
        // Fires every callback in one go and always grants the reward; AnyThink's spreads them
        // over real playback.
        ATAdLoader.post(() -> {
            listener.onRewardedVideoAdPlayStart(info);
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onReward(info);
            listener.onRewardedVideoAdClosed(info);
        });
    }
}
