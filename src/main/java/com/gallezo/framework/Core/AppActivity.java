package com.gallezo.framework.Core;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 游戏主 Activity
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Set after super.onCreate, so BaseApplication.onActivityCreated still records this activity
     * and emits ACTIVITY_ON_CREATE.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until this line, including during super.onCreate, cocos2dxActivity does not refer to
        // this instance.
        BaseApplication.cocos2dxActivity = this;
    }
}
