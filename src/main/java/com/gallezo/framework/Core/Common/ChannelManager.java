package com.gallezo.framework.Core.Common;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.gallezo.framework.Core.Tools.ClassBase;

/**
 * 渠道管理
 */
public class ChannelManager extends ClassBase {

    /**
     * Fallback channel values, used when the manifest meta-data lacks the key.
     */
    private static String defaultApkChannel = "1";      //安装包渠道号
    private static String defaultActivateChannel = "1"; //激活渠道号
    private static String defaultUpdateChannel = "1";   //更新渠道号

    /**
     * 获取对应的渠道，未配置时返回默认值
     */
    private static String getChannel(String name, String def) {
        // Reads a string from the application meta-data. No meta-data, a null value, or a value equal
        // to the key name itself, falls back to def. If the package lookup fails, def is also returned.
        String msg = def;
        try {
            ApplicationInfo appInfo = getContext().getPackageManager()
                    .getApplicationInfo(getContext().getPackageName(),
                            PackageManager.GET_META_DATA);
            msg = appInfo.metaData == null ? null : appInfo.metaData.getString(name);
            if (msg == null || msg.equals(name)) {
                msg = def;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return msg;
    }

    public static String getApkChannel() {
        return getChannel("APK_CHANNEL", defaultApkChannel);
    }

    public static String getActivateChannel() {
        return getChannel("ACTIVATE_CHANNEL", defaultActivateChannel);
    }

    public static String getApkUpdateChannel() {
        return getChannel("APK_UPDATE_CHANNEL", defaultUpdateChannel);
    }
}
