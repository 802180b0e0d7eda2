/*
 * Stand-in for AnyThink's ad SDK: the native ad's load callbacks.
 */
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
