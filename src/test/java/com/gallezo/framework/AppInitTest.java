/*
 * Verifies the start-up handshake with the game script. Host.start boots the activity, Host.idle
 * drains the main looper, and Host.scripts reads what the JavaScript bridge logged. The main test
 * checks that a script callback gets no answer before AppInit. After AppInit it expects the
 * device-info payload, Device_ID analytics events and one GAME_LAYER_INIT, and then expects
 * callbacks to reach the script. The other two tests cover a device with no MAC address, and the
 * Google Play path, where the user id comes from a fake advertising-id service bound through
 * Robolectric.
 */
package com.gallezo.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Parcel;

import com.gallezo.framework.Core.BaseApplication;
import com.gallezo.framework.Core.Event.EventManager;
import com.gallezo.framework.Core.Event.EventName;
import com.gallezo.framework.Core.Tools.AdvertisingIdClient;
import com.gallezo.framework.Core.Tools.DeviceData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class AppInitTest {

    /**
     * Emits a callback event that names the script function "fl.test" and carries one extra key,
     * then idles so any script it triggers is logged before the caller asserts.
     */
    private static void callBack() throws Exception {
        EventManager.emit(EventName.Event_JS_CALL_BACK, new JSONObject("{\"CALL_BACK\":\"fl.test\",\"A\":1}"));
        Host.idle();
    }

    @Test
    public void appInitSendsDeviceInfoAndOpensScriptCallbacks() throws Exception {
        // AppConfig fields are static and shared with the other tests in the run, so each test
        // sets the flags it depends on.
        AppConfig.GameInit = false;
        AppConfig.isGooglePlay = false;
        Host.start();
        List<EventName> layerInit = new ArrayList<>();
        EventManager.on(EventName.GAME_LAYER_INIT, (name, data) -> layerInit.add(name));
        callBack();
        assertEquals("", Host.scripts());

        BaseApplication.AppInit("{}");
        Host.idle();

        // The oaid is not fixed by the test, so it is read back from DeviceData's first log line;
        // a line "oaid: X" yields "X".
        String oaid = Host.logs("com.gallezo.framework.Core.Tools.DeviceData").get(0).substring("oaid: ".length());
        JSONObject info = new JSONObject();
        // Android's org.json keeps insertion order, so these keys must be put in the order the app
        // writes them, or the contains check below fails. The MAC is expected as DeviceData.md5 of
        // the address with its colons removed.
        info.put("USER_ID", oaid).put("APP_ID", "com.gallezo.framework").put("APP_VERSION", 1)
                .put("IMEI0", "").put("IMEI1", "").put("MAC", DeviceData.md5(DeviceData.getMAC().replace(":", "")))
                .put("ANDROID_ID", "").put("CHANNEL", "gallezo_official");
        assertTrue(Host.scripts().contains("fl.adapter.onSystemInfo(" + info + ")"));
        assertTrue(Host.logs("TCAgent").contains("onEvent: Device_ID  {id=" + oaid + "}"));
        assertTrue(Host.logs("MobclickAgent").contains("onEventObject: Device_ID {device_id=" + oaid + "}"));
        assertEquals(List.of(EventName.GAME_LAYER_INIT), layerInit);

        // After init, the same event turns into a call of the named function with CALL_BACK
        // removed: {"CALL_BACK":"fl.test","A":1} becomes fl.test({"A":1}).
        callBack();
        assertTrue(Host.scripts().contains("fl.test({\"A\":1})"));
        // With the Cocos activity cleared, the bridge's log count must not grow, so no script is
        // evaluated without an activity.
        BaseApplication.cocos2dxActivity = null;
        int before = Host.logs("Cocos2dxJavascriptJavaBridge").size();
        callBack();
        assertEquals(before, Host.logs("Cocos2dxJavascriptJavaBridge").size());
    }

    @Test
    public void deviceInfoIsSentWithoutAMacAddress() {
        AppConfig.isGooglePlay = false;
        Host.start();
        // Installs a Wi-Fi connection whose MAC is null; the test only expects the system-info
        // call to still be made.
        WifiInfo noMac = ShadowWifiInfo.newInstance();
        shadowOf(noMac).setMacAddress(null);
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(noMac);

        BaseApplication.AppInit("{}");
        Host.idle();
        assertTrue(Host.scripts().contains("fl.adapter.onSystemInfo("));
    }

    @Test
    public void googlePlayBuildTakesTheAdvertisingId() throws Exception {
        AppConfig.isGooglePlay = true;
        Host.start();
        // Fake advertising-id service: it checks the interface token and answers "gaid-42" only
        // for transaction code 1, so USER_ID matches only if the client calls that transaction.
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                reply.writeNoException();
                reply.writeString(code == 1 ? "gaid-42" : "wrong transaction");
                return true;
            }
        };
        // The intent the client binds with; Robolectric maps it to the fake binder above.
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName("com.google.android.gms", "AdvertisingIdService"), service);

        BaseApplication.AppInit("{}");
        // Polls up to 500 times, 10 ms apart (about 5 s), idling the looper each round so work
        // posted back to the main thread can run.
        for (int i = 0; i < 500 && !Host.scripts().contains("\"USER_ID\":\"gaid-42\""); i++) {
            Thread.sleep(10);
            Host.idle();
        }
        // Reset before asserting, so a failed assertion does not leave the Google Play flag on for
        // later tests.
        AppConfig.isGooglePlay = false;
        assertTrue(Host.scripts().contains("\"USER_ID\":\"gaid-42\""));
        // The service connection is expected to be released once the id has been read.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size() > 0);
        // A direct call from the test thread is expected to throw IllegalStateException.
        assertThrows(IllegalStateException.class, () -> AdvertisingIdClient.getAdvertisingIdInfo(RuntimeEnvironment.getApplication()));
    }
}
