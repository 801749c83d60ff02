package com.jd.lib.usermanager.dialog;

import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.core.a.ClickTracker;
import com.jingdong.common.BaseActivity;
import com.jingdong.jdsdk.auraSetting.AuraBundleConfig;

/**
 * 账号安全: reports the tap on the account safety row and, while the host's account safety bundle is
 * not installed, asks whether to install it (InstallClickListener); the row's page is then opened by
 * the navigator like any other row.
 */
public final class AccountSafetyHelper {
    /** The host bundle that serves the account safety pages. */
    static final String SAFETY_BUNDLE = "accountsafety";

    private final BaseActivity activity;

    public AccountSafetyHelper(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The tap is always reported first, whether or not the install prompt follows.
     */
    public void execute() {
        ClickTracker.sendClickData(activity, "MyJD_Accountset_Safe", "", "MyJD_Accountset");
        // Prompts only while the bundle is not loaded; when it is loaded this method does nothing
        // more.
        if (!AuraBundleConfig.getInstance().isBundleLoaded(SAFETY_BUNDLE)) {
            // The view argument is not read by onClick, so null is passed.
            new InstallClickListener(activity, activity.getString(R.string.lib_usermanager_safety_install), SAFETY_BUNDLE)
                    .onClick(null);
        }
    }
}
