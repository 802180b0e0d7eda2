/*
 * Wraps the ad SDK's interstitial object for a single ad unit, preloading an ad when constructed
 * and showing it only once the SDK reports it ready. The instance registers itself as its own
 * listener, so each SDK callback comes back here. Each callback logs the event, turns the ad info
 * or error into JSON through the ADBase helpers, and hands it to jsCallBack tagged with the
 * INTERSTITIAL type.
 */
package com.gallezo.framework.AD.interstitial;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.gallezo.framework.AD.common.ADBase;
import com.gallezo.framework.AD.common.ADEventType;
import com.gallezo.framework.AD.common.ADType;
import com.gallezo.framework.AD.common.FLADInfo;

import org.json.JSONObject;

public class InterstitialAD extends ADBase implements ATInterstitialListener {

    private static String TAG = InterstitialAD.class.getName();

    private ATInterstitial adInstance;
    private String ad_id;

    private ADType adType = ADType.INTERSTITIAL;

    public InterstitialAD(String ad_id) {
        this.ad_id = ad_id;
        // Built against the activity returned by getActivity(). The listener is set before the
        // first load so that load callbacks reach this object.
        adInstance = new ATInterstitial(getActivity(), ad_id);
        adInstance.setAdListener(this);
        //预加载
        loadAd();
    }

    public void loadAd() {
        // Skips the request while a load is already in flight, so repeated calls do not start
        // overlapping loads.
        if (!adInstance.checkAdStatus().isLoading()) {
            adInstance.load();
        }
    }

    public void loadAd(String fun_tag) {
        // The tag is only stored on the base class here, because the load call itself takes no
        // tag.
        this.fun_tag = fun_tag;
        loadAd();
    }

    public void showAd() {
        // Does nothing when no ad is ready and does not start a load, unlike NativeAD.showAd.
        if (isAdReady()) {
            adInstance.show(getActivity());
        }
    }

    public void showAd(String fun_tag) {
        this.fun_tag = fun_tag;
        if (isAdReady()) {
            // The tag is stored and also passed to the SDK's show call.
            adInstance.show(getActivity(), fun_tag);
        }
    }

    public boolean isAdReady() {
        return adInstance.isAdReady();
    }

    @Override
    public void onInterstitialAdLoaded() {
        Log.i(TAG, "插屏加载成功");
        // The load-success callback carries no ATAdInfo, so an empty FLADInfo is converted
        // instead.
        JSONObject targetJson = AdInfo2JSONObject(new FLADInfo());
        jsCallBack(this.adType, ADEventType.Loaded, targetJson);
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        Log.i(TAG, "插屏加载失败");
        // Error callbacks build their JSON from the ad unit id and the SDK error rather than from
        // ad info.
        JSONObject targetJson = AdError2JSONObject(ad_id, adError);
        jsCallBack(this.adType, ADEventType.LoadFailed, targetJson);
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo entity) {
        Log.i(TAG, "插屏被点击");
        JSONObject targetJson = AdInfo2JSONObject(entity);
        jsCallBack(this.adType, ADEventType.Clicked, targetJson);
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo entity) {
        Log.i(TAG, "插屏展示");
        JSONObject targetJson = AdInfo2JSONObject(entity);
        jsCallBack(this.adType, ADEventType.Show, targetJson);
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo entity) {
        Log.i(TAG, "插屏隐藏");
        JSONObject targetJson = AdInfo2JSONObject(entity);
        jsCallBack(this.adType, ADEventType.Close, targetJson);
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo entity) {
        Log.i(TAG, "插屏展示开始");
        JSONObject targetJson = AdInfo2JSONObject(entity);
        jsCallBack(this.adType, ADEventType.PlayVideoStart, targetJson);
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo entity) {
        Log.i(TAG, "插屏展示结束");
        JSONObject targetJson = AdInfo2JSONObject(entity);
        jsCallBack(this.adType, ADEventType.PlayVideoEnd, targetJson);
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        Log.i(TAG, "插屏展示失败");
        JSONObject targetJson = AdError2JSONObject(ad_id, adError);
        jsCallBack(this.adType, ADEventType.PlayVideoFailed, targetJson);
    }
}
