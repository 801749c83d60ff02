/*
 * Stand-in for the host's common helper (com.jingdong.common.utils.CommonUtil): the host's shared
 * preferences, and the signatures of the host's page jumps (web page, search, cart, home).
 */
package com.jingdong.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.jingdong.common.frame.IMyActivity;
import com.jingdong.jdsdk.JdSdk;
import com.jingdong.jdsdk.utils.URLParamMap;

public class CommonUtil {
    public static final String JD_SHARE_PREFERENCE = "host_preferences";

    public static SharedPreferences getJdSharedPreferences() {
        return JdSdk.getInstance().getApplication().getSharedPreferences(JD_SHARE_PREFERENCE, Context.MODE_PRIVATE);
    }

    public static String getStringFromPreference(String key, String defValue) {
        return getJdSharedPreferences().getString(key, defValue);
    }

    /*
     * The host's page jumps: declared so that NullCommonUtil (core.a) can override them; nothing in
     * the bundle makes a CommonUtil or calls them.
     */
    public void toClient(String key, String keyword, String jumpId) {
    }

    public boolean checkSDKForPay() {
        return false;
    }

    public void forwardWebActivity(IMyActivity myActivity, String functionId, URLParamMap params, boolean isShutdown) {
    }

    public void forwardWebActivity(IMyActivity myActivity, String url) {
    }

    public void forwardWebActivity(IMyActivity myActivity, String functionId, URLParamMap params) {
    }

    public void forwardWebActivityForAction(Context context, String jumpId, URLParamMap params) {
    }

    public void backToHomePage(Context context) {
    }

    public void goToShoppingCartPage(IMyActivity myActivity, boolean isPayForm) {
    }

    public void goToShoppingCartPageSingle(IMyActivity myActivity) {
    }

    public void startActivityInFrame(Context context, Intent intent) {
    }
}
