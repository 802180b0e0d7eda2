/*
 * Replacement for Umeng's push SDK (in no registry here): register stands in for the push
 * service and answers with a device token it makes.
 */
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.api.UPushRegisterCallback;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;

    public static PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setNotificationPlaySound(int mode) {
        Log.i("PushAgent", "setNotificationPlaySound: " + mode);
    }

    public void register(UPushRegisterCallback callback) {
        // New token each call; Umeng's stays per install.
        callback.onSuccess(UUID.randomUUID().toString().replace("-", ""));
    }
}
