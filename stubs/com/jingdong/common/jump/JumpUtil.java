/*
 * Stand-in for the host's page router (com.jingdong.common.jump.JumpUtil): opens the host page
 * named by a page number or a destination name through HostPages.
 */
package com.jingdong.common.jump;

import android.content.Context;
import android.os.Bundle;

import com.jingdong.common.deeplinkhelper.HostPages;

public class JumpUtil {

    public static void toTargetPage(Context context, int targetPageId, Bundle bundle) {
        Bundle extras = bundle == null ? new Bundle() : new Bundle(bundle);
        extras.putInt("targetPageId", targetPageId);
        HostPages.start(context, "host.page.target", extras);
    }

    public static void execJumpByDes(String des, Context context, Bundle bundle) {
        HostPages.start(context, "host.page." + des, bundle);
    }
}
