/*
 * Stand-in for the host's login gate (com.jingdong.common.login.LoginUserHelper): runs the action at
 * once when the user is logged in, otherwise opens the host's login page.
 */
package com.jingdong.common.login;

import com.jingdong.common.BaseActivity;
import com.jingdong.common.deeplinkhelper.HostPages;

public class LoginUserHelper {
    private static final LoginUserHelper INSTANCE = new LoginUserHelper();

    public static LoginUserHelper getInstance() {
        return INSTANCE;
    }

    public void executeLoginRunnable(BaseActivity activity, Runnable runnable) {
        if (LoginUserBase.hasLogin()) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            HostPages.start(activity, "host.page.login", null);
        }
    }
}
