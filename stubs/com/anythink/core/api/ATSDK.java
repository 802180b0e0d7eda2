/*
 * Stand-in for AnyThink's ad SDK (in no registry here; an ad service is not rebuilt): init only
 * logs what it was given.
 */
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {

    public static void init(Context context, String appId, String appKey) {
        Log.i("ATSDK", "init appId: " + appId + ", appKey: " + appKey);
    }
}
