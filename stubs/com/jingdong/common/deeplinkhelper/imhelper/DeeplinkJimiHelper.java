/*
 * Stand-in for the host's service robot entry (com.jingdong.common.deeplinkhelper.imhelper.DeeplinkJimiHelper):
 * opens the host's robot chat page through HostPages.
 */
package com.jingdong.common.deeplinkhelper.imhelper;

import android.content.Context;
import android.os.Bundle;

import com.jingdong.common.deeplinkhelper.HostPages;

public class DeeplinkJimiHelper {
    private static final DeeplinkJimiHelper INSTANCE = new DeeplinkJimiHelper();

    public static DeeplinkJimiHelper getInstance() {
        return INSTANCE;
    }

    public void startJimiActivity(Context context, Bundle parameters) {
        HostPages.start(context, "host.page.jimi", parameters);
    }
}
