/*
 * Connects the app to Umeng analytics, WeChat login through the share API, and push. The
 * constructor configures the SDK with the channel, prepares the share API and WeChat keys, hooks
 * activity lifecycle events to permission requests and session tracking, and registers for push;
 * by then the base constructor has already subscribed the instance to the analytics events.
 * Analytics hooks flatten JSON into attribute maps for MobclickAgent. login starts a WeChat
 * request whose outcome comes back through the UMAuthListener methods to AccountManager.
 */
package com.gallezo.framework.DataAnalytics;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.gallezo.framework.AD.common.ADEventType;
import com.gallezo.framework.AD.common.ADType;
import com.gallezo.framework.Account.AccountManager;
import com.gallezo.framework.AppConfig;
import com.gallezo.framework.Core.Common.ChannelManager;
import com.gallezo.framework.Core.Event.EventFunction;
import com.gallezo.framework.Core.Event.EventManager;
import com.gallezo.framework.Core.Event.EventName;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Umeng extends BaseAnalyticsClass implements UMAuthListener {
    private static Umeng _ins;
    /**
     * Kept as fields so the same listener objects are the ones registered on the bus.
     */
    private EventFunction onCreate;
    private EventFunction onResume;
    private EventFunction onPause;
    private static String TAG = ins().getClass().getSimpleName();
    private UMShareAPI mShareAPI;

    public static Umeng ins() {
        if (_ins == null) {
            _ins = new Umeng();
        }
        return _ins;
    }

    public Umeng() {
        // ACTIVITY_ON_CREATE triggers the runtime permission request, while resume and pause feed
        // MobclickAgent session timing with the current context.
        onCreate = (name, obj) -> getPermissions();
        onResume = (name, obj) -> MobclickAgent.onResume(getContext());
        onPause = (name, obj) -> MobclickAgent.onPause(getContext());

        String channel = ChannelManager.getApkChannel();
        UMConfigure.setProcessEvent(true);//支持多进程打点
        UMConfigure.setLogEnabled(true);
        // Init uses AppConfig.UmengAppKey, the APK channel and the phone device type.
        UMConfigure.init(getContext(), AppConfig.UmengAppKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
        //获取登陆分享代理类
        mShareAPI = UMShareAPI.get(getContext());
        //微信设置
        platformConfig();
        // Registered after SDK init, so any resume or pause that reaches these listeners finds
        // MobclickAgent already configured.
        EventManager.on(EventName.ACTIVITY_ON_CREATE, onCreate);
        EventManager.on(EventName.ACTIVITY_ON_RESUME, onResume);
        EventManager.on(EventName.ACTIVITY_ON_PAUSE, onPause);

        initUpush(getContext());
        // new Handler() binds to the calling thread's Looper, so this constructor must run on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        },3000);
    }

    /**
     * On API 23 and later, asks the current activity for phone-state and storage-read permissions
     * with request code 123; the answer arrives in that activity's onRequestPermissionsResult.
     */
    private void getPermissions() {
        //6.0权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };
            getActivity().requestPermissions(mPermissionList, 123);
        }
    }

    private void platformConfig() {
        // WeChat is configured only when both the app id and the secret are non-empty; the id also
        // names the file provider.
        if (!(AppConfig.WX_APP_ID.equals("") || AppConfig.WX_APP_SECRET.equals(""))) {
            PlatformConfig.setWeixin(AppConfig.WX_APP_ID, AppConfig.WX_APP_SECRET);
            PlatformConfig.setWXFileProvider(AppConfig.WX_APP_ID);
        }
    }

    public void login() {
        // Asks the share API for the WeChat platform info, with this object receiving onStart,
        // onComplete, onError or onCancel.
        mShareAPI.getPlatformInfo(getActivity(),SHARE_MEDIA.WEIXIN_CIRCLE,this);
    }

    @Override
    public void getDeviceID(String deviceID) throws JSONException {
        // Umeng stores the identifier under the key device_id.
        JSONObject params = new JSONObject();
        params.put("device_id", deviceID);
        onCustomEvent("Device_ID", params);
    }

    @Override
    public void onCustomEvent(String eventName, JSONObject jsonObject) throws JSONException {
        // Values go through getString, so every attribute is a string. With no keys the plain
        // onEvent call is used; for example, sendEvent("open") with "{}" ends in onEvent(context,
        // "open").
        Map<String, Object> eventValue = new HashMap<>();
        Iterator iterator = jsonObject.keys();
        while (iterator.hasNext()){
            String key = iterator.next().toString();
            eventValue.put(key, jsonObject.getString(key));
        }
        if (eventValue.size() > 0) {
            MobclickAgent.onEventObject(getContext(), eventName, eventValue);
        }
        else
            MobclickAgent.onEvent(getContext(), eventName);
    }
    /**
     * 广告事件
     */
    @Override
    public void onAdEvent(ADType adType, ADEventType adEventType, String funTag, JSONObject params) throws JSONException {
        // Same naming as TalkingData, e.g. "BANNER_Show_home".
        String eventName = adType + "_" + adEventType + "_" + funTag;
        onCustomEvent(eventName, params);
    }

    /** 订单事件 **/
    @Override
    public void onPayEvent(String state, String orderID, int amount, String currencyType, JSONObject params) throws JSONException {
        // Reports order_ followed by the state text, so a state of X gives order_X. order_id,
        // amount and currency_type go in first, and params keys are added afterwards as strings,
        // so they can overwrite those three.
        Map<String, Object> eventValue = new HashMap<>();
        Iterator iterator = params.keys();
        eventValue.put("order_id", orderID);
        eventValue.put("amount", amount);
        eventValue.put("currency_type", currencyType);
        while (iterator.hasNext()) {
            String key = iterator.next().toString();
            eventValue.put(key, params.getString(key));
        }
        MobclickAgent.onEventObject(getContext(), "order_" + state, eventValue);
    }


    @Override
    public void onLogin(String accountID, String type, String name) {
        // The login type is passed as the provider and the account id as the user id.
        MobclickAgent.onProfileSignIn(type, accountID);
    }

    @Override
    public void onLogout() {
        MobclickAgent.onProfileSignOff();
    }

    @Override
    public void onRegister(String accountID, String channelTag, String username) {

    }

    /**
     * 进入游戏
     *
     * @param id 索引名字
     * @param isStart （0 是开始  1是结束）
     * @param isVictory 结果（1是胜利）
     */
    @Override
    protected void onPlotEvent(String id, int isStart, int isVictory, JSONObject params) throws JSONException {
        // Builds the same attributes and event name as TalkingData's plot event but reports
        // through onEventObject; the raw params object is among the values.
        Map<String, Object> eventValue = new HashMap<>();
        Iterator iterator = params.keys();
        eventValue.put("name", id);
        eventValue.put("state", isStart);
        eventValue.put("result", isVictory);
        eventValue.put("params", params);
        while (iterator.hasNext()) {
            String key = iterator.next().toString();
            eventValue.put(key, params.getString(key));
        }
        String start = isStart == 0?"开始":"完成";
        String end = isVictory == 0?"失败":"胜利";
        MobclickAgent.onEventObject(getContext(), "Plot_" + id + "_" + start + "_" + end, eventValue);
    }
    /**消耗品事件**/
    @Override
    protected void onPropEvent(String propName, int state, Double propAmount) throws JSONException {
        // State 0 reports use_Prop and any other value get_Prop, with count sent as text.
        String s = "get";
        if (state == 0) s = "use";
        JSONObject params = new JSONObject();
        params.put("name", propName);
        params.put("count", propAmount);
        params.put("state", s);
        onCustomEvent(s+"_Prop",params);
    }

    @Override
    public void onCurrencyEvent(String currencyName, int state, Double currencyAmount) throws JSONException {
        // Mirrors onPropEvent with _Currency event names.
        String s = "get";
        if (state == 0) s = "use";
        JSONObject params = new JSONObject();
        params.put("name", currencyName);
        params.put("count", currencyAmount);
        params.put("state", s);
        onCustomEvent(s+"_Currency",params);
    }

    public void onPageStart(String event) {
        // MobclickAgent page timing; each onPageStart should be matched by onPageEnd with the same
        // name.
        MobclickAgent.onPageStart(event);
    }

    public void onPageEnd(String event) {
        MobclickAgent.onPageEnd(event);
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {}


    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        Log.i(TAG, "授权成功");
        // The map of profile fields from the share SDK is passed straight to AccountManager.
        AccountManager.onLoginSuccess(map);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        Log.i(TAG, "授权失败"+throwable.getMessage());
        // The throwable's message is both logged and handed to AccountManager as the failure
        // reason.
        AccountManager.onLoginFail(throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        Log.i(TAG, "授权取消了");
        // Cancellation is reported to AccountManager as a failure with a fixed reason text.
        AccountManager.onLoginFail("授权取消");
    }


    /**
     * Gets the push agent for the context, passes 1 to setNotificationPlaySound and registers. The
     * device token, or the error code and description, only reach the log.
     */
    private void initUpush(Context context) {
        Log.e(TAG,"开始注册："+"--> 开始注册" + context);
        PushAgent mPushAgent = PushAgent.getInstance(context);

        Log.e(TAG,"开始注册1："+"--> " + mPushAgent);

        mPushAgent.setNotificationPlaySound(1);
        // Registration reports through the callback, so the log line after it can print before
        // success or failure.
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.e(TAG,"注册成功：deviceToken："+"--> " + deviceToken);

            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e(TAG,"注册失败："+"--> " + "code:" + s + ", "+"desc:" + s1);
            }
        });

        Log.e(TAG,"开始注册2："+"--> " + mPushAgent);
    }
}
