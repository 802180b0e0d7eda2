/*
 * A banner ad for one placement ID that wraps the SDK's ATBannerView and reports its callbacks to
 * script through ADBase. The constructor sizes the view to the screen width at the bottom of the
 * activity's content view, then starts a load and hides the view. After that, showAd and hideAd
 * only toggle visibility, so loading and display are separate steps. View work is posted with
 * runOnUiThread, and the SDK callbacks become jsCallBack events tagged BANNER.
 */
package com.gallezo.framework.AD.banner;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.gallezo.framework.AD.common.ADBase;
import com.gallezo.framework.AD.common.ADEventType;
import com.gallezo.framework.AD.common.ADType;
import com.gallezo.framework.AD.common.FLADInfo;

import org.json.JSONObject;

public class BannerAD extends ADBase  implements ATBannerListener {
    private static String TAG = "com.gallezo.framework.AD.banner.BannerAD";
    private String ad_id;
    private static ADType adType = ADType.BANNER;
    private final ATBannerView adInstance;

    public BannerAD(String ad_id){
        super();
        this.ad_id = ad_id;
        // 创建广告实例
        adInstance = new ATBannerView(getActivity());
        // 设置广告位 ID
        adInstance.setPlacementId(ad_id);
        // 添加广告加载事件监听器
        adInstance.setBannerAdListener(this);
        // 设置广告展示尺寸
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        // Full screen width in pixels, with the height wrapping the banner; bottom gravity pins it
        // to the lower edge of the content root.
        FrameLayout.LayoutParams adInstanceLayout = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        adInstanceLayout.gravity = Gravity.BOTTOM;
        adInstance.setLayoutParams(adInstanceLayout);
        ViewGroup mAdViewContainer = getActivity().findViewById(android.R.id.content);
        getActivity().runOnUiThread(()->{
            mAdViewContainer.addView(adInstance);
        });
        // Posted after addView, so the view is attached before the load starts and is then set
        // GONE. The banner stays invisible until showAd, even when the load succeeds.
        loadAd();
        hideAd();
    }

    public void loadAd() {
        getActivity().runOnUiThread(adInstance::loadAd);
    }

    /**
     * The tag is not recorded, so events from this load carry the fun_tag of the latest showAd, or
     * "" if there was none.
     */
    public void loadAd(String fun_tag) {
        loadAd();
    }

    public void showAd() {
        getActivity().runOnUiThread(()->{
            adInstance.setVisibility(View.VISIBLE);
        });
    }

    public void showAd(String fun_tag) {
        // Stored in ADBase so every later event payload, including clicks and closes, carries this
        // tag.
        this.fun_tag = fun_tag;
        showAd();
    }

    public void hideAd() {
        getActivity().runOnUiThread(()->{
            adInstance.setVisibility(View.GONE);
        });
    }

    public boolean isAdReady() {
        return this.adInstance.checkAdStatus().isReady();
    }

    // ATBannerListener 回调
    @Override
    public void onBannerLoaded() {
        Log.i(TAG, "Banner加载成功");
        // The SDK passes no ad info here, so an empty FLADInfo is serialized. Its null getters
        // drop unit_id, revenue and ad_format, leaving network_name 0, fun_tag and params {}.
        JSONObject json = AdInfo2JSONObject(new FLADInfo());
        jsCallBack(adType,ADEventType.Loaded,json);
    }

    @Override
    public void onBannerFailed(AdError adError) {
        Log.i(TAG, "Banner加载失败");
        // unit_id here is this banner's placement ID, not the ad source ID that the info payloads
        // use.
        JSONObject json = AdError2JSONObject(ad_id,adError);
        jsCallBack(adType,ADEventType.LoadFailed,json);
    }

    @Override
    public void onBannerClicked(ATAdInfo atAdInfo) {
        Log.i(TAG, "Banner被点击");
        JSONObject json = AdInfo2JSONObject(atAdInfo);
        jsCallBack(adType,ADEventType.Clicked,json);
    }

    @Override
    public void onBannerShow(ATAdInfo atAdInfo) {
        Log.i(TAG, "Banner展示");
        JSONObject json = AdInfo2JSONObject(atAdInfo);
        jsCallBack(adType,ADEventType.Show,json);
    }

    @Override
    public void onBannerClose(ATAdInfo atAdInfo) {
        Log.i(TAG, "Banner关闭");
        JSONObject json = AdInfo2JSONObject(atAdInfo);
        jsCallBack(adType,ADEventType.Close,json);
    }

    /**
     * Auto-refresh failures are only logged, and successful refreshes are ignored; script receives
     * no event for either.
     */
    @Override
    public void onBannerAutoRefreshFail(AdError adError) {
        Log.i(TAG, "Banner刷新失败");
    }

    @Override
    public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
    }
}
