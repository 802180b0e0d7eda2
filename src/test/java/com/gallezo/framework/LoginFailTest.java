/*
 * Checks that when the WeChat app id is blank, a Umeng login reports onLoginFail to the script
 * with the message "WeChat is not configured".
 */
package com.gallezo.framework;

import static org.junit.Assert.assertTrue;

import com.gallezo.framework.Core.BaseApplication;
import com.gallezo.framework.DataAnalytics.Umeng;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginFailTest {

    @BeforeClass
    public static void weChatNotConfigured() {
        // Set before any test so the app already sees the blank id when it starts.
        AppConfig.WX_APP_ID = "";
    }

    @Test
    public void failedLoginTellsTheScript() {
        Host.start();
        BaseApplication.AppInit("{}");
        Umeng.ins().login();
        Host.idle();
        assertTrue(Host.scripts().contains("fl.adapter.onLoginFail({\"message\":\"WeChat is not configured\"})"));
    }
}
