/*
 * Sends a tap on the title's back button to the activity's onTitleBack.
 */
package com.jd.lib.usermanager.view.activity;

import android.view.View;

/**
 * 顶部返回按钮点击事件
 */
final class TitleBackClickListener implements View.OnClickListener {
    final UserManagerPlanBActivity activity;

    TitleBackClickListener(UserManagerPlanBActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onTitleBack();
    }
}
