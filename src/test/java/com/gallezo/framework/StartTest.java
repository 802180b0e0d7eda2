/*
 * Starts the real activity and checks the start-up wiring. The Application must be a
 * BaseApplication, and the activity must be stored in both static activity fields. Each SDK must
 * log its init with the configured keys, with Tracking getting the activate channel and the others
 * the official channel. Channel lookups must follow the manifest metadata.
 */
package com.gallezo.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.gallezo.framework.Core.AppActivity;
import com.gallezo.framework.Core.BaseApplication;
import com.gallezo.framework.Core.Common.ChannelManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void androidStartsTheAppAndTheGameActivity() {
        AppActivity activity = Host.start().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        assertSame(activity, BaseApplication.cocos2dxActivity);
        assertSame(activity, BaseApplication.activity);
        // Each SDK's init must be the first line logged under its tag, which pins the arguments
        // passed at start-up.
        assertEquals("init appKey: " + AppConfig.AliyunAppKey, Host.logs("SecurityDevice").get(0));
        assertEquals("init appKey: " + AppConfig.TrackingIOKey + ", channelId: gallezo_activate", Host.logs("Tracking").get(0));
        assertEquals("init appId: " + AppConfig.TalkingDataKey + ", channel: gallezo_official", Host.logs("TCAgent").get(0));
        assertTrue(Host.logs("UMConfigure").contains("init appkey: " + AppConfig.UmengAppKey + ", channel: gallezo_official, deviceType: 1"));
        assertEquals("init appId: " + AppConfig.AnyThinkAppId + ", appKey: " + AppConfig.AnyThinkAppKey, Host.logs("ATSDK").get(0));

        assertEquals("gallezo_official", ChannelManager.getApkChannel());
        assertEquals("gallezo_activate", ChannelManager.getActivateChannel());
        // The manifest leaves APK_UPDATE_CHANNEL equal to its key.
        assertEquals("1", ChannelManager.getApkUpdateChannel());
        // Removes the package's metadata; getApkChannel then gives "1" instead of
        // "gallezo_official", which shows the channel is read from the metadata on each call.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = null;
        assertEquals("1", ChannelManager.getApkChannel());
    }
}
