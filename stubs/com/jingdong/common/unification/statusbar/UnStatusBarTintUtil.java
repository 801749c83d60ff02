// Stand-in for the host's status-bar helper (com.jingdong.common.unification.statusbar.UnStatusBarTintUtil).
package com.jingdong.common.unification.statusbar;

import android.app.Activity;

public class UnStatusBarTintUtil {

    /** The system status bar height in pixels (0 if the system names none). */
    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
