/*
 * Stand-in for the host's deep-link helper (com.jingdong.common.deeplinkhelper.DeeplinkJDpaySdkHelper): opens the pay SDK's page through HostPages.
 */
package com.jingdong.common.deeplinkhelper;

import android.app.Activity;
import android.os.Bundle;

public class DeeplinkJDpaySdkHelper {

    public static void startJDPayActivity(Activity activity, Bundle bundle) {
        HostPages.start(activity, "host.page.pay", bundle);
    }
}
