/*
 * Stand-in for the host's deep-link helper (com.jingdong.common.deeplinkhelper.DeepLinkCommonHelper): opens the host's web view, gift card and bank card pages through HostPages.
 */
package com.jingdong.common.deeplinkhelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class DeepLinkCommonHelper {

    /**
     * The bundle carries the page parameters ("urlParamMap", "urlAction" ...); isNeedLogin is passed on.
     */
    public static void startWebActivity(Activity activity, Bundle bundle, boolean isNeedLogin) {
        Bundle extras = bundle == null ? new Bundle() : new Bundle(bundle);
        extras.putBoolean("isNeedLogin", isNeedLogin);
        HostPages.start(activity, "host.page.web", extras);
    }

    /**
     * The web view for a result: the page answers the caller's onActivityResult under requestCode.
     */
    public static void startWebActivityForResult(Activity activity, Bundle bundle, int requestCode) {
        activity.startActivityForResult(new Intent("host.page.web").putExtras(bundle), requestCode);
    }

    public static void startMyGiftCardActivity(Activity activity, Bundle bundle) {
        HostPages.start(activity, "host.page.giftcard", bundle);
    }

    public static void startBindingCardListActivity(Activity activity, Bundle bundle) {
        HostPages.start(activity, "host.page.bankcard.list", bundle);
    }
}
