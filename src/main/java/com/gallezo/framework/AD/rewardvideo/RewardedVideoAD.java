/*
 * Building an instance creates the SDK ad for the current activity from ADBase, registers itself
 * as the listener and starts a preload, so one object serves repeated load and show calls for its
 * ad id. The load and show overloads store fun_tag in the inherited field before acting. showAd
 * does nothing when no ad is ready: it sends no event and starts no load.
 */
package com.gallezo.framework.AD.rewardvideo;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.gallezo.framework.AD.common.ADBase;
import com.gallezo.framework.AD.common.ADEventType;
import com.gallezo.framework.AD.common.ADType;
import com.gallezo.framework.AD.common.FLADInfo;

import org.json.JSONObject;

/**
 * Rewarded video ad wrapper for one ad id; each SDK callback is forwarded to the script side
 * through jsCallBack with ADType.REWARD and a JSON payload.
 */
public class RewardedVideoAD extends ADBase implements ATRewardVideoListener {

    private static String TAG = RewardedVideoAD.class.getName();

    private ATRewardVideoAd adInstance;
    private String ad_id;

    private ADType adType = ADType.REWARD;

    public RewardedVideoAD(String ad_id) {
        this.ad_id = ad_id;
        adInstance = new ATRewardVideoAd(getActivity(), ad_id);
        adInstance.setAdListener(this);
        //预加载
        loadAd();
    }

    public void loadAd() {
        // A load already in progress is not restarted, so repeated loadAd calls send a single
        // request.
        if (!adInstance.checkAdStatus().isLoading()) {
            adInstance.load();
        }
    }

    public void loadAd(String fun_tag) {
        this.fun_tag = fun_tag;
        loadAd();
    }

    public void showAd(String fun_tag) {
        this.fun_tag = fun_tag;
        if (isAdReady()) {
            adInstance.show(getActivity(), fun_tag);
        }
    }

    public boolean isAdReady() {
        return adInstance.isAdReady();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.i(TAG, "激励视频加载成功");
        // The load callback carries no ATAdInfo, so an empty FLADInfo is serialised for the Loaded
        // payload.
        JSONObject targetJson = AdInfo2JSONObject(new FLADInfo());
        jsCallBack(this.adType, ADEventType.Loaded, targetJson);
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        Log.i(TAG, "激励视频加载失败");
        // A load failure has no ad info either, so its payload is built from this ad id and the
        // SDK error.
        JSONObject targetJson = AdError2JSONObject(ad_id, adError);
        jsCallBack(this.adType, ADEventType.LoadFailed, targetJson);
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
        Log.i(TAG, "激励视频开始播放");
        JSONObject targetJson = AdInfo2JSONObject(entity);
        jsCallBack(this.adType, ADEventType.PlayVideoStart, targetJson);
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
        Log.i(TAG, "激励视频播放结束");
        JSONObject targetJson = AdInfo2JSONObject(entity);
        jsCallBack(this.adType, ADEventType.PlayVideoEnd, targetJson);
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
        Log.i(TAG, "激励视频播放失败");
        // A play failure has both, so its payload joins the ad info with the error.
        JSONObject targetJson = AdInfoAndError2JSONObject(entity, adError);
        jsCallBack(this.adType, ADEventType.PlayVideoFailed, targetJson);
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo entity) {
        Log.i(TAG, "激励视频关闭");
        JSONObject targetJson = AdInfo2JSONObject(entity);
        jsCallBack(this.adType, ADEventType.Close, targetJson);
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
        Log.i(TAG, "激励视频被点击");
        JSONObject targetJson = AdInfo2JSONObject(entity);
        jsCallBack(this.adType, ADEventType.Clicked, targetJson);
    }

    @Override
    public void onReward(ATAdInfo entity) {
        Log.i(TAG, "激励视频发放奖励");
        JSONObject targetJson = AdInfo2JSONObject(entity);
        jsCallBack(this.adType, ADEventType.Reward, targetJson);
    }
}
