package com.gallezo.framework;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gallezo.framework.Core.AppActivity;
import com.gallezo.framework.Core.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Test helper: starts the game's activity on the Robolectric host and reads what was logged.
 */
public class Host {

    /**
     * Robolectric makes a new Application for each test while static fields stay, so the Cocos
     * activity of an earlier test is cleared first.
     */
    public static ActivityController<AppActivity> start() {
        BaseApplication.cocos2dxActivity = null;
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        return controller;
    }

    /**
     * Runs the tasks already posted to the main looper, so work the code under test posts is done
     * before asserts.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the messages only, in the order they were logged, with level and throwable dropped.
     */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The scripts that the engine was asked to evaluate. */
    public static String scripts() {
        return String.join("\n", logs("Cocos2dxJavascriptJavaBridge"));
    }
}
