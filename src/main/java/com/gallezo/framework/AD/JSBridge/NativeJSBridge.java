/*
 * Static script-facing entry points for native ads, keyed by handler name. getAD creates one
 * NativeAD per name on first use and reuses it afterwards. Every load and show first applies the
 * most recent listener JSON, which all native ads share.
 */
package com.gallezo.framework.AD.JSBridge;

import com.gallezo.framework.AD.nativeAd.NativeAD;

import java.util.HashMap;

public class NativeJSBridge {
    private static final HashMap<String,NativeAD> ad_map = new HashMap<>();
    private static String listenerJson;

    public static void setAdListener(String json){
        listenerJson = json;
    }

    public static void load(String handler_name,String fun_tag){
        NativeAD ad = getAD(handler_name);
        if (ad!=null){
            ad.setAdListener(listenerJson);
            ad.loadAd(fun_tag);
        }
    }

    public static void show(String handler_name){
        show(handler_name,"");
    }
    public static void show(String handler_name, String fun_tag){
        NativeAD ad = getAD(handler_name);
        if (ad!=null){
            ad.setAdListener(listenerJson);
            ad.showAd(fun_tag);
        }
    }

    public static boolean isAdReady(String handler_name){
        // An unknown name is not rejected; a new NativeAD is created and cached first.
        NativeAD ad = getAD(handler_name);
        if (ad!=null){
            return ad.isAdReady();
        }
        return false;
    }


    /**
     * The put also runs for an existing entry, storing the same instance again.
     */
    private static NativeAD getAD(String handler_name){
        NativeAD mHelper = (ad_map.containsKey(handler_name) ?
                ad_map.get(handler_name) :
                new NativeAD(handler_name));
        ad_map.put(handler_name,mHelper);
        return mHelper;
    }
}
