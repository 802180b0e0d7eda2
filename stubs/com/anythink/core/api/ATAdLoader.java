/*
 * Stand-in for AnyThink's ad SDK (not one of its classes): the load and ready state that each ad
 * of this stand-in shares. Callbacks come on the main thread after the call, as the SDK's do.
 */
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.Consumer;

public class ATAdLoader {
    public String placementId;
    private final String format;
    private boolean loading;
    private boolean ready;

    public ATAdLoader(String placementId, String format) {
        this.placementId = placementId;
        this.format = format;
    }

    /**
     * An empty placement id fails with an AdError; any other makes the ad ready.
     */
    public void load(Runnable loaded, Consumer<AdError> failed) {
        loading = true;
        post(() -> {
            loading = false;
            if (TextUtils.isEmpty(placementId)) {
                failed.accept(new AdError("4001", "placement id is empty"));
            } else {
                ready = true;
                loaded.run();
            }
        });
    }

    public ATAdStatusInfo status() {
        return new ATAdStatusInfo(loading, ready);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Uses the ready ad up and returns its info.
     */
    public ATAdInfo use() {
        ready = false;
        return info();
    }

    public ATAdInfo info() {
        return new ATAdInfo(placementId, format);
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
