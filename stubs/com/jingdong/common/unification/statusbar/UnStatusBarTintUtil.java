/*
 * Stand-in for the host's status bar helper (com.jingdong.common.unification.statusbar.UnStatusBarTintUtil):
 * light mode gives dark status bar icons (for a light page top), dark mode light icons.
 */
package com.jingdong.common.unification.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class UnStatusBarTintUtil {

    public static void setStatusBarLightMode(Activity activity) {
        setLightStatusBar(activity, true);
    }

    public static void setStatusBarDarkMode(Activity activity) {
        setLightStatusBar(activity, false);
    }

    private static void setLightStatusBar(Activity activity, boolean light) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
