/*
 * Stand-in for AnyThink's ad SDK: one loaded native ad. It is drawn by the app's renderer,
 * reports its impression when prepared and a click on each click view, and its close when the
 * renderer says the user closed it.
 */
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdLoader;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;

public class NativeAd {
    private final ATAdInfo info;
    private final CustomNativeAd customAd;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private ATNativeAdView adView;
    private List<View> clickViews;

    NativeAd(ATAdInfo info) {
        this.info = info;
        customAd = new CustomNativeAd(info.getTopOnPlacementId(), () -> dislikeListener.onAdCloseButtonClick(adView, info));
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer renderer) {
        adView = view;
        View content = renderer.createView(view.getContext(), info.getNetworkFirmId());
        renderer.renderAdView(content, customAd);
        view.removeAllViews();
        view.addView(content);
    }

    public void prepare(ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        this.clickViews = clickViews;
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> eventListener.onAdClicked(view, info));
        }
        ATAdLoader.post(() -> eventListener.onAdImpressed(view, info));
    }

    public void clear(ATNativeAdView view) {
        if (clickViews != null) {
            for (View clickView : clickViews) {
                clickView.setOnClickListener(null);
            }
        }
        view.removeAllViews();
    }
}
