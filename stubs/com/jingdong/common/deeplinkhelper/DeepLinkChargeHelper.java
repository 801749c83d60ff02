/*
 * Stand-in for the host's deep-link helper (com.jingdong.common.deeplinkhelper.DeepLinkChargeHelper): opens the host's phone top-up page through HostPages.
 */
package com.jingdong.common.deeplinkhelper;

import android.app.Activity;
import android.os.Bundle;

public class DeepLinkChargeHelper {

    public static void startChargeActivity(Activity activity, int type) {
        Bundle extras = new Bundle();
        extras.putInt("type", type);
        HostPages.start(activity, "host.page.charge", extras);
    }
}
