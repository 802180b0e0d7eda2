/*
 * Checks how app events reach the two analytics SDKs by reading their recorded calls from
 * Host.logs. Events come from the activity lifecycle, from AnalyticsManager and Umeng calls, and
 * from events emitted straight on EventManager, so the analytics side must already be listening on
 * that bus once Host.start returns. The expected lines fix how JSON params become maps, numbers
 * become doubles and numeric states become words.
 */
package com.gallezo.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.gallezo.framework.Core.AppActivity;
import com.gallezo.framework.Core.BaseApplication;
import com.gallezo.framework.Core.Event.EventManager;
import com.gallezo.framework.Core.Event.EventName;
import com.gallezo.framework.DataAnalytics.AnalyticsManager;
import com.gallezo.framework.DataAnalytics.Umeng;
import com.gallezo.framework.Pay.OrderState;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void activityLifecycleReachesUmeng() {
        // The listener is added before Host.start, so the game activity's own creation event is
        // counted.
        List<EventName> created = new ArrayList<>();
        EventManager.on(EventName.ACTIVITY_ON_CREATE, (name, data) -> created.add(name));
        ActivityController<AppActivity> controller = Host.start();
        AppActivity activity = controller.get();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(List.of("onResume"), Host.logs("MobclickAgent"));
        controller.pause();
        assertEquals(List.of("onResume", "onPause"), Host.logs("MobclickAgent"));

        // A plain Activity created and destroyed leaves BaseApplication.activity on the game
        // activity, and the count stays at one, so only the game activity's creation emits
        // ACTIVITY_ON_CREATE.
        Robolectric.buildActivity(Activity.class).create().destroy();
        assertSame(activity, BaseApplication.activity);
        assertEquals(1, created.size());
    }

    @Test
    public void customPlotPropAndCurrencyEvents() throws JSONException {
        Host.start();
        // A JSON params string becomes a map in both logs; note the two spaces before the map in
        // the TalkingData line.
        AnalyticsManager.sendEvent("shop_open", "{\"tab\":\"gems\"}");
        // Without params TalkingData still logs an empty map, while Umeng gets the plain onEvent
        // call.
        AnalyticsManager.sendEvent("quit");
        // Malformed params throw before anything is logged, as the check for "bad" below confirms.
        assertThrows(JSONException.class, () -> AnalyticsManager.sendEvent("bad", "{tab"));
        // The second argument picks 开始 for 0 or 完成 for 1, and the third picks 胜利 for 1 or 失败 for
        // 0. So ("lvl1", 0, 1) logs Plot_lvl1_开始_胜利 and ("lvl1", 1, 0) logs Plot_lvl1_完成_失败.
        AnalyticsManager.gamePlot("lvl1", 0, 1, new JSONObject());
        AnalyticsManager.gamePlot("lvl1", 1, 0, new JSONObject());
        // State 0 becomes "use" and state 1 becomes "get", which forms the event name, e.g.
        // use_Prop. The count is logged as a double, so 2 becomes 2.0.
        EventManager.emit(EventName.Event_Prop, new JSONObject("{\"name\":\"bomb\",\"state\":0,\"count\":2}"));
        EventManager.emit(EventName.Event_Currency, new JSONObject("{\"name\":\"gold\",\"state\":1,\"count\":50}"));

        String talkingData = String.join("\n", Host.logs("TCAgent"));
        List<String> umeng = Host.logs("MobclickAgent");
        assertTrue(talkingData.contains("onEvent: shop_open  {tab=gems}"));
        assertTrue(umeng.contains("onEventObject: shop_open {tab=gems}"));
        assertTrue(talkingData.contains("onEvent: quit  {}"));
        assertTrue(umeng.contains("onEvent: quit"));
        assertFalse(talkingData.contains("bad"));
        assertTrue(talkingData.contains("onEvent: Plot_lvl1_开始_胜利 "));
        assertTrue(String.join("\n", umeng).contains("onEventObject: Plot_lvl1_开始_胜利 "));
        assertTrue(talkingData.contains("onEvent: Plot_lvl1_完成_失败 "));
        assertTrue(String.join("\n", umeng).contains("onEventObject: Plot_lvl1_完成_失败 "));
        assertTrue(talkingData.contains("onEvent: use_Prop  {name=bomb, count=2.0, state=use}"));
        assertTrue(umeng.contains("onEventObject: use_Prop {name=bomb, count=2.0, state=use}"));
        assertTrue(talkingData.contains("onEvent: get_Currency  {name=gold, count=50.0, state=get}"));
        assertTrue(umeng.contains("onEventObject: get_Currency {name=gold, count=50.0, state=get}"));
    }

    /**
     * Builds an Event_Pay payload for order o1 of 6 CNY, with the enum name as its state.
     */
    private static void pay(OrderState state, String paymentType) throws JSONException {
        JSONObject params = new JSONObject().put("paymentType", paymentType);
        EventManager.emit(EventName.Event_Pay, new JSONObject().put("state", state.toString()).put("orderId", "o1")
                .put("currencyType", "CNY").put("amount", 6).put("params", params));
    }

    @Test
    public void payEventsForEachOrderState() throws JSONException {
        Host.start();
        // TalkingData logs place and cancel with an empty payment type, but only one pay success,
        // the one with "alipay", so a success without a payment type is not passed to its order
        // call. Umeng logs an order_ event named after each state.
        pay(OrderState.PLACE_ORDER, "");
        pay(OrderState.CANCEL_ORDER, "");
        pay(OrderState.ORDER_PAY_SUCCESS, "");
        pay(OrderState.ORDER_PAY_SUCCESS, "alipay");

        List<String> talkingData = Host.logs("TCAgent");
        assertTrue(talkingData.contains("onPlaceOrder: o1 6 CNY"));
        assertTrue(talkingData.contains("onCancelOrder: o1 6 CNY"));
        assertTrue(talkingData.contains("onOrderPaySucc: o1 6 CNY alipay"));
        assertEquals(1, talkingData.stream().filter(log -> log.startsWith("onOrderPaySucc")).count());
        String umeng = String.join("\n", Host.logs("MobclickAgent"));
        assertTrue(umeng.contains("onEventObject: order_PLACE_ORDER "));
        assertTrue(umeng.contains("onEventObject: order_CANCEL_ORDER "));
        assertTrue(umeng.contains("onEventObject: order_ORDER_PAY_SUCCESS {"));
        assertTrue(umeng.contains("paymentType=alipay"));
    }

    @Test
    public void pagesAndWeChatLogin() throws JSONException {
        Host.start();
        Umeng.ins().onPageStart("shop");
        Umeng.ins().onPageEnd("shop");
        assertEquals(List.of("onResume", "onPageStart: shop", "onPageEnd: shop"), Host.logs("MobclickAgent"));

        // AppInit comes first because script callbacks sent before it are dropped, and the login
        // result travels as one of them.
        BaseApplication.AppInit("{}");
        Host.idle();
        Umeng.ins().login();
        Host.idle();
        String script = Host.scripts().substring(Host.scripts().indexOf("fl.adapter.onLoginSuccess("));
        JSONObject user = new JSONObject(script.substring(script.indexOf('('), script.length() - 1).substring(1));
        assertEquals("WeChat user", user.getString("name"));
        // Event_Login becomes a profile sign-in with type WX and the user's uid.
        assertTrue(Host.logs("MobclickAgent").contains("onProfileSignIn: WX " + user.getString("uid")));
        assertFalse(Host.scripts().contains("onLoginFail"));
    }
}
