/*
 * Shared base for ad wrappers that turns each ad event into two outputs: an EVENT_AD message
 * through EventManager and, when a script callback is registered for that event, a JavaScript call
 * evaluated on the Cocos GL thread. Subclasses take a JSON map from event name to script function
 * through setAdListener, then call jsCallBack with payloads built by the *2JSONObject helpers.
 * fun_tag is mutable state shared by all of these: the value it holds when an event fires is
 * copied into both the event and the payload.
 */
package com.gallezo.framework.AD.common;

import android.text.TextUtils;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.gallezo.framework.Core.BaseApplication;
import com.gallezo.framework.Core.Event.EventManager;
import com.gallezo.framework.Core.Event.EventName;
import com.gallezo.framework.Core.Tools.ClassBase;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class ADBase extends ClassBase {
    private static final String TAG = ADBase.class.getSimpleName();

    /**
     * Parsed callback map whose keys are ADEventType texts such as "Loaded".
     */
    private JSONObject mCallbackJsonObject;
    private String mCallbackNameJson;

    protected String fun_tag = "";

    public void setAdListener(String json) {
        Log.i(TAG, "setAdListener: " + json);
        // Skips reparsing when the same JSON arrives again, as the bridges resend it before each
        // load and show. Empty or null JSON, or JSON that fails to parse, leaves the previous map
        // in place.
        if (!TextUtils.equals(mCallbackNameJson, json)) {
            if (!TextUtils.isEmpty(json)) {
                try {
                    mCallbackJsonObject = new JSONObject(json);
                    mCallbackNameJson = json;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    protected void jsCallBack(ADType adType , ADEventType eventType, JSONObject json) {
        String functionName = eventType.toString();
        // Emitted before the activity check, so EventManager listeners get the event even when no
        // script can be run.
        sendEvent(adType,eventType,json);
        if (BaseApplication.cocos2dxActivity == null) {
            return;
        }
        if (mCallbackJsonObject != null && mCallbackJsonObject.has(functionName)) {
            try {
                // For example, the map {"Loaded":"onAdLoaded"} with payload {"fun_tag":""}
                // produces the script onAdLoaded({"fun_tag":""});
                String script = mCallbackJsonObject.optString(functionName) + "(" + json.toString() + ");";
                BaseApplication.cocos2dxActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(script);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    private void sendEvent(ADType adType, ADEventType eventType, JSONObject json) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The enum values serialize through toString, which returns the constant's text.
            jsonObject.put("ad_type",adType);
            jsonObject.put("event_type",eventType);
            jsonObject.put("fun_tag",fun_tag);
            jsonObject.put("params",json);
            EventManager.emit(EventName.EVENT_AD,jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    protected JSONObject AdInfo2JSONObject(ATAdInfo adInfo){
        // json is assigned before any put, so a JSONException returns the fields added so far
        // rather than null. Null values, such as a null revenue, remove their key instead of
        // storing null.
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("unit_id",adInfo.getAdsourceId());

            json.put("network_name",adInfo.getNetworkFirmId());

            json.put("revenue", adInfo.getPublisherRevenue());

            json.put("ad_format",adInfo.getTopOnAdFormat());


            json.put("fun_tag",fun_tag);

            // Requires adInfo.toString() to be a JSON object string; FLADInfo returns "{}" for
            // this. Since params is the last put, a parse failure loses only params.
            json.put("params",new JSONObject(adInfo.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    protected JSONObject AdError2JSONObject(String ad_id ,AdError adError){
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("unit_id", ad_id);
            json.put("code", adError.getCode());
            json.put("message", adError.getDesc());
            json.put("fun_tag",fun_tag);

            JSONObject dic = new JSONObject();
            dic.put("FullErrorInfo", adError.getFullErrorInfo());
            dic.put("PlatformCode", adError.getPlatformCode());
            dic.put("PlatformMSG",adError.getPlatformMSG());

            // params is stored as a JSON string here, not as the nested object the info payloads
            // use, so script must parse it a second time.
            json.put("params",dic.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }




    /**
     * Same shape as AdInfo2JSONObject plus the error code and message, for callbacks that supply
     * both.
     */
    protected  JSONObject AdInfoAndError2JSONObject(ATAdInfo adInfo , AdError adError){
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("unit_id",adInfo.getAdsourceId());

            json.put("network_name",adInfo.getNetworkFirmId());

            json.put("revenue", adInfo.getPublisherRevenue());

            json.put("code", adError.getCode());
            json.put("message", adError.getDesc());
            json.put("ad_format",adInfo.getTopOnAdFormat());


            json.put("fun_tag",fun_tag);

            json.put("params",new JSONObject(adInfo.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

}
