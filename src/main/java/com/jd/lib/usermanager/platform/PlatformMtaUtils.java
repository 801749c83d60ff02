package com.jd.lib.usermanager.platform;

import android.content.Context;

import com.jd.lib.usermanager.platform.model.usermanager.MtaEntity;
import com.jingdong.jdsdk.mta.JDMtaUtils;

/**
 * 埋点: sends the click or exposure event a server entity carries (nothing when it carries none).
 */
public final class PlatformMtaUtils {

    public static void clickMtaEntity(Context context, MtaEntity mta) {
        if (mta != null) {
            JDMtaUtils.onClickWithPageId(context, mta.eventId, context.getClass().getName(), mta.eventParam, mta.pageId);
        }
    }

    public static void exposureMtaEntity(Context context, MtaEntity mta) {
        if (mta != null) {
            JDMtaUtils.sendExposureData(context, mta.eventId, context.getClass().getName(), mta.eventParam, mta.pageId);
        }
    }
}
