/*
 * A CommonUtil whose navigation and payment hooks all do nothing. Jumps to clients, web pages,
 * home, the cart and in-frame activity starts are ignored, and checkSDKForPay reports false. Code
 * handed this instance runs without any of these navigations taking place.
 */
package com.jd.lib.usermanager.core.a;

import android.content.Context;
import android.content.Intent;

import com.jingdong.common.frame.IMyActivity;
import com.jingdong.common.utils.CommonUtil;
import com.jingdong.jdsdk.utils.URLParamMap;

public final class NullCommonUtil extends CommonUtil {
    @Override
    public void toClient(String key, String keyword, String jumpId) {
    }

    @Override
    public boolean checkSDKForPay() {
        // Returns false unconditionally and never consults the inherited check.
        return false;
    }

    @Override
    public void forwardWebActivity(IMyActivity iMyActivity, String functionId, URLParamMap params, boolean isShutdown) {
    }

    @Override
    public void forwardWebActivity(IMyActivity iMyActivity, String url) {
    }

    @Override
    public void forwardWebActivity(IMyActivity iMyActivity, String functionId, URLParamMap params) {
    }

    @Override
    public void forwardWebActivityForAction(Context context, String jumpId, URLParamMap params) {
    }

    @Override
    public void backToHomePage(Context context) {
    }

    @Override
    public void goToShoppingCartPage(IMyActivity iMyActivity, boolean isPayForm) {
    }

    @Override
    public void goToShoppingCartPageSingle(IMyActivity iMyActivity) {
    }

    @Override
    public void startActivityInFrame(Context context, Intent intent) {
    }
}
