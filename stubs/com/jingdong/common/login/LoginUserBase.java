/*
 * Stand-in for the host's sign-in state (com.jingdong.common.login.LoginUserBase). The session lives
 * in the host's shared preferences: whether the user is logged in, and the pin. Until a session
 * value is first written, the seeded user "jd_user01" is logged in.
 */
package com.jingdong.common.login;

import android.content.SharedPreferences;

import com.jingdong.common.utils.CommonUtil;

public class LoginUserBase {
    static final String KEY_HAS_LOGIN = "session_has_login";
    static final String KEY_PIN = "session_pin";
    /** The session key's preference (UserUtil.WJLoginHelper.getA2), removed at logout. */
    public static final String KEY_A2 = "session_a2";
    static final String SEED_PIN = "jd_user01";

    public static boolean hasLogin() {
        return CommonUtil.getJdSharedPreferences().getBoolean(KEY_HAS_LOGIN, true);
    }

    /**
     * The pin of the logged-in user, "" when logged out.
     */
    public static String getUserPin() {
        if (!hasLogin()) {
            return "";
        }
        return CommonUtil.getJdSharedPreferences().getString(KEY_PIN, SEED_PIN);
    }

    /**
     * Ends the session.
     */
    public static void logout() {
        SharedPreferences.Editor editor = CommonUtil.getJdSharedPreferences().edit();
        editor.putBoolean(KEY_HAS_LOGIN, false);
        editor.remove(KEY_PIN);
        editor.remove(KEY_A2);
        editor.commit();
    }
}
