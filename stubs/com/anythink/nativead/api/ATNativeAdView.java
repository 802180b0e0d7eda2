/*
 * Stand-in for AnyThink's ad SDK: the frame that holds a rendered native ad.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }
}
