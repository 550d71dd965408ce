/*
 * Sets up the analytics library when the app process starts, before any activity, using the key
 * and channel from MyKeyManager, and turns on automatic page tracking.
 */
package com.tordeza.extremeforkliftchallenge3d;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends Application  {
    @Override
    public void onCreate() {
        super.onCreate();
        UMConfigure.init(this,MyKeyManager.appkey, MyKeyManager.channe,UMConfigure.DEVICE_TYPE_PHONE,"");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
}
