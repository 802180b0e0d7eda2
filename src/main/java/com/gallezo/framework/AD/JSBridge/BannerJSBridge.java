/*
 * Static entry points that script code calls to drive banner ads by handler name. Each name maps
 * to one BannerAD that getAD creates on first use and then caches. Because every call goes through
 * getAD, even hide or isAdReady on an unknown name constructs a banner, which adds its view and
 * starts a load. The listener JSON from setAdListener is shared by all banners and applied again
 * before each load and show, so the latest value takes effect on the next such call.
 */
package com.gallezo.framework.AD.JSBridge;

import com.gallezo.framework.AD.banner.BannerAD;

import java.util.HashMap;

public class BannerJSBridge {
    /**
     * Maps each handler name to its banner instance; no code here removes an entry.
     */
    private static final HashMap<String,BannerAD> sADMap = new HashMap<>();

    private static String listenerJson;
    public static void setAdListener(String json){
        listenerJson = json;
    }
    /**
     * Passes an empty tag, which BannerAD's load ignores in any case.
     */
    public static void load(String handler_name){
        BannerAD ad = getAD(handler_name);
        if (ad!=null){
            ad.setAdListener(listenerJson);
            ad.loadAd("");
        }
    }
    public static void load(String handler_name,String fun_tag){
        BannerAD ad = getAD(handler_name);
        if (ad!=null){
            ad.setAdListener(listenerJson);
            ad.loadAd(fun_tag);
        }
    }
    public static void show(String handler_name, String fun_tag){
        BannerAD ad = getAD(handler_name);
        if (ad!=null){
            ad.setAdListener(listenerJson);
            ad.showAd(fun_tag);
        }
    }
    public static void hide(String handler_name){
        BannerAD ad = getAD(handler_name);
        if (ad!=null){
            ad.hideAd();
        }
    }

    /**
     * Only hides the view; the instance stays in the map and later calls with this name reuse it.
     */
    public static void remove(String handler_name){
        BannerAD ad = getAD(handler_name);
        if (ad!=null){
            ad.hideAd();
        }
    }

    public static boolean isAdReady(String handler_name){
        BannerAD ad = getAD(handler_name);
        if (ad!=null){
            return ad.isAdReady();
        }
        return false;
    }

    private static BannerAD getAD(String handler_name){
        BannerAD mHelper = (sADMap.containsKey(handler_name) ?
                sADMap.get(handler_name) :
                new BannerAD(handler_name));
        sADMap.put(handler_name,mHelper);
        return mHelper;
    }
}
