package com.jd.lib.usermanager.core.a;

import com.jingdong.common.utils.CommonUtil;

/**
 * 红点版本记录: one store of the last red-dot version the user has seen per functionId. A red dot
 * shows while the configured version is newer than the stored one.
 */
public final class RedDotHelper {
    private static final String KEY_PREFIX = "user_manager_red_dot_";

    public static long getVersion(String functionId) {
        // A functionId that was never saved reads 0, so any positive configured version shows the
        // dot.
        return CommonUtil.getJdSharedPreferences().getLong(KEY_PREFIX + functionId, 0);
    }

    public static void saveVersion(String functionId, long version) {
        // apply() writes to disk asynchronously, but the new value can be read at once within this
        // process.
        CommonUtil.getJdSharedPreferences().edit().putLong(KEY_PREFIX + functionId, version).apply();
    }

    public static void saveRedDotVersion(String functionId, long version) {
        saveVersion(functionId, version);
    }

    public static void updateVersion(String functionId, long version) {
        saveVersion(functionId, version);
    }
}
