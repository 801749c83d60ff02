/*
 * Stand-in for the host's personal-center settings (com.jingdong.common.utils.PersonalPreferenceUtil):
 * the settings-page request timings and cache version, kept in the host's shared preferences.
 */
package com.jingdong.common.utils;

public class PersonalPreferenceUtil {
    private static final String KEY_REQUEST_INTERVAL = "myjd_set_business_request_interval";
    private static final String KEY_FORCE_UPDATE_TIME = "myjd_set_business_force_update_time";
    private static final String KEY_LOCAL_FORCE_UPDATE_TIME = "myjd_set_business_local_force_update_time";
    private static final String KEY_LOCAL_UPDATE_TIMESTAMP = "myjd_set_business_local_update_timestamp";
    private static final String KEY_JD_HOME_CACHE_VERSION = "jd_home_cache_version";

    public static long getMyJdSetBusinessRequestInterval() {
        return CommonUtil.getJdSharedPreferences().getLong(KEY_REQUEST_INTERVAL, 0L);
    }

    /**
     * The time the server last asked every client to reload the settings page; 0 when never.
     */
    public static long getMyJdSetBusinessFourceUpdateTime() {
        return CommonUtil.getJdSharedPreferences().getLong(KEY_FORCE_UPDATE_TIME, 0L);
    }

    public static long getMyJdSetBusinessLocalFourceUpdateTime() {
        return CommonUtil.getJdSharedPreferences().getLong(KEY_LOCAL_FORCE_UPDATE_TIME, 0L);
    }

    public static void putMyJdSetBusinessLocalFourceUpdateTime(long value) {
        CommonUtil.getJdSharedPreferences().edit().putLong(KEY_LOCAL_FORCE_UPDATE_TIME, value).commit();
    }

    public static long getMyJdSetBusinessLocalUpdateTimestamp() {
        return CommonUtil.getJdSharedPreferences().getLong(KEY_LOCAL_UPDATE_TIMESTAMP, 0L);
    }

    public static String getJdHomeCacheVersion() {
        return CommonUtil.getJdSharedPreferences().getString(KEY_JD_HOME_CACHE_VERSION, "");
    }

    public static void putMyJdSetBusinessLocalUpdateTimestamp(long value) {
        CommonUtil.getJdSharedPreferences().edit().putLong(KEY_LOCAL_UPDATE_TIMESTAMP, value).commit();
    }
}
