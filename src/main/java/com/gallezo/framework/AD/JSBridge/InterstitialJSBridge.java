/*
 * Static script-facing entry points for interstitial ads, keyed by handler name. getHelper creates
 * one InterstitialAD per name on first use and caches it, so repeated calls reach the same
 * instance. The shared listener JSON is pushed to the ad before every load and show, so whichever
 * setAdListener call ran last decides the script callbacks.
 */
package com.gallezo.framework.AD.JSBridge;

import com.gallezo.framework.AD.interstitial.InterstitialAD;

import java.util.HashMap;

public class InterstitialJSBridge {

    private static final HashMap<String,InterstitialAD> ad_map = new HashMap<>();

    private static String listenerJson;
    public static void setAdListener(String json){
        listenerJson = json;
    }
    public static void load(String handler_name,String fun_tag){
        InterstitialAD ad = getHelper(handler_name);
        if (ad!=null){
            ad.setAdListener(listenerJson);
            ad.loadAd(fun_tag);
        }
    }
    /**
     * Shows with an empty tag.
     */
    public static void show(String handler_name){
        show(handler_name,"");
    }
    public static void show(String handler_name, String fun_tag){
        InterstitialAD ad = getHelper(handler_name);
        if (ad!=null){
            ad.setAdListener(listenerJson);
            ad.showAd(fun_tag);
        }
    }

    /**
     * Querying an unknown name creates and caches a new InterstitialAD before asking it.
     */
    public static boolean isAdReady(String handler_name){
        InterstitialAD ad = getHelper(handler_name);
        if (ad!=null){
            return ad.isAdReady();
        }
        return false;
    }

    private static InterstitialAD getHelper(String handler_name){
        InterstitialAD mHelper = (ad_map.containsKey(handler_name) ?
                ad_map.get(handler_name) :
                new InterstitialAD(handler_name));
        ad_map.put(handler_name,mHelper);
        return mHelper;
    }
}
