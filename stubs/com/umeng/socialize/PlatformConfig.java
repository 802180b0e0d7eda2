/*
 * Replacement for Umeng's share SDK (in no registry here): holds the WeChat settings.
 */
package com.umeng.socialize;

public class PlatformConfig {
    static String weixinId;
    static String weixinSecret;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setWXFileProvider(String authority) {
    }
}
