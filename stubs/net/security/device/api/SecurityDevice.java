/*
 * Stand-in for Aliyun's device risk SDK (in no registry here): init logs what it was given and
 * answers with success.
 */
package net.security.device.api;

import android.content.Context;
import android.util.Log;

public class SecurityDevice {
    private static final int SC_SUCCESS = 10000;
    private static SecurityDevice instance;

    public static SecurityDevice getInstance() {
        if (instance == null) {
            instance = new SecurityDevice();
        }
        return instance;
    }

    public void init(Context context, String appKey, SecurityInitListener listener) {
        Log.i("SecurityDevice", "init appKey: " + appKey);
        // Always reports success; the real init can fail.
        listener.onInitFinish(SC_SUCCESS);
    }
}
