/*
 * Stand-in for the host's special-link helper (com.jingdong.common.utils.personal.JDJumpSpecialUrlUtils):
 * a special URL is an in-app link ("openapp." scheme) that the host opens itself rather than in a web page.
 */
package com.jingdong.common.utils.personal;

import android.os.Bundle;

import com.jingdong.common.BaseActivity;
import com.jingdong.common.deeplinkhelper.HostPages;

public class JDJumpSpecialUrlUtils {

    public static boolean isSpecialUrl(String url) {
        return url != null && url.startsWith("openapp.");
    }

    public static void jumpSpecialUrl(BaseActivity activity, String url, boolean isNeedLogin) {
        Bundle extras = new Bundle();
        extras.putString("url", url);
        extras.putBoolean("isNeedLogin", isNeedLogin);
        HostPages.start(activity, "host.page.openapp", extras);
    }
}
