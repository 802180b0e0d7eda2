/*
 * Reports bus events to TalkingData through TCAgent. The constructor starts the SDK with the app
 * key and the APK channel. Device ids, ads, props and currency become custom events that all pass
 * through onCustomEvent, while payments use the order calls and plots build their own event name.
 * Login, logout and register report nothing here.
 */
package com.gallezo.framework.DataAnalytics;

import com.gallezo.framework.AD.common.ADEventType;
import com.gallezo.framework.AD.common.ADType;
import com.gallezo.framework.AppConfig;
import com.gallezo.framework.Core.Common.ChannelManager;
import com.gallezo.framework.Pay.OrderState;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class TalkingData extends BaseAnalyticsClass {
    private static TalkingData _ins;

    /**
     * Lazy singleton without locking; constructing it both starts the SDK and subscribes the
     * instance to the bus.
     */
    public static TalkingData ins() {
        if (_ins == null) {
            _ins = new TalkingData();
        }
        return _ins;
    }

    TalkingData() {
        // SDK logging is switched on. init then ties reports to AppConfig.TalkingDataKey and the
        // APK channel from ChannelManager, and uncaught exceptions are reported as well.
        TCAgent.LOG_ON = true;
        String channel = ChannelManager.getApkChannel();
        TCAgent.init(getContext(), AppConfig.TalkingDataKey, channel);
        TCAgent.setReportUncaughtExceptions(true);
    }

    @Override
    public void getDeviceID(String deviceID) throws JSONException {
        // Sent as the custom event Device_ID with the value under the key id; Umeng uses device_id
        // instead.
        JSONObject params = new JSONObject();
        params.put("id", deviceID);
        onCustomEvent("Device_ID", params);
    }
    /**
     * 自定义事件
     */
    @Override
    public void onCustomEvent(String name, JSONObject params) throws JSONException {
        // Copies every top-level key into a string map. getString turns numbers into text, so a
        // count of 3.0 becomes "3.0", and a nested object becomes its JSON text. The label
        // argument is always an empty string.
        Map<String, Object> eventValue = new HashMap<>();
        Iterator iterator = params.keys();
        while (iterator.hasNext()) {
            String key = iterator.next().toString();
            eventValue.put(key, params.getString(key));
        }
        TCAgent.onEvent(getContext(), name, "", eventValue);
    }

    @Override
    public void onAdEvent(ADType type, ADEventType event, String name, JSONObject params) throws JSONException {
        // Event name concatenates the type, event and tag texts, e.g. type BANNER, event Show, tag
        // home gives "BANNER_Show_home".
        String eventName = type + "_" + event + "_" + name;
        onCustomEvent(eventName, params);
    }

    @Override
    public void onPayEvent(String state, String orderID, int amount, String currency, JSONObject params) throws JSONException {
        // Only the three OrderState names are matched; any other state string reports nothing.
        if (state.equals(OrderState.PLACE_ORDER.toString())) {//下单监听
            TCAgent.onPlaceOrder(orderID, amount, currency);
        } else if (state.equals(OrderState.CANCEL_ORDER.toString())) {//取消订单监听
            TCAgent.onCancelOrder(orderID, amount, currency);
        } else if (state.equals(OrderState.ORDER_PAY_SUCCESS.toString())) {//支付成功监听
            String payType = params.getString("paymentType");
            // A success with an empty payment type is dropped; a params object lacking paymentType
            // makes getString throw JSONException instead.
            if (payType.equals("")) return;//如果没有支付id，过滤返回
            TCAgent.onOrderPaySucc(orderID, amount, currency, payType);
        }
    }
    /**
     * 关卡事件
     */
    @Override
    protected void onPlotEvent(String plotName, int state, int isVictory, JSONObject params) throws JSONException {
        // Attributes hold name, state, result and the raw params object, then each params key as
        // text, so a params key called name, state or result overwrites the earlier value.
        Map<String, Object> eventValue = new HashMap<>();
        Iterator iterator = params.keys();
        eventValue.put("name", plotName);
        eventValue.put("state", state);
        eventValue.put("result", isVictory);
        eventValue.put("params", params);
        while (iterator.hasNext()) {
            String key = iterator.next().toString();
            eventValue.put(key, params.getString(key));
        }
        // Any non-zero state counts as finished and any non-zero result as a win; plot L1 with
        // state 0 and result 1 gives the event Plot_L1_开始_胜利.
        String eventState = state == 0 ? "开始" : "完成";
        String eventIsVictory = isVictory == 0 ? "失败" : "胜利";
        TCAgent.onEvent(getContext(),"Plot_" + plotName + "_" + eventState + "_" + eventIsVictory, "", eventValue);
    }
    /**消耗品事件**/
    @Override
    public void onPropEvent(String propName, int state, Double propAmount) throws JSONException {
        // State 0 means use and any other value means get. For example, state 0, name gem and
        // amount 2.0 send use_Prop with name gem, count "2.0" and state use.
        String s = "get";
        if (state == 0) s = "use";
        JSONObject params = new JSONObject();
        params.put("name", propName);
        params.put("count", propAmount);
        params.put("state", s);
        onCustomEvent(s+"_Prop", params);
    }

    @Override
    public void onCurrencyEvent(String currencyName, int state, Double currencyAmount) throws JSONException {
        // Same scheme as props, giving use_Currency or get_Currency.
        String s = "get";
        if (state == 0) s = "use";
        JSONObject params = new JSONObject();
        params.put("name", currencyName);
        params.put("count", currencyAmount);
        params.put("state", s);
        onCustomEvent(s+"_Currency", params);
    }

    @Override
    public void onLogin(String accountID, String device, String username) {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onRegister(String accountID, String channelTag, String username) {

    }
    /**开始页面**/
    public void onPageStart(String event) {
        // Pairs with onPageEnd called with the same page name.
        TCAgent.onPageStart(getContext(), event);
    }
    /**结束页面**/
    public void onPageEnd(String event) {
        TCAgent.onPageEnd(getContext(), event);
    }
}
