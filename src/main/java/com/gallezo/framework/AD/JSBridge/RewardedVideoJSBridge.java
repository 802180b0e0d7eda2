/*
 * Static script-facing entry points for rewarded video ads, keyed by handler name. getAD creates
 * one RewardedVideoAD per name on first use and reuses it afterwards. The shared listener JSON is
 * applied before each load and show, so a later setAdListener call takes effect on the next one.
 */
package com.gallezo.framework.AD.JSBridge;

import com.gallezo.framework.AD.rewardvideo.RewardedVideoAD;

import java.util.HashMap;

public class RewardedVideoJSBridge {

    private static final HashMap<String, RewardedVideoAD> ad_map = new HashMap<>();

    private static String listenerJson;
    public static void setAdListener(String json){
        listenerJson = json;
    }

    public static void load(String handler_name,String fun_tag){
        RewardedVideoAD ad = getAD(handler_name);
        if (ad!=null){
            ad.setAdListener(listenerJson);
            ad.loadAd(fun_tag);
        }
    }
    public static void show(String handler_name, String fun_tag){
        RewardedVideoAD ad = getAD(handler_name);
        if (ad!=null){
            ad.setAdListener(listenerJson);
            ad.showAd(fun_tag);
        }
    }
    public static boolean isAdReady(String handler_name){
        // Asking about an unknown name creates and caches a new RewardedVideoAD first.
        RewardedVideoAD ad = getAD(handler_name);
        if (ad!=null){
            return ad.isAdReady();
        }
        return false;
    }

    private static RewardedVideoAD getAD(String handler_name){
        RewardedVideoAD mHelper = (ad_map.containsKey(handler_name) ?
                ad_map.get(handler_name) :
                new RewardedVideoAD(handler_name));
        ad_map.put(handler_name,mHelper);
        return mHelper;
    }
}
