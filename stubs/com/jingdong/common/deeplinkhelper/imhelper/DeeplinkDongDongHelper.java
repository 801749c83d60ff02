/*
 * Stand-in for the host's IM (chat) entry (com.jingdong.common.deeplinkhelper.imhelper.DeeplinkDongDongHelper):
 * opens the host's chat page through HostPages.
 */
package com.jingdong.common.deeplinkhelper.imhelper;

import android.content.Context;
import android.os.Bundle;

import com.jingdong.common.deeplinkhelper.HostPages;

public class DeeplinkDongDongHelper {
    private static final DeeplinkDongDongHelper INSTANCE = new DeeplinkDongDongHelper();

    public static DeeplinkDongDongHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The chat page is part of the host, so it can always be opened.
     */
    public boolean isCanUseDongDong() {
        return true;
    }

    public void startDongDong(Context context, Bundle bundle) {
        HostPages.start(context, "host.page.im", bundle);
    }
}
