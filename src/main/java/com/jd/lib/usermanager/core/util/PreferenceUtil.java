package com.jd.lib.usermanager.core.util;

import com.jingdong.common.utils.CommonUtil;

/**
 * Reads values from the host's shared preferences.
 */
public final class PreferenceUtil {

    public static String getStringFromPreference(String key, String defValue) {
        return CommonUtil.getStringFromPreference(key, defValue);
    }
}
