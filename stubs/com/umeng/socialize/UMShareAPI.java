/*
 * Replacement for Umeng's share SDK (in no registry here): stands in for WeChat sign-in. It
 * answers with a user (uid, name) when WeChat was configured with an app id and secret, and with
 * an error when it was not.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (PlatformConfig.weixinId == null || PlatformConfig.weixinSecret == null) {
            listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("WeChat is not configured"));
            return;
        }
        Map<String, String> user = new HashMap<>();
        // New uid every call; WeChat keeps one uid per user.
        user.put("uid", UUID.randomUUID().toString());
        user.put("name", "WeChat user");
        listener.onComplete(platform, ACTION_GET_PROFILE, user);
    }
}
