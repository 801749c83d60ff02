package com.jd.lib.usermanager.core.util;

import com.jd.lib.usermanager.core.a.RedDotHelper;

/**
 * 红点时间: the last red-dot time the user has seen per functionId (RedDotHelper's store).
 */
public final class RedDotTimeUtil {

    public static long getLastTime(String functionId) {
        // Reads the same store as RedDotHelper.getVersion, so times and versions share one key per
        // functionId.
        return RedDotHelper.getVersion(functionId);
    }
}
