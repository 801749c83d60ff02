/*
 * Forwards clicks on the title's back control to activity.onTitleBack(); the clicked view is not
 * used.
 */
package com.jd.lib.usermanager.view.activity;

import android.view.View;

final class UserManagerTitleBackClickListener implements View.OnClickListener {
    final UserManagerActivity activity;

    UserManagerTitleBackClickListener(UserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTitleBack();
    }
}
