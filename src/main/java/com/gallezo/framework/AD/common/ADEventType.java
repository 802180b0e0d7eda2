/*
 * Event kinds reported to script. Each text equals its constant name and serves both as the
 * event_type value and as the key looked up in the registered callback JSON.
 */
package com.gallezo.framework.AD.common;

public enum ADEventType {
    Show("Show"),
    Close("Close"),
    Loaded("Loaded"),
    Clicked("Clicked"),
    ShowFailed("ShowFailed"),
    LoadFailed("LoadFailed"),
    PlayVideoEnd("PlayVideoEnd"),
    PlayVideoStart("PlayVideoStart"),
    PlayVideoFailed("PlayVideoFailed"),
    Reward("Reward");
    private final String text;

    ADEventType(final String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
