/*
 * Replacement for Umeng's push SDK: the result of a push registration.
 */
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String desc);
}
