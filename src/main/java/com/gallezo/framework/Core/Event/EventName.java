package com.gallezo.framework.Core.Event;

/**
 * 事件常量
 */
public enum EventName {

    /*-------------------------活动周期事件----------------------------*/
    //Activity on onCreate method
    ACTIVITY_ON_CREATE,
    //Activity on onResume method
    ACTIVITY_ON_RESUME,
    //Activity on onPause method
    ACTIVITY_ON_PAUSE,
    //Activity on onDestroy method
    ACTIVITY_ON_DESTROY,
    //Activity on onRestart method
    ACTIVITY_ON_RESTART,
    //Activity on onStop method
    ACTIVITY_ON_STOP,
    //Activity on onBackPressed method
    ACTIVITY_CLICK_BACK_BTN,
    //Activity on onStart method
    ACTIVITY_ON_START,
    //注册权限申请回调
    REQUEST_PERMISSIONS_RESULT,
    //注册权限申请的OnNewIntent
    NEW_INTENT,

    /* -------------------------上层向基层传递特定的事件----------------------------*/
    //获取设备号,向游戏发送设备信息
    GET_DEVICE_INFO,
    /**
     * Emitted by BaseApplication.AppInit after GameInit is set and device data has been loaded.
     */
    GAME_LAYER_INIT,

    /*-------------------------广告----------------------------*/

    //-广告 激励视频广告
    //加载广告位
    AD_REWARD_VIDEO_LOAD,
    //成功加载广告位
    AD_REWARD_VIDEO_LOADED,
    //加载广告失败
    AD_REWARD_VIDEO_LOAD_FAIL,
    //准备播放广告
    AD_REWARD_VIDEO_PLAY_START,
    //播放广告完成
    AD_REWARD_VIDEO_PLAY_END,
    //广告播放失败
    AD_REWARD_VIDEO_PLAY_FAIL,
    //激励视频广告点击
    AD_REWARD_VIDEO_CLICK,
    //激励视频广告被关闭
    AD_REWARD_VIDEO_CLOSE,
    //视频播放完毕，发放奖励
    AD_REWARD_VIDEO_ON_REWARD,

    //-广告 插屏广告
    //加载广告位
    AD_INTERSTITIAL_LOAD,
    //成功加载广告位
    AD_INTERSTITIAL_LOADED,
    //加载广告失败
    AD_INTERSTITIAL_LOAD_FAIL,
    //准备播放广告
    AD_INTERSTITIAL_PLAY_START,
    //播放广告完成
    AD_INTERSTITIAL_PLAY_END,
    //广告播放失败
    AD_INTERSTITIAL_PLAY_FAIL,
    //广告点击
    AD_INTERSTITIAL_CLICK,
    //广告被关闭
    AD_INTERSTITIAL_CLOSE,

    //-广告 横幅广告
    //加载广告位成功。创建广告后调用load方法加载异步加载广告素材，加载成功后，会通过该回调通知游戏客户端。
    AD_BANNER_LOADED,
    //加载广告位失败
    AD_BANNER_LOAD_FAILED,
    //展示广告位成功
    AD_BANNER_SHOW_END,
    //展示广告位失败
    AD_BANNER_SHOW_FAIL,
    //自动刷新广告位成功
    AD_BANNER_AUTO_REFRESHED,
    //自动刷新广告位失败
    AD_BANNER_AUTO_REFRESH_FAIL,
    //广告位被点击
    AD_BANNER_CLICK,
    //广告位关闭
    AD_BANNER_CLOSE,

    //-广告 原生信息流广告
    //加载广告位成功。
    AD_INFO_FLOW_LOADED,
    //加载失败
    AD_INFO_FLOW_LOAD_FAILED,
    //展示广告位成功
    AD_INFO_FLOW_SHOW_END,
    //展示广告失败
    AD_INFO_FLOW_SHOW_FAIL,
    //视频开始播放
    AD_INFO_FLOW_PLAY_VIDEO_START,
    //视频播放结束
    AD_INFO_FLOW_PLAY_VIDEO_END,
    //视频进度变更
    AD_INFO_FLOW_VIDEO_PROGRESS,
    //广告位被点击
    AD_INFO_FLOW_CLICK,
    //广告位关闭
    AD_INFO_FLOW_CLOSE,

    //-广告 开屏广告
    //开屏广告素材加载成功。
    AD_SPLASH_LOADED,
    //开屏广告素材加载失败，例如广告请求成功，但加载广告物料失败等情况，会触发此回调
    AD_SPLASH_LOAD_FAILED,
    //开屏广告成功展示
    AD_SPLASH_SHOW,
    //开屏广告展示失败，例如广告物料出现异常，导致加载失败等情况，就会触发此回调。
    AD_SPLASH_SHOW_FAILED,
    //用户点击跳过时，触发此回调
    AD_SPLASH_CLOSE,
    //开屏广告点击
    AD_SPLASH_CLICK,
    //当广告加载成功或加载失败导致用户未看到开屏广告时会触发此回调。
    AD_SPLASH_DISMISS,


    /* -------------------------统计分析事件----------------------------*/
    //事件统计
    EVENT_AD,
    /**
     * Custom analytics event.
     */
    Event_Custom,
    /**
     * Plot analytics event.
     */
    Event_Plot,
    /**
     * Prop analytics event.
     */
    Event_Prop,
    /**
     * Currency analytics event.
     */
    Event_Currency,
    /**
     * Pay analytics event.
     */
    Event_Pay,
    //js回调函数
    Event_JS_CALL_BACK,
    //login
    Event_Login
}
