/*
 * Front door for game-side analytics. init constructs the TalkingData and Umeng singletons, whose
 * shared base constructor subscribes each one to the event bus. The static helpers pack plot and
 * custom events into JSONObjects and emit them on that bus, so init should run before the helpers
 * are used.
 */
package com.gallezo.framework.DataAnalytics;

import android.util.Log;

import com.gallezo.framework.Core.Event.EventManager;
import com.gallezo.framework.Core.Event.EventName;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsManager {
    private static AnalyticsManager _ins;

    public static AnalyticsManager ins() {
        if (_ins == null) {
            _ins = new AnalyticsManager();
        }
        return _ins;
    }

    public void init() {
        TalkingData.ins();
        Umeng.ins();
    }

    public static void trackResourceTrends(int amount, String type, int typeIndex, String reason, String plotName) {
    }

    /**
     * The keys name, state, result and params match what BaseAnalyticsClass.run reads for
     * Event_Plot. A JSONException while packing is only printed, and the possibly partial object
     * is still emitted.
     */
    public static void gamePlot(String id, int isStart, int result, JSONObject params) {
        JSONObject object = new JSONObject();
        try {
            object.put("name", id);
            object.put("state", isStart);
            object.put("result", result);
            object.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventManager.emit(EventName.Event_Plot, object);
    }

    public static void sendEvent(String eventName, String params) throws JSONException {
        Log.i("```````````````", "sendEvent: " + eventName);
        // params must be JSON object text such as {"level":"3"}; anything else makes this
        // constructor throw JSONException before any event is emitted.
        JSONObject paramsObj = new JSONObject(params);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("eventName", eventName);
        jsonObject.put("params", paramsObj);
        EventManager.emit(EventName.Event_Custom, jsonObject);
    }

    public static void sendEvent(String eventName) throws JSONException {
        // The empty object leaves Umeng with an attribute map of size 0, so Umeng reports the
        // event without attributes.
        sendEvent(eventName, "{}");
    }
}
