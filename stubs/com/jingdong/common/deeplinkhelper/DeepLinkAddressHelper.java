/*
 * Stand-in for the host's deep-link helper (com.jingdong.common.deeplinkhelper.DeepLinkAddressHelper): opens the host's address list page through HostPages.
 */
package com.jingdong.common.deeplinkhelper;

import android.app.Activity;
import android.os.Bundle;

public class DeepLinkAddressHelper {

    public static void startNewEasyAddressListDynamic(Activity activity, Bundle bundle) {
        HostPages.start(activity, "host.page.address.list", bundle);
    }
}
