/*
 * Stand-in for the host's record of the app versions each list has shown as new
 * (com.jingdong.common.utils.UpdateHelper), kept in the host's shared preferences.
 */
package com.jingdong.common.utils;

public class UpdateHelper {
    private static final String KEY_PREFIX = "update_list_version_";

    public static void putListVersion(String key, String version) {
        CommonUtil.getJdSharedPreferences().edit().putString(KEY_PREFIX + key, version).commit();
    }

    public static String getListVersion(String key) {
        return CommonUtil.getJdSharedPreferences().getString(KEY_PREFIX + key, "");
    }
}
