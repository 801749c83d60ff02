/*
 * Stand-in for the host's frame helper (com.jingdong.common.BaseFrameUtil): exit closes the app's pages.
 */
package com.jingdong.common;

import android.app.Activity;

public class BaseFrameUtil {

    public static void exit(Activity activity) {
        if (activity != null) {
            activity.finishAffinity();
        }
    }
}
