/*
 * Stand-in for AnyThink's ad SDK: the content of a native ad, as its renderer reads it.
 */
package com.anythink.nativead.unitgroup.api;

public class CustomNativeAd {
    private final String placementId;
    private final Runnable onDislike;

    public CustomNativeAd(String placementId, Runnable onDislike) {
        this.placementId = placementId;
        this.onDislike = onDislike;
    }

    public String getTitle() {
        return "Ad " + placementId;
    }

    public String getDescriptionText() {
        return "Native ad for placement " + placementId;
    }

    public String getCallToActionText() {
        return "Open";
    }

    /**
     * The user closed the ad.
     */
    public void notifyAdDislikeClick() {
        onDislike.run();
    }
}
