/*
 * With attribution, analytics and ads switched off, starting the app must still init
 * SecurityDevice exactly once and must init none of Tracking, TCAgent, UMConfigure or ATSDK.
 */
package com.gallezo.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwitchesOffTest {

    /**
     * Runs before the test starts the app, so start-up sees the flags already off.
     */
    @BeforeClass
    public static void switchesOff() {
        AppConfig.isOpenDataAttribution = false;
        AppConfig.isOpenDataAnalytics = false;
        AppConfig.isOpenAD = false;
    }

    @Test
    public void appStartSkipsWhatIsSwitchedOff() {
        Host.start();
        assertEquals(1, Host.logs("SecurityDevice").size());
        assertTrue(Host.logs("Tracking").isEmpty());
        assertTrue(Host.logs("TCAgent").isEmpty());
        assertTrue(Host.logs("UMConfigure").isEmpty());
        assertTrue(Host.logs("ATSDK").isEmpty());
    }
}
