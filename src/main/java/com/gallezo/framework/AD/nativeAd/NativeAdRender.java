/*
 * Builds a self-rendered native ad as a white vertical column, then fills it from a loaded ad.
 * createView stores its four TextViews in fields, so renderAdView and getClickView act on the
 * views of the latest createView call and need it to have run first. The children sit in the order
 * close, title, description, call-to-action, at indices 0 to 3.
 */
package com.gallezo.framework.AD.nativeAd;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 自渲染信息流广告：标题、描述、按钮和关闭标记
 */
public class NativeAdRender implements ATNativeAdRenderer<CustomNativeAd> {

    private final Context context;
    private TextView title;
    private TextView desc;
    private TextView cta;
    private TextView close;

    public NativeAdRender(Context context) {
        this.context = context;
    }

    @Override
    public View createView(Context context, int networkFirmId) {
        // Views are built with the constructor's context; the context and networkFirmId passed to
        // this method are not used.
        LinearLayout root = new LinearLayout(this.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        close = new TextView(this.context);
        close.setText("×");
        close.setTextColor(Color.DKGRAY);
        close.setGravity(Gravity.END);
        title = new TextView(this.context);
        title.setTextColor(Color.BLACK);
        desc = new TextView(this.context);
        desc.setTextColor(Color.DKGRAY);
        cta = new TextView(this.context);
        cta.setTextColor(Color.WHITE);
        cta.setBackgroundColor(Color.rgb(0, 120, 215));
        cta.setGravity(Gravity.CENTER);
        root.addView(close);
        root.addView(title);
        root.addView(desc);
        root.addView(cta);
        return root;
    }

    /**
     * Fills the view from the ad; the close mark tells the ad that the user closed it, which
     * reaches NativeAD's dislike listener.
     */
    @Override
    public void renderAdView(View view, CustomNativeAd ad) {
        title.setText(ad.getTitle());
        desc.setText(ad.getDescriptionText());
        cta.setText(ad.getCallToActionText());
        close.setOnClickListener(v -> ad.notifyAdDislikeClick());
    }

    /**
     * 可点击的广告区域
     */
    public List<View> getClickView() {
        // The close mark is left out of the clickable area, so a tap on it only reports the
        // dislike set up in renderAdView.
        List<View> views = new ArrayList<>();
        views.add(title);
        views.add(desc);
        views.add(cta);
        return views;
    }
}
