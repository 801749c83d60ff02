/*
 * Asks for confirmation when logout is tapped. It builds a cancelable two-button dialog whose
 * three texts come from the application's resources, then attaches the right-button listener with
 * the dialog and the activity. If showing the dialog throws, the stack trace is printed only when
 * Log.E is set, and BaseFrameUtil.exit is called with the activity.
 */
package com.jd.lib.usermanager.view.activity;

import android.view.View;

import com.jd.lib.usermanager.R;
import com.jingdong.common.BaseActivity;
import com.jingdong.common.BaseFrameUtil;
import com.jingdong.common.ui.JDDialog;
import com.jingdong.common.ui.JDDialogFactory;
import com.jingdong.corelib.utils.Log;
import com.jingdong.jdsdk.JdSdk;

final class LogoutButtonClickListener implements View.OnClickListener {
    final UserManagerPlanBActivity activity;

    LogoutButtonClickListener(UserManagerPlanBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The same activity instance is passed both as the dialog's context and to the confirm
        // listener.
        final BaseActivity baseActivity = activity;
        JDDialog mystyle2Dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(
                baseActivity,
                JdSdk.getInstance().getApplication().getResources().getString(R.string.lib_usermanager_loginout_or_not),
                JdSdk.getInstance().getApplication().getResources().getString(R.string.lib_usermanager_cancel),
                JdSdk.getInstance().getApplication().getResources().getString(R.string.lib_usermanager_ok));
        mystyle2Dialog.setCancelable(true);
        mystyle2Dialog.setOnRightButtonClickListener(new LogoutDialogClickListener(activity, mystyle2Dialog, baseActivity));
        // Throwable is caught rather than Exception, so an Error from show() also takes the exit
        // path.
        try {
            mystyle2Dialog.show();
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
            BaseFrameUtil.exit(baseActivity);
        }
    }
}
