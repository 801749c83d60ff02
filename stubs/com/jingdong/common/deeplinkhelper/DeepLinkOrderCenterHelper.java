/*
 * Stand-in for the host's deep-link helper (com.jingdong.common.deeplinkhelper.DeepLinkOrderCenterHelper): opens the host's order list page through HostPages.
 */
package com.jingdong.common.deeplinkhelper;

import android.app.Activity;
import android.os.Bundle;

public class DeepLinkOrderCenterHelper {

    public static void startOrderList(Activity activity, String title, String functionId) {
        Bundle extras = new Bundle();
        extras.putString("title", title);
        extras.putString("functionId", functionId);
        HostPages.start(activity, "host.page.order.list", extras);
    }
}
