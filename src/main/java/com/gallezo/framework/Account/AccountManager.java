/*
 * Reports login outcomes only through EventManager. Success raises a script callback with the
 * user's fields and a separate Event_Login; failure raises only the script callback with the
 * message. Both methods are static, so the instance from ins() holds nothing they use.
 */
package com.gallezo.framework.Account;

import com.gallezo.framework.Core.Event.EventManager;
import com.gallezo.framework.Core.Event.EventName;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号管理：把登录结果告诉游戏，并让统计记录登录
 */
public class AccountManager {
    private static AccountManager _ins;

    public static AccountManager ins() {
        if (_ins == null) {
            _ins = new AccountManager();
        }
        return _ins;
    }

    /**
     * The user's fields go to the script as fl.adapter.onLoginSuccess({...}); Event_Login carries
     * the keys that BaseAnalyticsClass reads.
     */
    public static void onLoginSuccess(Map<String, String> user) {
        try {
            JSONObject data = new JSONObject(user);
            // CALL_BACK is put into the same object as the user fields, so a user key of that name
            // is replaced.
            data.put("CALL_BACK", "fl.adapter.onLoginSuccess");
            EventManager.emit(EventName.Event_JS_CALL_BACK, data);

            JSONObject login = new JSONObject();
            // A missing uid or name gives null, and putting null leaves that key out of the login
            // object.
            login.put("profileID", user.get("uid"));
            login.put("type", "WX");
            login.put("name", user.get("name"));
            EventManager.emit(EventName.Event_Login, login);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onLoginFail(String message) {
        try {
            JSONObject data = new JSONObject();
            data.put("CALL_BACK", "fl.adapter.onLoginFail");
            data.put("message", message);
            EventManager.emit(EventName.Event_JS_CALL_BACK, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
