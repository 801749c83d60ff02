/*
 * Stand-in for the host's app update check (com.jingdong.common.utils.UpdateUtil): the newest app
 * version the host learned of is kept in the host's shared preferences ("" when none); the settings
 * entry shows a red point while that version differs from the installed one.
 */
package com.jingdong.common.utils;

import android.text.TextUtils;

import com.jingdong.jdsdk.utils.PackageInfoUtil;

public class UpdateUtil {
    private static final String KEY_REMOTE_APK_VERSION = "remote_apk_version";

    public static String getRemoteApkVersion() {
        return CommonUtil.getJdSharedPreferences().getString(KEY_REMOTE_APK_VERSION, "");
    }

    public static boolean showMyJdUserSettingsRedPoint() {
        String remote = getRemoteApkVersion();
        return !TextUtils.isEmpty(remote) && !TextUtils.equals(remote, PackageInfoUtil.getVersionName());
    }

    /** The host's "check for a new version" page, told the newest version known. */
    public static void checkVersion(android.app.Activity activity) {
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("remoteApkVersion", getRemoteApkVersion());
        com.jingdong.common.deeplinkhelper.HostPages.start(activity, "host.page.update", extras);
    }
}
