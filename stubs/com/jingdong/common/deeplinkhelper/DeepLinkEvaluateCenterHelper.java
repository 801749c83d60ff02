/*
 * Stand-in for the host's deep-link helper (com.jingdong.common.deeplinkhelper.DeepLinkEvaluateCenterHelper): opens the host's review centre page through HostPages.
 */
package com.jingdong.common.deeplinkhelper;

import android.app.Activity;
import android.os.Bundle;

public class DeepLinkEvaluateCenterHelper {

    public static void startEvaluateCenter(Activity activity, Bundle bundle) {
        HostPages.start(activity, "host.page.evaluate.center", bundle);
    }
}
