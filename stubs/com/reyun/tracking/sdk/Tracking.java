/*
 * Stand-in for TrackingIO's attribution SDK (in no registry here): init logs what it was given.
 */
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

public class Tracking {

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        Log.i("Tracking", "init appKey: " + appKey + ", channelId: " + channelId);
    }
}
