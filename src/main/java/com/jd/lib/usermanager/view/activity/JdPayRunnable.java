/*
 * Opens the pay settings entrance of the pay SDK once the user is logged in, and records the
 * click. ChildClickListener passes it to the login helper for the "zhifushezhi" item.
 */
package com.jd.lib.usermanager.view.activity;

import android.os.Bundle;

import com.jd.lib.usermanager.core.a.ClickTracker;
import com.jingdong.common.deeplinkhelper.DeeplinkJDpaySdkHelper;
import com.jingdong.common.utils.UserUtil;

final class JdPayRunnable implements Runnable {
    final ChildClickListener parent;
    final String eventId;
    final String pageId;

    JdPayRunnable(ChildClickListener parent, String eventId, String pageId) {
        this.parent = parent;
        this.eventId = eventId;
        this.pageId = pageId;
    }

    @Override
    public final void run() {
        // A null activity skips both the launch and the click record.
        if (parent.activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("JDPAY_ENTRANCE_VERIFY", "JDPAY_PAY_SETTING");
            bundle.putString("APP_ID", "YOUR_JDPAY_APP_ID");
            // The session key and account values are read from the login helper at run time.
            // Because this runs after login, they reflect the user who just logged in.
            bundle.putString("SESSIONKEY", UserUtil.getWJLoginHelper().getA2());
            bundle.putString("ACCOUNT_PARAM", UserUtil.getWJLoginHelper().getPin());
            // The bundle keys above form the entrance request that the pay SDK helper launches
            // with.
            DeeplinkJDpaySdkHelper.startJDPayActivity(parent.activity, bundle);
            ClickTracker.trackClick(parent.activity, eventId, "", pageId);
        }
    }
}
