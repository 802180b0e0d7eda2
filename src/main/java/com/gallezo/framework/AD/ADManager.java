/*
 * Lazily creates one shared instance; init starts the ad SDK with the app id and key from
 * AppConfig and the inherited getContext.
 */
package com.gallezo.framework.AD;

import com.anythink.core.api.ATSDK;
import com.gallezo.framework.AppConfig;
import com.gallezo.framework.Core.Tools.ClassBase;

/**
 * 广告管理：初始化 AnyThink SDK
 */
public class ADManager extends ClassBase {
    private static ADManager _ins;

    public static ADManager ins() {
        if (_ins == null) {
            _ins = new ADManager();
        }
        return _ins;
    }

    public void init() {
        ATSDK.init(getContext(), AppConfig.AnyThinkAppId, AppConfig.AnyThinkAppKey);
    }
}
