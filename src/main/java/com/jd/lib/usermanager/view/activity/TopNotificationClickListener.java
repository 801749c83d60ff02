/*
 * Opens the URL of the activity's current notice when the top notification is tapped, then records
 * the click with the activity's class name under the account settings page id.
 */
package com.jd.lib.usermanager.view.activity;

import android.view.View;

import com.jd.lib.usermanager.presenter.navigator.UserManagerNavigator;
import com.jd.lib.usermanager.core.a.ClickTracker;

final class TopNotificationClickListener implements View.OnClickListener {
    final UserManagerActivity activity;

    TopNotificationClickListener(UserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ((UserManagerNavigator) activity.getNavigator()).goToURl(activity, activity.notice.url);
        String className = activity.getClass().getName();
        ClickTracker.trackClickWithClassName(activity, "Accountset_TopNotification", className, "", "MyJD_Accountset");
    }
}
