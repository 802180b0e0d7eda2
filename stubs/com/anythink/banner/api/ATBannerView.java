/*
 * Stand-in for AnyThink's ad SDK: a banner view. It reports its show when made visible while
 * loaded, and a click when clicked.
 */
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdLoader;
import com.anythink.core.api.ATAdStatusInfo;

public class ATBannerView extends FrameLayout {
    private final ATAdLoader loader = new ATAdLoader("", "Banner");
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (loader.isReady()) {
                listener.onBannerClicked(loader.info());
            }
        });
    }

    public void setPlacementId(String placementId) {
        loader.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loader.load(() -> listener.onBannerLoaded(), error -> listener.onBannerFailed(error));
    }

    public ATAdStatusInfo checkAdStatus() {
        return loader.status();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE && loader.isReady()) {
            ATAdLoader.post(() -> listener.onBannerShow(loader.info()));
        }
    }
}
