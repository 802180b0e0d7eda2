/*
 * Stand-in for Aliyun's device risk SDK: the result of its init.
 */
package net.security.device.api;

public interface SecurityInitListener {
    void onInitFinish(int code);
}
