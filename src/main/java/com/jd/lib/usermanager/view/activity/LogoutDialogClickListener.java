package com.jd.lib.usermanager.view.activity;

import android.view.View;

import com.jingdong.common.BaseActivity;
import com.jingdong.common.ui.JDDialog;

final class LogoutDialogClickListener implements View.OnClickListener {
    final UserManagerPlanBActivity activity;
    final JDDialog dialog;
    final BaseActivity baseActivity;

    LogoutDialogClickListener(UserManagerPlanBActivity activity1, JDDialog dialog1, BaseActivity baseActivity1) {
        activity = activity1;
        dialog = dialog1;
        baseActivity = baseActivity1;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before logout, because performLogout finishes the activity.
        dialog.dismiss();
        activity.performLogout(baseActivity);
    }
}
