/*
 * Stand-in for the host's analytics (com.jingdong.jdsdk.mta.JDMtaUtils): each event goes to the log
 * (tag "MTA"), nothing more.
 */
package com.jingdong.jdsdk.mta;

import android.content.Context;
import android.util.Log;

public class JDMtaUtils {
    private static final String TAG = "MTA";

    public static void onClickWithPageId(Context context, String eventId, String pageName, String pageId) {
        Log.i(TAG, "click eventId=" + eventId + " page=" + pageName + " pageId=" + pageId);
    }

    public static void onClickWithPageId(Context context, String eventId, String pageName, String eventParam, String pageId) {
        Log.i(TAG, "click eventId=" + eventId + " param=" + eventParam + " page=" + pageName + " pageId=" + pageId);
    }

    public static void sendExposureData(Context context, String eventId, String pageName, String eventParam, String pageId) {
        Log.i(TAG, "exposure eventId=" + eventId + " param=" + eventParam + " page=" + pageName + " pageId=" + pageId);
    }

    public static void sendPagePv(Context context, Object page, String pageParam, String pageId, String shopId) {
        String pageName = page == null ? "" : page.getClass().getName();
        Log.i(TAG, "pv page=" + pageName + " param=" + pageParam + " pageId=" + pageId + " shopId=" + shopId);
    }
}
