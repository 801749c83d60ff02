package com.jd.lib.usermanager.dialog;

import com.jd.lib.usermanager.core.a.ClickTracker;
import com.jingdong.common.BaseActivity;

/**
 * 账号安全: reports the tap on the account safety row (its exposure is sent when the row is bound);
 * the row's page is then opened by the navigator like any other row.
 */
public final class AccountSafetyHelper {
    private final BaseActivity activity;

    public AccountSafetyHelper(BaseActivity activity) {
        this.activity = activity;
    }

    public void execute() {
        ClickTracker.sendClickData(activity, "MyJD_Accountset_Safe", "", "MyJD_Accountset");
    }
}
