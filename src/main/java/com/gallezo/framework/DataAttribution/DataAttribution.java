/*
 * Lazily creates one shared instance; init starts attribution tracking with TrackingIOKey, the
 * channel id from ChannelManager.getActivateChannel and the inherited getContext.
 */
package com.gallezo.framework.DataAttribution;

import com.gallezo.framework.AppConfig;
import com.gallezo.framework.Core.Common.ChannelManager;
import com.gallezo.framework.Core.Tools.ClassBase;
import com.reyun.tracking.sdk.Tracking;

/**
 * 归因（TrackingIO），使用激活渠道号
 */
public class DataAttribution extends ClassBase {
    private static DataAttribution _ins;

    public static DataAttribution ins() {
        if (_ins == null) {
            _ins = new DataAttribution();
        }
        return _ins;
    }

    public void init() {
        Tracking.initWithKeyAndChannelId(getContext(), AppConfig.TrackingIOKey, ChannelManager.getActivateChannel());
    }
}
