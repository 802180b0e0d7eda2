/*
 * Drives each ad type through its script-facing bridge under Robolectric and checks three outputs:
 * views added to the activity's content frame, the calls in Host.scripts, and the event lines both
 * analytics SDKs log. Each test starts the app with Host.start, registers LISTENER, calls load or
 * show, and runs Host.idle so posted callbacks arrive before the asserts. The expected strings fix
 * the JSON payload shapes, the event order and which calls do nothing.
 */
package com.gallezo.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.anythink.banner.api.ATBannerView;
import com.anythink.nativead.api.ATNativeAdView;
import com.gallezo.framework.AD.JSBridge.BannerJSBridge;
import com.gallezo.framework.AD.JSBridge.InterstitialJSBridge;
import com.gallezo.framework.AD.JSBridge.NativeJSBridge;
import com.gallezo.framework.AD.JSBridge.RewardedVideoJSBridge;
import com.gallezo.framework.Core.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    /**
     * Maps each event name to the script function the bridge should call, so a load failure shows
     * up as js.failed(...) and a reward as js.reward(...).
     */
    private static final String LISTENER = "{\"Loaded\":\"js.loaded\",\"LoadFailed\":\"js.failed\",\"Show\":\"js.show\","
            + "\"Clicked\":\"js.clicked\",\"Close\":\"js.close\",\"PlayVideoStart\":\"js.start\",\"PlayVideoEnd\":\"js.end\","
            + "\"PlayVideoFailed\":\"js.playFailed\",\"Reward\":\"js.reward\"}";

    /**
     * Searches from the last child backward, so the most recently added view of the type is found.
     * It returns null when none is present, which the tests use to check removal.
     */
    private static <T extends View> T child(ViewGroup content, Class<T> type) {
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(content.getChildAt(i))) {
                return type.cast(content.getChildAt(i));
            }
        }
        return null;
    }

    /**
     * True only when both SDK logs hold the event; the trailing space stops a match on a longer
     * name. Names take the form TYPE_Event_tag, e.g. BANNER_Show_home for a banner shown with the
     * tag "home".
     */
    private static boolean analytics(String event) {
        return String.join("\n", Host.logs("TCAgent")).contains("onEvent: " + event + " ")
                && String.join("\n", Host.logs("MobclickAgent")).contains("onEventObject: " + event + " ");
    }

    @Test
    public void bannerAtTheBottomHiddenUntilShown() {
        AppActivity activity = Host.start().get();
        BannerJSBridge.setAdListener(LISTENER);
        BannerJSBridge.load("", "home");
        Host.idle();
        assertTrue(Host.scripts().contains("js.failed({\"unit_id\":\"\",\"code\":\"4001\""));

        BannerJSBridge.load("b1", "home");
        Host.idle();
        // After a load the banner already sits in the content frame at the bottom, but it stays
        // GONE until show.
        ATBannerView banner = child(activity.findViewById(android.R.id.content), ATBannerView.class);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(BannerJSBridge.isAdReady("b1"));
        // The Loaded payload has an empty fun_tag and empty params, even though load was given
        // "home".
        assertTrue(Host.scripts().contains("js.loaded({\"network_name\":0,\"fun_tag\":\"\",\"params\":{}});"));

        BannerJSBridge.show("b1", "home");
        Host.idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(Host.scripts().contains("js.show({\"unit_id\":\"b1\""));
        assertTrue(analytics("BANNER_Show_home"));
        banner.performClick();
        Host.idle();
        assertTrue(Host.scripts().contains("js.clicked({\"unit_id\":\"b1\""));
        BannerJSBridge.hide("b1");
        Host.idle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void interstitialShowsOnlyWhenReady() {
        Host.start();
        InterstitialJSBridge.setAdListener(LISTENER);
        // The first show on an unloaded interstitial shows nothing. Because the recorded scripts
        // then begin with js.loaded tagged "menu", that call started a load.
        InterstitialJSBridge.show("i1", "menu");
        Host.idle();
        assertFalse(Host.scripts().contains("js.show("));

        InterstitialJSBridge.show("i1", "menu");
        Host.idle();
        // Splitting before the first js.start keeps only what came earlier, so this pins exactly
        // one js.loaded followed by one js.show.
        assertEquals("js.loaded({\"network_name\":0,\"fun_tag\":\"menu\",\"params\":{}});\n"
                + "js.show({\"unit_id\":\"i1\",\"network_name\":0,\"ad_format\":\"Interstitial\",\"fun_tag\":\"menu\","
                + "\"params\":{\"placement_id\":\"i1\",\"adunit_format\":\"Interstitial\"}});", Host.scripts().split("\n(?=js.start)")[0]);
        assertTrue(Host.scripts().contains("js.end("));
        assertTrue(Host.scripts().endsWith("js.close({\"unit_id\":\"i1\",\"network_name\":0,\"ad_format\":\"Interstitial\","
                + "\"fun_tag\":\"menu\",\"params\":{\"placement_id\":\"i1\",\"adunit_format\":\"Interstitial\"}});"));
        assertTrue(analytics("INTERSTITIAL_Close_menu"));
        assertFalse(InterstitialJSBridge.isAdReady("i1"));

        InterstitialJSBridge.load("", "menu");
        Host.idle();
        assertTrue(Host.scripts().contains("js.failed({\"unit_id\":\"\",\"code\":\"4001\""));
        assertTrue(analytics("INTERSTITIAL_LoadFailed_menu"));
    }

    @Test
    public void nativeAdRenderedClickedAndClosed() {
        AppActivity activity = Host.start().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        NativeJSBridge.setAdListener(LISTENER);
        // As with the interstitial, the first native show adds no view but leaves an ad ready, and
        // the second show renders it.
        NativeJSBridge.show("n1", "feed");
        Host.idle();
        assertNull(child(content, ATNativeAdView.class));
        assertTrue(NativeJSBridge.isAdReady("n1"));

        NativeJSBridge.show("n1", "feed");
        Host.idle();
        ATNativeAdView adView = child(content, ATNativeAdView.class);
        // The ad view's first child is the column from NativeAdRender, so index 1 is the title, 3
        // the call-to-action and 0 the close mark.
        LinearLayout rendered = (LinearLayout) adView.getChildAt(0);
        assertEquals("Ad n1", ((android.widget.TextView) rendered.getChildAt(1)).getText().toString());
        assertTrue(Host.scripts().contains("js.show({\"unit_id\":\"n1\""));
        rendered.getChildAt(3).performClick();
        assertTrue(Host.scripts().contains("js.clicked({\"unit_id\":\"n1\""));
        assertTrue(analytics("NATIVE_Clicked_feed"));

        rendered.getChildAt(0).performClick();
        Host.idle();
        assertNull(child(content, ATNativeAdView.class));
        // Closing removes the view, and the js.close payload has no unit_id, unlike the show and
        // click payloads.
        assertTrue(Host.scripts().endsWith("js.close({\"network_name\":0,\"fun_tag\":\"feed\",\"params\":{}});"));
    }

    @Test
    public void rewardedVideoRewardsThenFailsOnAFinishedActivity() {
        ActivityController<AppActivity> controller = Host.start();
        RewardedVideoJSBridge.setAdListener(LISTENER);
        RewardedVideoJSBridge.load("", "coins");
        Host.idle();
        assertTrue(Host.scripts().contains("js.failed({\"unit_id\":\"\",\"code\":\"4001\""));

        RewardedVideoJSBridge.load("r1", "coins");
        Host.idle();
        RewardedVideoJSBridge.show("r1", "coins");
        Host.idle();
        String scripts = Host.scripts();
        // A full view sends start, end, reward and close, in that order.
        assertTrue(scripts.indexOf("js.start(") < scripts.indexOf("js.end(")
                && scripts.indexOf("js.end(") < scripts.indexOf("js.reward(")
                && scripts.indexOf("js.reward(") < scripts.indexOf("js.close("));
        assertTrue(scripts.contains("js.reward({\"unit_id\":\"r1\",\"network_name\":0,\"ad_format\":\"RewardedVideo\",\"fun_tag\":\"coins\""));
        assertTrue(analytics("REWARD_Reward_coins"));

        RewardedVideoJSBridge.load("r1", "coins");
        Host.idle();
        controller.pause().stop().destroy();
        // Showing a loaded ad after the activity is destroyed reports js.playFailed with the unit
        // id instead of playing.
        RewardedVideoJSBridge.show("r1", "coins");
        Host.idle();
        assertTrue(Host.scripts().contains("js.playFailed({\"unit_id\":\"r1\",\"network_name\":0,\"code\":\"4002\""));
    }
}
