/*
 * Building an instance starts the device risk SDK with AliyunAppKey and the inherited context; the
 * SDK's result code is only logged, not kept.
 */
package com.gallezo.framework.Safety;

import android.util.Log;

import com.gallezo.framework.AppConfig;
import com.gallezo.framework.Core.Tools.ClassBase;

import net.security.device.api.SecurityDevice;

/**
 * 阿里云设备风险识别
 */
public class AliyunDevice extends ClassBase {
    private static String TAG = "AliyunDevice";

    public AliyunDevice() {
        SecurityDevice.getInstance().init(getContext(), AppConfig.AliyunAppKey,
                (int code) -> Log.i(TAG, "初始化结果 code: " + code));
    }
}
