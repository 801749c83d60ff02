/*
 * Stand-in for the host's common helper (com.jingdong.common.utils.CommonUtil): the host's shared
 * preferences, and the host's page jumps (web page, search, cart, home), each of which opens the
 * named host page through HostPages.
 */
package com.jingdong.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.jingdong.common.deeplinkhelper.HostPages;
import com.jingdong.common.frame.IMyActivity;
import com.jingdong.jdsdk.JdSdk;
import com.jingdong.jdsdk.utils.SerializableContainer;
import com.jingdong.jdsdk.utils.URLParamMap;

public class CommonUtil {
    public static final String JD_SHARE_PREFERENCE = "host_preferences";

    public static SharedPreferences getJdSharedPreferences() {
        return JdSdk.getInstance().getApplication().getSharedPreferences(JD_SHARE_PREFERENCE, Context.MODE_PRIVATE);
    }

    public static String getStringFromPreference(String key, String defValue) {
        return getJdSharedPreferences().getString(key, defValue);
    }

    public void toClient(String key, String keyword, String jumpId) {
        Bundle extras = new Bundle();
        extras.putString("key", key);
        extras.putString("keyword", keyword);
        extras.putString("jumpId", jumpId);
        HostPages.start(JdSdk.getInstance().getApplication(), "host.page.client", extras);
    }

    /**
     * Whether the pay SDK can take the payment; this host has no pay SDK inside.
     */
    public boolean checkSDKForPay() {
        return false;
    }

    public void forwardWebActivity(IMyActivity myActivity, String functionId, URLParamMap params, boolean isShutdown) {
        Bundle extras = webExtras(functionId, params);
        extras.putBoolean("isShutdown", isShutdown);
        HostPages.start(myActivity.getThisActivity(), "host.page.web", extras);
    }

    public void forwardWebActivity(IMyActivity myActivity, String url) {
        Bundle extras = new Bundle();
        extras.putString("url", url);
        HostPages.start(myActivity.getThisActivity(), "host.page.web", extras);
    }

    public void forwardWebActivity(IMyActivity myActivity, String functionId, URLParamMap params) {
        HostPages.start(myActivity.getThisActivity(), "host.page.web", webExtras(functionId, params));
    }

    public void forwardWebActivityForAction(Context context, String jumpId, URLParamMap params) {
        HostPages.start(context, "host.page.web", webExtras(jumpId, params));
    }

    public void backToHomePage(Context context) {
        HostPages.start(context, "host.page.home", null);
    }

    public void goToShoppingCartPage(IMyActivity myActivity, boolean isPayForm) {
        Bundle extras = new Bundle();
        extras.putBoolean("isPayForm", isPayForm);
        HostPages.start(myActivity.getThisActivity(), "host.page.cart", extras);
    }

    public void goToShoppingCartPageSingle(IMyActivity myActivity) {
        HostPages.start(myActivity.getThisActivity(), "host.page.cart", null);
    }

    public void startActivityInFrame(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static Bundle webExtras(String action, URLParamMap params) {
        Bundle extras = new Bundle();
        extras.putString("urlAction", action);
        SerializableContainer container = new SerializableContainer();
        container.setMap(params);
        extras.putSerializable("urlParamMap", container);
        return extras;
    }
}
