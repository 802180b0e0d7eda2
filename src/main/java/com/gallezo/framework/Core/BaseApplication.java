/*
 * Forwards every activity lifecycle callback except save-instance-state to EventManager as an
 * event whose JSONObject holds the Activity. It also keeps static references to the Application
 * and the current Activity, which the ClassBase helpers read. Event_JS_CALL_BACK events become
 * JavaScript calls on the Cocos GL thread, but only after AppInit has set AppConfig.GameInit and
 * while cocos2dxActivity is non-null. AppInit then has DeviceData collect identifiers, which come
 * back to the game through that same callback path.
 */
package com.gallezo.framework.Core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.gallezo.framework.AD.ADManager;
import com.gallezo.framework.Account.AccountManager;
import com.gallezo.framework.AppConfig;
import com.gallezo.framework.Core.Common.ChannelManager;
import com.gallezo.framework.Core.Event.EventFunction;
import com.gallezo.framework.Core.Event.EventManager;
import com.gallezo.framework.Core.Event.EventName;
import com.gallezo.framework.Core.Tools.DeviceData;
import com.gallezo.framework.DataAnalytics.AnalyticsManager;
import com.gallezo.framework.DataAttribution.DataAttribution;
import com.gallezo.framework.Safety.AliyunDevice;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {
    @SuppressLint("StaticFieldLeak")
    public static Activity activity;
    public static Application application;
    @SuppressLint("StaticFieldLeak")
    public static Cocos2dxActivity cocos2dxActivity;
    @Override
    public void onCreate() {
        super.onCreate();
        /**
         * Android 9.0 起，同一应用的多个进程不能共用 WebView 数据目录，
         * 通过 WebView.setDataDirectorySuffix 为每个进程设置独立的数据目录。
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Application.getProcessName needs API 28, which the enclosing check guarantees. The
            // main process is named after the package, so the suffix is set only in secondary
            // processes, and it has to be set before that process creates any WebView.
            String processName = getProcessName();
            String packageName = getPackageName();
            if (!packageName.equals(processName)) {
                // 每个进程使用不同的WebView数据目录
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // This is assigned before initSDK runs, because ChannelManager and DeviceData reach the
        // context through ClassBase, which reads this field.
        application = this;
        // JsCallBack is an instance field that is initialised during construction, so it is
        // already non-null here even though it is declared further down.
        EventManager.on(EventName.Event_JS_CALL_BACK, JsCallBack);
        registerActivityLifecycleCallbacks(this);
        //初始化一些SDK
        initSDK();
    }

    private void initSDK() {
        new DeviceData();
        String APK_CHANNEL = ChannelManager.getApkChannel();
        String APK_UPDATE_CHANNEL = ChannelManager.getApkUpdateChannel();
        Log.i("ChannelManager", "APK_CHANNEL:" + APK_CHANNEL);
        Log.i("ChannelManager", "APK_UPDATE_CHANNEL:" + APK_UPDATE_CHANNEL);
        //初始化阿里云
        new AliyunDevice();
        //账号管理
        AccountManager.ins();

        // The attribution, analytics and ad managers are touched here only when their AppConfig
        // flag is on.
        if (AppConfig.isOpenDataAttribution) {
            //归因
            DataAttribution.ins().init();
        }
        if (AppConfig.isOpenDataAnalytics) {
            //数据统计
            AnalyticsManager.ins().init();
        }
        if (AppConfig.isOpenAD) {
            ADManager.ins().init();
        }
    }

    public static void AppInit(String obj) {
        // GameInit is set first because the device info gathered by DeviceData.init reaches the
        // game through JsCallBack, which drops events while the flag is false. GAME_LAYER_INIT is
        // emitted as soon as init returns, which can be before USER_ID arrives, since that lookup
        // is asynchronous.
        AppConfig.GameInit = true;
        DeviceData.init();
        /**
         * 手机硬件信息保存，格式：
         * USER_ID：isGooglePlay=true 时为谷歌GAID，
         * isGooglePlay=false 时为厂商匿名设备标识符(OAID)
         * IMEI0：卡1（0）
         * IMEI1：卡2（1）
         * MAC
         * ANDROID_ID
         * CHANNEL：渠道号
         * APP_ID
         * APP_VERSION
         */
        EventManager.emit(EventName.GAME_LAYER_INIT);
    }
    //游戏回调
    private EventFunction JsCallBack = (EventName name, JSONObject data) -> {
        // Events that arrive before the Cocos activity exists, or before AppInit, are dropped and
        // not queued.
        if (cocos2dxActivity == null) {
            return;
        }
        if (!AppConfig.GameInit) {
            return;
        }
        // getString throws JSONException when CALL_BACK is missing, and EventManager.emit catches
        // and prints it. The key is removed from the shared object, so listeners that run after
        // this one no longer see it. For example, {CALL_BACK:"fl.adapter.onSystemInfo",
        // USER_ID:"x"} becomes the script fl.adapter.onSystemInfo({"USER_ID":"x"}).
        String cb = data.getString("CALL_BACK");
        data.remove("CALL_BACK");
        String js_str = cb + "(" + data.toString() + ")";
        // The script is posted to the Cocos GL thread instead of running on the emitting thread,
        // which can be a background thread such as DeviceData's id lookup thread.
        cocos2dxActivity.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(js_str));
    };

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Once cocos2dxActivity is set, later activity creations neither replace the static
        // activity nor emit ACTIVITY_ON_CREATE. The other lifecycle events are still emitted for
        // every activity.
        if (cocos2dxActivity != null) {
            return;
        }
        BaseApplication.activity = activity;
        try {
            JSONObject data = new JSONObject();
            data.put("Activity", activity);
            data.put("SavedInstanceState", savedInstanceState);
            EventManager.emit(EventName.ACTIVITY_ON_CREATE, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            JSONObject data = new JSONObject();
            data.put("Activity", activity);
            EventManager.emit(EventName.ACTIVITY_ON_START, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        try {
            JSONObject data = new JSONObject();
            data.put("Activity", activity);
            EventManager.emit(EventName.ACTIVITY_ON_RESUME, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        try {
            JSONObject data = new JSONObject();
            data.put("Activity", activity);
            EventManager.emit(EventName.ACTIVITY_ON_PAUSE, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        try {
            JSONObject data = new JSONObject();
            data.put("Activity", activity);
            EventManager.emit(EventName.ACTIVITY_ON_STOP, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * No event is emitted when an activity saves its instance state.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // This clears the static reference only when the stored activity is the one destroyed.
        if (BaseApplication.activity == activity) {
            BaseApplication.activity = null;
        }
        try {
            JSONObject data = new JSONObject();
            data.put("Activity", activity);
            EventManager.emit(EventName.ACTIVITY_ON_DESTROY, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
