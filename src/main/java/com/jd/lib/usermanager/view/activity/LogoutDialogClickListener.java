/*
 * Confirms logout from the confirmation dialog, then delegates to
 * UserManagerPlanBActivity.performLogout.
 */
package com.jd.lib.usermanager.view.activity;

import android.view.View;

import com.jingdong.common.BaseActivity;
import com.jingdong.common.ui.JDDialog;

final class LogoutDialogClickListener implements View.OnClickListener {
    final UserManagerPlanBActivity activity;
    final JDDialog dialog;
    final BaseActivity baseActivity;

    LogoutDialogClickListener(UserManagerPlanBActivity activity, JDDialog dialog, BaseActivity baseActivity) {
        this.activity = activity;
        this.dialog = dialog;
        this.baseActivity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed first, so it is not left showing when performLogout finishes the
        // activity.
        dialog.dismiss();
        activity.performLogout(baseActivity);
    }
}
