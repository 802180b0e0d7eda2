/*
 * Static helpers for toasts, dialogs, the clipboard, keeping the screen on, vibration, runtime
 * permissions, the process name, the version code, MD5 hashing and a first-launch flag. UI work is
 * posted to the main looper or to the current activity's UI thread, and that activity comes from
 * ClassBase, which prefers cocos2dxActivity. The permission helpers do nothing below API 23, and
 * checkPermission reports false there. isFirstStart keeps its flag in a private SharedPreferences
 * file, so its answer survives restarts.
 */
package com.gallezo.framework.Core.Tools;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 提供简单有用的系统级功能，如Clipboard、Dialog。
 */
public class SystemTools extends ClassBase {


    /**
     * 输出调试日志
     *
     * @param message 日志内容
     */
    public static void debugLog(String message) {
        Log.d("Cocos log", "Cocos debug log: " + message);
    }

    /**
     * Show toast to screen - 在屏幕显示一条 Toast，要在UI线程中处理
     *
     * @param message 要显示的消息字符串
     */
    public static void showToast(final String message, final boolean longDuration) {
        // 创建运行到主线程的 Handler
        Handler mainHandler = new Handler(Looper.getMainLooper());

        // Posting to the main looper lets callers on any thread show a toast, and it uses the
        // application context, so no activity is needed.
        Runnable show = () -> Toast.makeText(getContext(), message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        mainHandler.post(show);
    }


    /**
     * 在屏幕上显示一个提示对话框，数据来自JavaScript调用数据。
     *
     * @param title            对话框的标题字串
     * @param message        提示文字字串
     * @param hasCancelButton 是否有取消按钮
     * @param okButtonTitle    确定按钮的文字字串
     * @param cancelButtonTitle 取消按钮的文字字串
     */
    public static void showDialog(final String title, final String message, final boolean hasCancelButton, final String okButtonTitle, final String cancelButtonTitle) {
        // Both buttons only dismiss the dialog, and no result is reported back. The cancel button
        // is added only when hasCancelButton is true.
        Runnable runnable = () -> {
            // The builder takes an Activity from getActivity, which returns cocos2dxActivity when
            // it is set and otherwise the last created activity, so an activity has to exist
            // before this is called.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setTitle(title).setMessage(message).setPositiveButton(okButtonTitle, (dialog, button) -> dialog.dismiss());
            if (hasCancelButton) {
                builder.setNegativeButton(cancelButtonTitle, (dialog, button) -> dialog.dismiss());
            }
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        };
        // Building and showing happen inside the runnable, so they run on the activity's UI thread
        // whichever thread calls showDialog.
        getActivity().runOnUiThread(runnable);
    }

    /**
     * 拷贝数据到剪切板-仅安卓有
     *
     * @param data 待拷贝的数据
     */
    public static void onSetClipboardData(String data) {
        // The copied text is also written to the debug log.
        Log.d("ContentValues", "复制'" + data + "'到剪切板");
        //获取剪贴板管理器：
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        //创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", data);
        //将ClipData内容放到系统剪贴板
        clipboard.setPrimaryClip(mClipData);
    }

    /**
     * 使屏幕保持唤醒状态
     */
    public static void onPhoneWakeLock() {
        // FLAG_KEEP_SCREEN_ON holds only while this activity's window is shown, and nothing here
        // clears it.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 控制设备振动
     *
     * @param millie Controls vibration duration in milliseconds
     */
    @SuppressLint("MissingPermission")
    public static void onPhoneVibrate(int millie) {
        // Below API 23, checkPermission is false and requestPermissions returns at once, so the
        // code goes straight to vibrate. On newer versions the request is only started, and
        // vibrate runs without waiting for its result.
        if (checkPermission(Manifest.permission.VIBRATE) == false) {
            requestPermissions(Manifest.permission.VIBRATE);
        }
        // Get instance of Vibrator from current Context
        Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(millie);
    }

    /**
     * 向用户申请权限
     *
     * @param permission 权限名
     */
    public static void requestPermissions(String permission) {
        // Runtime permissions exist only from API 23, so older versions return here, and
        // permissions that are already granted are not requested again.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (checkPermission(permission)) {
            return;
        }

        String permissions[] = {permission};

        // The user's answer arrives later, in the activity's onRequestPermissionsResult with
        // request code 123; this method returns before that happens.
        getActivity().requestPermissions(permissions, 123);
    }

    /**
     * 向用户申请权限
     *
     * @param permissions 权限名字列表
     */

    public static void requestPermissions(String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        // Unlike the single-name version, this one does not filter out granted permissions before
        // the request.
        getActivity().requestPermissions(permissions, 123);
    }

    /**
     * 检查是否拥有权限
     *
     * @param permission 权限名
     */
    public static boolean checkPermission(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }

        // The check runs against the current activity, so one has to exist; the result is true
        // only for PERMISSION_GRANTED.
        return (getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
    }

    public static String getAppProcessName() {
        int pid = android.os.Process.myPid();

        ActivityManager mActivityManager = (ActivityManager) getContext().getSystemService(
                Context.ACTIVITY_SERVICE);
        // The name comes from the running process whose pid matches this one; if none matches, ""
        // is returned.
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    public static int versionCode() {
        PackageManager manager = getContext().getPackageManager();
        int code = 0;
        try {
            PackageInfo info = manager.getPackageInfo(getContext().getPackageName(), 0);
            // code stays 0 when the package lookup fails.
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }



    public static String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Hashes the UTF-8 bytes of s, which must be non-null, and builds lowercase hex with
            // zero padding. For example, byte 0x0A gives num 10, which is below 16, so "0" and
            // then "a" are appended. Unlike DeviceData.md5, the result is not uppercased.
            digest.update(s.getBytes("UTF-8"));
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder(messageDigest.length * 2);
            for (byte aMessageDigest : messageDigest) {
                int num = aMessageDigest & 0xFF;
                if (num < 16) {
                    hexString.append("0");
                }
                hexString.append(Integer.toHexString(num));
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
    }

    /**
     * 第一次进入游戏
     */
    public static boolean isFirstStart() {
        SharedPreferences preferences = getContext().getSharedPreferences("NB_FIRST_START",
                Context.MODE_PRIVATE);
        // The default of true makes a missing key count as a first start. The key is then set to
        // false, so the first call after install or a data clear returns true and every later call
        // returns false. apply writes to disk in the background, but the in-memory value changes
        // at once.
        if (preferences.getBoolean("FIRST_START", true)) {
            preferences.edit().putBoolean("FIRST_START", false).apply();
            return true;
        } else {
            return false;
        }
    }
}
