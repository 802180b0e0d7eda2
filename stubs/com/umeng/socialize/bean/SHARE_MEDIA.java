/*
 * Replacement for Umeng's share SDK: the platforms.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only this one; the real enum lists many platforms.
     */
    WEIXIN_CIRCLE
}
