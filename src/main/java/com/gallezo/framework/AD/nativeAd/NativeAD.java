/*
 * Loads a native ad sized to the screen width minus 10dp on each side and 200dp tall, and shows it
 * in one reusable ATNativeAdView attached to the bottom of the activity's content root. showAd
 * takes the loaded ad and first detaches any view already shown. It then wires the event and
 * close-button listeners, renders through NativeAdRender, prepares click handling and adds the
 * view; if no ad is loaded it requests one instead. hideAd detaches the view and reports Close.
 * SDK callbacks are forwarded to jsCallBack tagged with the NATIVE type.
 */
package com.gallezo.framework.AD.nativeAd;

import android.util.Log;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.gallezo.framework.AD.common.ADBase;
import com.gallezo.framework.AD.common.ADEventType;
import com.gallezo.framework.AD.common.ADType;
import com.gallezo.framework.AD.common.FLADInfo;

import java.util.HashMap;

import org.json.JSONObject;

public class NativeAD extends ADBase implements ATNativeNetworkListener, ATNativeEventListener {

    private static String TAG = NativeAD.class.getName();

    private ATNative adInstance;
    /**
     * Non-null whenever atNativeAdView has a parent, because the view is attached only after this
     * field is assigned; hideAd relies on that.
     */
    private NativeAd nativeAd; //调用show时赋值
    private ATNativeAdView atNativeAdView;
    /**
     * Sent as local extras with every request, so the SDK knows the container size.
     */
    private final HashMap<String, Object> localMap;
    private String ad_id;

    private ADType adType = ADType.NATIVE;

    private FrameLayout ad_container;
    private FrameLayout.LayoutParams layoutParams;

    public NativeAD(String ad_id) {
        this.ad_id = ad_id;
        adInstance = new ATNative(getActivity(), ad_id, this);
        atNativeAdView = new ATNativeAdView(getContext());

        // Worked example with density 2.0 on a 1080px-wide screen: the margin is 20px, the width
        // is 1080 - 40 = 1040px and the height is 400px.
        int margin = dip2px(10);
        int width = getContext().getResources().getDisplayMetrics().widthPixels - margin * 2;
        int height = dip2px(200);
        // 1. 创建 Params 对应容器的 LayoutParams 且指定宽高
        localMap = new HashMap<>();
        localMap.put("key_width", width);
        localMap.put("key_height", height);

        // 2. 创建布局参数
        layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.leftMargin = margin;
        // Puts the view's bottom edge at heightPixels. For example, 2000 - 400 = 1600px.
        layoutParams.topMargin = getContext().getResources().getDisplayMetrics().heightPixels - height;
        ad_container = getActivity().findViewById(android.R.id.content);

        loadAd();
    }

    public void loadAd() {
        if (adInstance != null) {
            // 3. 设置父容器宽高
            adInstance.setLocalExtra(localMap);
            adInstance.makeAdRequest();
        }
    }

    public void loadAd(String fun_tag) {
        // The tag is ignored here, unlike InterstitialAD.loadAd(String).
        loadAd();
    }

    public void showAd(String fun_tag) {
        this.fun_tag = fun_tag;
        NativeAd ad = adInstance.getNativeAd();
        if (ad != null) {
            // Detaches the previous ad before nativeAd is replaced, so clear runs on the ad that
            // actually rendered the view; this also fires a Close event.
            hideAd();
            nativeAd = ad;
            //需先设置广告交互的回调
            nativeAd.setNativeEventListener(this);
            // The close button is routed to hideAd through atNativeAdView's dislike listener.
            nativeAd.setDislikeCallbackListener(atNativeDislikeListener);
            //4. 调用渲染接口
            NativeAdRender render = new NativeAdRender(getContext());
            nativeAd.renderAdView(atNativeAdView, render);
            //5. 调用prepare接口
            nativeAd.prepare(atNativeAdView, render.getClickView(), null);
            //最后将广告View添加到页面上
            ad_container.addView(atNativeAdView, layoutParams);
        } else {
            // With nothing loaded, only a request is made. The caller has to call showAd again
            // after the Loaded event.
            loadAd();
        }
    }

    /**
     * 清理并移除已展示的广告View,然后回调关闭事件
     */
    void hideAd() {
        // A view with no parent means nothing is shown, so there is no clear call and no duplicate
        // Close event, and repeated calls are harmless.
        if (atNativeAdView.getParent() == null) return;
        nativeAd.clear(atNativeAdView);
        ad_container.removeView(atNativeAdView);
        JSONObject targetJson = AdInfo2JSONObject(new FLADInfo());
        jsCallBack(adType, ADEventType.Close, targetJson);
    }

    public boolean isAdReady() {
        // Readiness comes from the load status, not from whether getNativeAd returns an ad.
        return adInstance.checkAdStatus().isReady();
    }

    @Override
    public void onNativeAdLoaded() {
        Log.i(TAG, "信息流加载成功: ");
        JSONObject targetJson = AdInfo2JSONObject(new FLADInfo());
        jsCallBack(this.adType, ADEventType.Loaded, targetJson);
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        Log.i(TAG, "信息流加载失败: " + adError.getDesc());
        JSONObject targetJson = AdError2JSONObject(ad_id, adError);
        jsCallBack(this.adType, ADEventType.LoadFailed, targetJson);
    }

    @Override
    public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo entity) {
        JSONObject targetJson = AdInfo2JSONObject(entity);
        jsCallBack(this.adType, ADEventType.Show, targetJson);
    }

    @Override
    public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo entity) {
        JSONObject targetJson = AdInfo2JSONObject(entity);
        jsCallBack(this.adType, ADEventType.Clicked, targetJson);
    }

    @Override
    public void onAdVideoStart(ATNativeAdView atNativeAdView) {
        // Video callbacks carry no ATAdInfo, so an empty FLADInfo is sent.
        JSONObject targetJson = AdInfo2JSONObject(new FLADInfo());
        jsCallBack(this.adType, ADEventType.PlayVideoStart, targetJson);
    }

    @Override
    public void onAdVideoProgress(ATNativeAdView atNativeAdView, int progress) {

    }

    @Override
    public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
        JSONObject targetJson = AdInfo2JSONObject(new FLADInfo());
        jsCallBack(this.adType, ADEventType.PlayVideoEnd, targetJson);
    }

    private ATNativeDislikeListener atNativeDislikeListener = new ATNativeDislikeListener() {
        @Override
        public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo entity) {
            Log.i(TAG, "原生广告关闭按钮被点击");
            hideAd();
        }
    };

    public static int dip2px(float dpValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 10dp at density 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26.
        return (int) (dpValue * scale + 0.5f);
    }

}
