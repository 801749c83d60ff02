/*
 * Stand-in for the host's deep-link helper (com.jingdong.common.deeplinkhelper.DeepLinkSmartDeviceHelper): opens the host's smart device pages through HostPages.
 */
package com.jingdong.common.deeplinkhelper;

import android.os.Bundle;

import com.jingdong.common.BaseActivity;

public class DeepLinkSmartDeviceHelper {

    public static void startModelListActivity(BaseActivity activity, Bundle bundle) {
        HostPages.start(activity, "host.page.device.models", bundle);
    }

    public static void startManageDevicesActivity(BaseActivity activity, Bundle bundle) {
        HostPages.start(activity, "host.page.device.manage", bundle);
    }
}
