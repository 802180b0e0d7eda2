/*
 * Base for analytics back ends. The constructor subscribes the instance to eight bus events, and
 * run turns each incoming JSONObject into typed arguments for one abstract hook, which a subclass
 * maps onto its SDK. Emitters must use the key names that run reads, or the org.json getters throw
 * JSONException out of run. Because the subscription happens in the super constructor, it is in
 * place before any subclass constructor body runs.
 */
package com.gallezo.framework.DataAnalytics;

import com.gallezo.framework.AD.common.ADEventType;
import com.gallezo.framework.AD.common.ADType;
import com.gallezo.framework.Core.Event.EventFunction;
import com.gallezo.framework.Core.Event.EventManager;
import com.gallezo.framework.Core.Event.EventName;
import com.gallezo.framework.Core.Tools.ClassBase;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAnalyticsClass extends ClassBase implements EventFunction {

    protected BaseAnalyticsClass() {
        this.eventListener();
    }

    private void eventListener() {
        EventManager.on(EventName.EVENT_AD, this);
        EventManager.on(EventName.Event_Pay, this);
        EventManager.on(EventName.Event_Plot, this);
        EventManager.on(EventName.Event_Prop, this);
        EventManager.on(EventName.Event_Custom, this);
        EventManager.on(EventName.Event_Currency, this);
        EventManager.on(EventName.Event_Login, this);
        EventManager.on(EventName.GET_DEVICE_INFO, this);
    }

    /**
     * Receives the USER_ID value of a GET_DEVICE_INFO event.
     */
    protected abstract void getDeviceID(String userID) throws JSONException;

    protected abstract void onAdEvent(ADType type, ADEventType event, String name, JSONObject params) throws JSONException;

    protected abstract void onPayEvent(String state, String orderID, int amount, String currency, JSONObject params) throws JSONException;

    protected abstract void onLogin(String accountID, String device, String username);

    protected abstract void onLogout();

    protected abstract void onRegister(String accountID, String channelTag, String username);

    protected abstract void onPlotEvent(String plotName, int state, int isVictory, JSONObject params) throws JSONException;

    protected abstract void onPropEvent(String propName, int state, Double propAmount) throws JSONException;

    protected abstract void onCurrencyEvent(String currencyName, int state, Double currencyAmount) throws JSONException;

    protected abstract void onCustomEvent(String name, JSONObject params) throws JSONException;

    /**
     * Dispatches by event name. Each case reads fixed keys with getString, getInt, getDouble or
     * getJSONObject, and these throw JSONException when a key is absent or cannot be converted.
     */
    @Override
    public void run(EventName eventName, JSONObject param) throws JSONException {

        switch (eventName) {
            case EVENT_AD:
                // ad_type and event_type are cast from the raw stored values, so the emitter must
                // store ADType and ADEventType objects, not their names; a string there causes a
                // ClassCastException.
                onAdEvent((ADType) param.get("ad_type"), (ADEventType) param.get("event_type"), param.getString("fun_tag"), param.getJSONObject("params"));
                break;
            case Event_Pay:
                String eventType = param.getString("state");
                String orderID = param.getString("orderId");
                String currency = param.getString("currencyType");
                int amount = param.getInt("amount");
                onPayEvent(eventType, orderID, amount, currency, param.getJSONObject("params"));
                break;
            case Event_Login:
                // profileID, type and name become accountID, device and username, so the login
                // type arrives in the parameter named device.
                String account_id = param.getString("profileID");
                String channel = param.getString("type");
                String userName = param.getString("name");
                onLogin(account_id, channel, userName);
                break;
            case Event_Plot:
                onPlotEvent(param.getString("name"), param.getInt("state"), param.getInt("result"), param.getJSONObject("params"));
                break;
            case Event_Prop:
                // getDouble returns a primitive that is boxed to Double for the hook, so an
                // integer count of 5 arrives as 5.0.
                onPropEvent(param.getString("name"), param.getInt("state"), param.getDouble("count"));
                break;
            case Event_Currency:
                int state = param.getInt("state");
                Double count = param.getDouble("count");
                onCurrencyEvent(param.getString("name"), state, count);
                break;
            case Event_Custom:
                onCustomEvent(param.getString("eventName"), param.getJSONObject("params"));
                break;
            case GET_DEVICE_INFO:
                // The device-info event carries its identifier under USER_ID.
                getDeviceID(param.getString("USER_ID"));
            default:
                break;
        }
    }
}
