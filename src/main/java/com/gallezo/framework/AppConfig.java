/*
 * Public static settings that any code can read or change at run time. The keys are passed as they
 * stand to SDK init calls: AnyThinkAppId and AnyThinkAppKey in ADManager.init, TrackingIOKey in
 * DataAttribution.init, and AliyunAppKey when AliyunDevice is built.
 */
package com.gallezo.framework;

/**
 * 应用配置：各 SDK 的开关与密钥
 */
public class AppConfig {
    //游戏层已调用 AppInit，之前的脚本回调都会被丢弃
    public static boolean GameInit = false;

    //归因
    public static boolean isOpenDataAttribution = true;
    //数据统计
    public static boolean isOpenDataAnalytics = true;
    //广告
    public static boolean isOpenAD = true;
    //谷歌商店包：USER_ID 取 GAID，否则取 OAID
    public static boolean isGooglePlay = false;

    public static String TalkingDataKey = "YOUR_TALKINGDATA_KEY";
    public static String UmengAppKey = "YOUR_UMENG_APP_KEY";
    public static String WX_APP_ID = "YOUR_WX_APP_ID";
    public static String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    public static String AliyunAppKey = "YOUR_ALIYUN_APP_KEY";
    public static String TrackingIOKey = "YOUR_TRACKINGIO_KEY";
    public static String AnyThinkAppId = "YOUR_ANYTHINK_APP_ID";
    public static String AnyThinkAppKey = "YOUR_ANYTHINK_APP_KEY";
}
