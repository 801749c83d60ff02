package com.jd.lib.usermanager.core.a;

import android.content.Context;
import android.text.TextUtils;

import com.jingdong.common.entity.personal.HomeConfig;
import com.jingdong.jdsdk.mta.JDMtaUtils;

/**
 * 埋点: click and exposure reports of the account pages, sent through JDMtaUtils.
 */
public final class ClickTracker {

    public static void sendClickData(Context context, String eventId, String eventParam, String pageId) {
        // The page name sent is the Context's class name, so an application context reports the
        // application class rather than the page.
        trackClickWithClassName(context, eventId, context.getClass().getName(), eventParam, pageId);
    }

    /**
     * Click on a configured entry that has no event id of its own: the event names the entry's
     * functionId, the param carries where it was clicked (list row 2, archive -1).
     */
    public static void sendClickData(Context context, HomeConfig config, int from) {
        // A config without a pageId is reported under MyJD_Accountset. For example, functionId
        // "abc" clicked in the list becomes event MyJD_Accountset_abc with param "2".
        String pageId = TextUtils.isEmpty(config.pageId) ? "MyJD_Accountset" : config.pageId;
        sendClickData(context, "MyJD_Accountset_" + config.functionId, String.valueOf(from), pageId);
    }

    public static void trackClick(Context context, String eventId, String eventParam, String pageId) {
        sendClickData(context, eventId, eventParam, pageId);
    }

    public static void track(Context context, String eventId, String eventParam, String pageId) {
        sendClickData(context, eventId, eventParam, pageId);
    }

    /**
     * Unlike the four-argument track, this sends pageName as given instead of the Context's class
     * name.
     */
    public static void track(Context context, String eventId, String pageName, String eventParam, String pageId) {
        trackClickWithClassName(context, eventId, pageName, eventParam, pageId);
    }

    public static void trackClickWithClassName(Context context, String eventId, String className, String eventParam, String pageId) {
        JDMtaUtils.onClickWithPageId(context, eventId, className, eventParam, pageId);
    }

    public static void sendExposureData(Context context, String eventId, String eventParam, String pageId) {
        JDMtaUtils.sendExposureData(context, eventId, context.getClass().getName(), eventParam, pageId);
    }
}
