/*
 * Stand-in for the host's package info helper (com.jingdong.jdsdk.utils.PackageInfoUtil).
 */
package com.jingdong.jdsdk.utils;

import android.app.Application;
import android.content.pm.PackageManager;

import com.jingdong.jdsdk.JdSdk;

public class PackageInfoUtil {

    /**
     * The app's version name, "" when it has none.
     */
    public static String getVersionName() {
        Application application = JdSdk.getInstance().getApplication();
        try {
            String name = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
