/*
 * Stand-in for the host's user helper (com.jingdong.common.utils.UserUtil): logout ends the session;
 * getWJLoginHelper gives the sign-in service's session (pin and its session key A2).
 */
package com.jingdong.common.utils;

import android.content.SharedPreferences;

import com.jingdong.common.BaseActivity;
import com.jingdong.common.login.LoginUserBase;

import java.util.UUID;

public class UserUtil {
    private static final WJLoginHelper LOGIN_HELPER = new WJLoginHelper();

    public static void onLogout(BaseActivity activity) {
        LoginUserBase.logout();
    }

    public static WJLoginHelper getWJLoginHelper() {
        return LOGIN_HELPER;
    }

    /**
     * The sign-in service's view of the session.
     */
    public static class WJLoginHelper {
        public String getPin() {
            return LoginUserBase.getUserPin();
        }

        /**
         * The session key of the logged-in user, made once per session; "" when logged out.
         */
        public String getA2() {
            if (!LoginUserBase.hasLogin()) {
                return "";
            }
            SharedPreferences preferences = CommonUtil.getJdSharedPreferences();
            String a2 = preferences.getString(LoginUserBase.KEY_A2, null);
            if (a2 == null) {
                a2 = UUID.randomUUID().toString().replace("-", "");
                preferences.edit().putString(LoginUserBase.KEY_A2, a2).commit();
            }
            return a2;
        }
    }
}
