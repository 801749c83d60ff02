package com.jd.lib.usermanager.platform;

import android.content.Context;

import com.jd.lib.usermanager.core.a.ClickTracker;
import com.jd.lib.usermanager.platform.model.usermanager.MtaEntity;

/**
 * 埋点: sends the click or exposure event a server entity carries (nothing when it carries none).
 */
public final class PlatformMtaUtils {

    /**
     * A null entity means the server sent no tracking for this node, so nothing is sent.
     */
    public static void clickMtaEntity(Context context, MtaEntity mta) {
        if (mta != null) {
            ClickTracker.sendClickData(context, mta.eventId, mta.eventParam, mta.pageId);
        }
    }

    /**
     * Sends the same three fields as a click, reported as an exposure instead.
     */
    public static void exposureMtaEntity(Context context, MtaEntity mta) {
        if (mta != null) {
            ClickTracker.sendExposureData(context, mta.eventId, mta.eventParam, mta.pageId);
        }
    }
}
