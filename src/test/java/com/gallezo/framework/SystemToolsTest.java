/*
 * Drives SystemTools and DeviceData against Robolectric shadows of the host's services and checks
 * each effect where Android records it. The covered effects are logs, toasts, dialogs, the
 * clipboard, the window flags, the vibrator, permission requests, package info and md5 strings.
 * The activity comes from Host.start, so the tools run against the started game activity.
 */
package com.gallezo.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import com.gallezo.framework.Core.AppActivity;
import com.gallezo.framework.Core.Tools.DeviceData;
import com.gallezo.framework.Core.Tools.SystemTools;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SystemToolsTest {

    @Test
    public void systemToolsActOnTheHost() {
        AppActivity activity = Host.start().get();
        Context app = RuntimeEnvironment.getApplication();

        SystemTools.debugLog("hi");
        // debugLog writes under the tag "Cocos log" with the prefix "Cocos debug log: ".
        assertEquals("Cocos debug log: hi", Host.logs("Cocos log").get(0));

        SystemTools.showToast("saved", true);
        // The toast is posted, so the looper is idled before reading it.
        Host.idle();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());

        // With the third argument false the negative button is GONE; with true it shows the cancel
        // text, and clicking it dismisses the dialog.
        SystemTools.showDialog("T", "M", false, "OK", "Cancel");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        SystemTools.showDialog("T", "M", true, "OK", "Cancel");
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.idle();
        assertFalse(dialog.isShowing());

        SystemTools.onSetClipboardData("code-7");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code-7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        SystemTools.onPhoneWakeLock();
        // The wake lock is a keep-screen-on flag on the activity's window.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // Vibrating for 300 ms also requests the VIBRATE permission from the activity.
        SystemTools.onPhoneVibrate(300);
        assertEquals(300, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertArrayEquals(new String[]{Manifest.permission.VIBRATE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // requestPermissions asks only for permissions not yet granted: CAMERA is requested, while
        // RECORD_AUDIO is granted, so the last request stays CAMERA.
        assertFalse(SystemTools.checkPermission(Manifest.permission.CAMERA));
        SystemTools.requestPermissions(Manifest.permission.CAMERA);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(activity).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(SystemTools.checkPermission(Manifest.permission.RECORD_AUDIO));
        SystemTools.requestPermissions(Manifest.permission.RECORD_AUDIO);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // isFirstStart answers true on its first call only, so the order of these two asserts
        // matters.
        assertTrue(SystemTools.isFirstStart());
        assertFalse(SystemTools.isFirstStart());
        assertEquals("com.gallezo.framework", SystemTools.getAppProcessName());
        assertEquals(1, SystemTools.versionCode());
        // SystemTools.md5 gives lower-case hex, while DeviceData.md5 below gives upper case for
        // the same input.
        assertEquals("5d41402abc4b2a76b9719d911017c592", SystemTools.md5("hello"));
    }

    @Test
    public void deviceDataReadsTheDevice() {
        Host.start();
        Context app = RuntimeEnvironment.getApplication();

        assertEquals(Locale.getDefault().getLanguage(), DeviceData.getDeviceDefaultLanguage());
        // The MAC comes back in six colon-separated hex pairs.
        assertTrue(DeviceData.getMAC().matches("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}"));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", DeviceData.getAndroidID());

        // The IMEI can only be read once READ_PHONE_STATE is granted; slot 1 is set and read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei(1, "860000000000001");
        assertEquals("860000000000001", DeviceData.getIMEI(1));

        assertEquals("5D41402ABC4B2A76B9719D911017C592", DeviceData.md5("hello"));
        // Empty and null input both give an empty string rather than a hash.
        assertEquals("", DeviceData.md5(""));
        assertEquals("", DeviceData.md5(null));
    }
}
