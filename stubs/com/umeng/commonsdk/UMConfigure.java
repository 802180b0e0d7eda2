/*
 * Replacement for Umeng's common SDK (in no registry here): it takes the settings and init, and
 * its getOaid stands in for the device's OAID service with an id made once for the install.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.UUID;

public class UMConfigure {
    private static final String TAG = "UMConfigure";
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setProcessEvent(boolean enabled) {
        Log.i(TAG, "setProcessEvent: " + enabled);
    }

    public static void setLogEnabled(boolean enabled) {
        Log.i(TAG, "setLogEnabled: " + enabled);
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        Log.i(TAG, "init appkey: " + appkey + ", channel: " + channel + ", deviceType: " + deviceType);
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        SharedPreferences preferences = context.getSharedPreferences("umeng_oaid", Context.MODE_PRIVATE);
        String oaid = preferences.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            // Kept in app preferences, so reinstalling or clearing data changes it, unlike a
            // device OAID.
            preferences.edit().putString("oaid", oaid).apply();
        }
        listener.onGetOaid(oaid);
    }
}
