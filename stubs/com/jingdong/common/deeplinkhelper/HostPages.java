/*
 * Stand-in helper for the host's own pages (web view, login, order list, pay, IM ...): opens the
 * page by an Intent whose action names it, carrying the parameters as extras, and nothing more.
 */
package com.jingdong.common.deeplinkhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class HostPages {

    private HostPages() {
    }

    public static void start(Context context, String page, Bundle extras) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(page);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
