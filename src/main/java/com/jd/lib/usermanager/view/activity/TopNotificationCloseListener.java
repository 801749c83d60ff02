/*
 * Handles a click on the close control of the top notification. When a notice exists, its red-dot
 * version is saved under "zhanghutongzhi". The close click is then tracked with the activity's
 * class name as the page name, and this happens even when there is no notice.
 */
package com.jd.lib.usermanager.view.activity;

import android.view.View;

import com.jd.lib.usermanager.core.a.ClickTracker;
import com.jd.lib.usermanager.core.a.RedDotHelper;

final class TopNotificationCloseListener implements View.OnClickListener {
    final UserManagerActivity activity;

    TopNotificationCloseListener(UserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.notice != null) {
            RedDotHelper.updateVersion("zhanghutongzhi", activity.notice.reddotversion);
        }
        String pageName = activity.getClass().getName();
        ClickTracker.track(activity, "Accountset_TopNotification_Close", pageName, "", "MyJD_Accountset");
    }
}
