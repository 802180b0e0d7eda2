/*
 * Collects device identifiers into static fields and reports them to the game. init reads the
 * process name, version code, both IMEI slots, a MAC address and the Android ID, and stores
 * uppercase MD5 hex forms of the identifiers. It then starts an asynchronous USER_ID lookup,
 * through the advertising id when AppConfig.isGooglePlay is set and through UMConfigure.getOaid
 * otherwise. When that lookup finishes, gameCallBack packs the hashed values, the raw USER_ID,
 * APP_ID, version and channel into one JSONObject and emits it as GET_DEVICE_INFO and then as
 * Event_JS_CALL_BACK.
 */
package com.gallezo.framework.Core.Tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.gallezo.framework.AppConfig;
import com.gallezo.framework.Core.Common.ChannelManager;
import com.gallezo.framework.Core.Event.EventManager;
import com.gallezo.framework.Core.Event.EventName;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备数据项，登录时发送的数据
 */
public class DeviceData extends ClassBase {
    private static String TAG = "com.gallezo.framework.Core.Tools.DeviceData";
    public static String APP_ID = "";
    public static String Android_id = "";
    public static String IMEI0 = "";
    public static String IMEI1 = "";
    public static String MAC = "";

    public static String Android_id_md5 = "";
    public static String IMEI0_md5 = "";
    public static String IMEI1_md5 = "";
    public static String MAC_md5 = "";
    public static String USER_ID_md5="";
    public static String USER_ID = "";
    public static int APP_VERSION = 0;
    /**
     * 加载并保存设备信息
     */
    public static void init() {
        // getAppProcessName returns "" when this pid is not listed, and versionCode returns 0 when
        // the package lookup fails.
        APP_ID = SystemTools.getAppProcessName();
        APP_VERSION = SystemTools.versionCode();
        // An IMEI slot is "" when the reflective call throws, and it can be null if the invoked
        // method returns null.
        IMEI0 = getIMEI(0);
        IMEI1 = getIMEI(1);
        MAC = getMAC();
        Android_id = getAndroidID();

        // md5 turns null and the literal "" into "", so a missing IMEI or a null Android ID is
        // sent as an empty string and not as a hash.
        IMEI0_md5 = md5(IMEI0);
        IMEI1_md5 = md5(IMEI1);
        // MAC is never null here, because both MAC sources return "" in place of null. Colons are
        // dropped before hashing, so "1A:2B:3C:4D:5E:6F" is hashed as "1A2B3C4D5E6F".
        MAC_md5 = md5(MAC.replace(":", ""));
        Android_id_md5 = md5(Android_id);
        /**
         * 根据 AppConfig.isGooglePlay 选择获取 GAID 或 OAID
         */
        getDeviceID();

    }

    /**
     * Only one source is queried. USER_ID keeps its previous value until the chosen callback or
     * thread assigns it, so a reader right after init can still see "".
     */
    private static void getDeviceID(){
        if(AppConfig.isGooglePlay){
            getGAID();
        }else {
            getOAID();
        }
    }

    /**
     * 获取匿名设备标识符(OAID)
     */
    private static void getOAID() {
        // gameCallBack is called from inside this callback, so the device info is emitted only
        // once the OAID has been delivered.
        UMConfigure.getOaid(getContext(), (String id) -> {
            //此时的id就是要保存的OAID/AAID
            USER_ID = id;
            Log.i(TAG, "oaid: " + id);
            try {
                gameCallBack();
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    /**
     * 获取GAID，请勿放在主线程中
     */
    private static void getGAID() {
        // The advertising id lookup runs off the main thread. On failure the stack trace is
        // printed and the device info is still emitted, with USER_ID unchanged.
        new Thread() {
            @Override
            public void run() {
                try {
                    try {
                        USER_ID = AdvertisingIdClient.getAdvertisingIdInfo(getContext()).getId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    gameCallBack();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Both emits receive the same JSONObject. GET_DEVICE_INFO listeners run first and still see
     * CALL_BACK, while BaseApplication's JsCallBack strips that key during the second emit and
     * turns the rest into a call of fl.adapter.onSystemInfo. IMEI, MAC and Android ID go out only
     * as MD5 hex, and USER_ID goes out raw.
     */
    private static void gameCallBack() throws JSONException {
        // 定义JSONObject的变量
        JSONObject data = new JSONObject();
        data.put("CALL_BACK", "fl.adapter.onSystemInfo");
        data.put("USER_ID", USER_ID);
        data.put("APP_ID", APP_ID);
        data.put("APP_VERSION", APP_VERSION);
        data.put("IMEI0", IMEI0_md5);
        data.put("IMEI1", IMEI1_md5);
        data.put("MAC", MAC_md5);
        data.put("ANDROID_ID", Android_id_md5);
        data.put("CHANNEL", ChannelManager.getApkChannel());
        Log.i(TAG, "设备信息 init: " + data.toString());
        //向游戏发送设备信息
        EventManager.emit(EventName.GET_DEVICE_INFO, data);
        //向游戏发送设备信息
        EventManager.emit(EventName.Event_JS_CALL_BACK, data);
    }


    /**
     * 获取首选项语言
     */
    public static String getDeviceDefaultLanguage() {
        // Returns only the language part of the default locale, for example "en" for en_US.
        return Locale.getDefault().getLanguage();
    }

    /**
     * Mac 地址
     */
    public static String getMAC() {
        // The wlan0 interface is tried first and WifiManager is used as the fallback. The result
        // is "" when WifiInfo reports no address.
        String mac = getMacAddress();
        if (mac.equals(""))
            mac = getLocalMac();
        return mac;
    }

    /**
     * 安卓唯一ID
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        // Settings.Secure.getString can return null, and md5 later maps that to "".
        String ANDROID_ID = Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return ANDROID_ID;
    }

    /**
     * n selects the SIM slot, 0 or 1 in init. getImei is looked up by reflection, and any
     * exception, such as a missing method or a permission error, makes the result "".
     */
    public static String getIMEI(int n) {

        try {
            TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            //通过反射调用 getImei
            Method method = tm.getClass().getMethod("getImei", int.class);
            return (String) method.invoke(tm, n);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 通过 WifiManager 获取 Mac
     */
    @SuppressLint("HardwareIds")
    private static String getLocalMac() {
        String mac = "";
        WifiManager wifiManager = (WifiManager) getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        if (null != info) {

            mac = info.getMacAddress();
            // When WifiInfo gives the fixed value 02:00:00:00:00:00, the interface scan is tried
            // again and its result is kept only if it is non-empty; otherwise that fixed value is
            // returned.
            if (mac != null &&mac.equals("02:00:00:00:00:00")) {
                String mac0 = getMacAddress();
                if (!TextUtils.isEmpty(mac0))
                    mac = mac0;
            }
        }

        // WifiInfo.getMacAddress can return null, and that becomes "" so that MAC.replace in init
        // never sees null.
        return mac == null ? "" : mac;
    }

    /**
     * 遍历所有网络接口，返回 wlan0 的 MAC
     */
    private static String getMacAddress() {
        try {
            // Every interface with a hardware address is formatted and logged, but only the first
            // one named wlan0 is returned. With no wlan0, or after a SocketException, the result
            // is "".
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                byte[] mac = intf.getHardwareAddress();
                if (mac == null || mac.length == 0)
                    continue;
                StringBuilder buf = new StringBuilder();

                for (byte aMac : mac) {
                    // Each byte becomes two uppercase hex digits plus a colon, and negative bytes
                    // print unsigned, so bytes 0x1A and 0xFF give "1A:FF:". The trailing colon is
                    // removed next.
                    buf.append(String.format("%02X:", aMac));
                }
                if (buf.length() > 0)
                    buf.deleteCharAt(buf.length() - 1);
                String macAddr = buf.toString();
                Log.d("mac", "interfaceName=" + intf.getName() + ", mac=" + macAddr);
                if (TextUtils.equals(intf.getName(), "wlan0")) {
                    return macAddr;
                }
            }
            return "";
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String md5(String string) {
        if (string == "" || string == null)
            return "";
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
        } catch (NoSuchAlgorithmException e) {
            System.out.println(e);
            return "";
        }
        String code = "";
        for (byte b : hash) {
            // 0xFF & b maps a negative byte into 0 to 255, and single digits are zero-padded, so
            // 0x0A becomes "0a". The string is uppercased at the end, giving 32 uppercase hex
            // characters hashed from the platform-default-charset bytes.
            String tmp = Integer.toHexString(0xFF & b);
            if (tmp.length() == 1)
                tmp = "0" + tmp;
            code += tmp;
        }
        return code.toUpperCase();
    }


}
