/*
 * Replacement for TalkingData's analytics SDK (in no registry here): it records each call with
 * its name and attributes in the app's log.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Each method here only writes a log line, unlike TalkingData's SDK, which sends the data to its
 * service.
 */
public class TCAgent {
    private static final String TAG = "TCAgent";
    /**
     * Nothing here reads this flag; every call is logged either way.
     */
    public static boolean LOG_ON = false;

    public static void init(Context context, String appId, String channel) {
        Log.i(TAG, "init appId: " + appId + ", channel: " + channel);
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
        Log.i(TAG, "setReportUncaughtExceptions: " + enabled);
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, Object> map) {
        Log.i(TAG, "onEvent: " + eventId + " " + label + " " + map);
    }

    public static void onPlaceOrder(String orderId, int amount, String currencyType) {
        Log.i(TAG, "onPlaceOrder: " + orderId + " " + amount + " " + currencyType);
    }

    public static void onCancelOrder(String orderId, int amount, String currencyType) {
        Log.i(TAG, "onCancelOrder: " + orderId + " " + amount + " " + currencyType);
    }

    public static void onOrderPaySucc(String orderId, int amount, String currencyType, String paymentType) {
        Log.i(TAG, "onOrderPaySucc: " + orderId + " " + amount + " " + currencyType + " " + paymentType);
    }

    public static void onPageStart(Context context, String pageName) {
        Log.i(TAG, "onPageStart: " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.i(TAG, "onPageEnd: " + pageName);
    }
}
