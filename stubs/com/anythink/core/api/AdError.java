/*
 * Stand-in for AnyThink's ad SDK: the error that a failed load or play reports.
 */
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getFullErrorInfo() {
        return "code:[ " + code + " ]desc:[ " + desc + " ]";
    }

    public String getPlatformCode() {
        return code;
    }

    public String getPlatformMSG() {
        return desc;
    }
}
