/*
 * Replacement for Umeng's common SDK: answers an OAID request.
 */
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
