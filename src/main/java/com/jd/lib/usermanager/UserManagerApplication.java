/*
 * Runs once when the process starts. It first sets up the shared base application with this
 * instance, then starts the core library gateway with its flag set to true.
 */
package com.jd.lib.usermanager;

import android.app.Application;

import com.jingdong.common.auraSetting.AuraGlobalSetting;
import com.jingdong.corelib.CoreLibGateWay;

public class UserManagerApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AuraGlobalSetting.initJdMallBaseApplication(this);
        CoreLibGateWay.init(true);
    }
}
