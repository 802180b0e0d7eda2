/*
 * Ad formats whose text matches the constant name and is written as ad_type in every EVENT_AD
 * message.
 */
package com.gallezo.framework.AD.common;

public enum ADType {
    BANNER("BANNER"),
    REWARD("REWARD"),
    NATIVE("NATIVE"),
    SPLASH("SPLASH"),
    INTERSTITIAL("INTERSTITIAL");
    private final String text;

    ADType(final String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
