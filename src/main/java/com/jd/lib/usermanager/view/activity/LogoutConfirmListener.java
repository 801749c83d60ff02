/*
 * Runs when logout is confirmed: it dismisses the dialog, then calls UserManagerActivity.logout
 * with the activity and the BaseActivity that were given at construction.
 */
package com.jd.lib.usermanager.view.activity;

import android.view.View;

import com.jingdong.common.BaseActivity;
import com.jingdong.common.ui.JDDialog;

final class LogoutConfirmListener implements View.OnClickListener {
    final UserManagerActivity activity;
    final JDDialog dialog;
    final BaseActivity baseActivity;

    LogoutConfirmListener(UserManagerActivity activity, JDDialog dialog, BaseActivity baseActivity) {
        this.activity = activity;
        this.dialog = dialog;
        this.baseActivity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it is gone before the logout work starts.
        dialog.dismiss();
        UserManagerActivity.logout(activity, baseActivity);
    }
}
