/*
 * Replacement for Umeng's analytics SDK (in no registry here): it records each call with its
 * name and attributes in the app's log.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Each method only logs, unlike Umeng's SDK, which records sessions, pages and events and uploads
 * them.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause");
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "onEvent: " + eventId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Log.i(TAG, "onEventObject: " + eventId + " " + map);
    }

    public static void onProfileSignIn(String provider, String puid) {
        Log.i(TAG, "onProfileSignIn: " + provider + " " + puid);
    }

    public static void onProfileSignOff() {
        Log.i(TAG, "onProfileSignOff");
    }

    public static void onPageStart(String viewName) {
        Log.i(TAG, "onPageStart: " + viewName);
    }

    public static void onPageEnd(String viewName) {
        Log.i(TAG, "onPageEnd: " + viewName);
    }
}
