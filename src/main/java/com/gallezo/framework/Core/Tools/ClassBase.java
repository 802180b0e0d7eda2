/*
 * Static accessors that let subclasses reach the Application context and the current Activity held
 * by BaseApplication, with cocos2dxActivity preferred over the last created activity.
 */
package com.gallezo.framework.Core.Tools;

import android.app.Activity;
import android.content.Context;

import com.gallezo.framework.Core.BaseApplication;

/**
 * 子类获取Context
 */
public class ClassBase {

    /**
     * BaseApplication.onCreate has to have stored the application before this is called.
     */
    protected static Context getContext() {
        return getApplication().getApplicationContext();
    }


    protected static Context getApplication() {
        return BaseApplication.application;
    }

    protected  static  Activity getActivity(){
        if(BaseApplication.cocos2dxActivity!=null){
            return BaseApplication.cocos2dxActivity;
        }else {
            return  BaseApplication.activity;
        }
    }
}
