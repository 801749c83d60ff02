/*
 * Stand-in for the host's screen-size helper (com.jingdong.jdsdk.utils.DPIUtil).
 */
package com.jingdong.jdsdk.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.jingdong.jdsdk.JdSdk;

public class DPIUtil {

    private static DisplayMetrics metrics() {
        if (JdSdk.getInstance().getApplication() != null) {
            return JdSdk.getInstance().getApplication().getResources().getDisplayMetrics();
        }
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dip2px(float dip) {
        return (int) (dip * metrics().density + 0.5f);
    }

    /**
     * Screen width in pixels.
     */
    public static int getWidth() {
        return metrics().widthPixels;
    }

    /**
     * Screen height in pixels.
     */
    public static int getHeight() {
        return metrics().heightPixels;
    }
}
