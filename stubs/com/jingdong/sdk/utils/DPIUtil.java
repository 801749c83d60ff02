/*
 * Stand-in for the host SDK's density helper (com.jingdong.sdk.utils.DPIUtil).
 */
package com.jingdong.sdk.utils;

import android.content.Context;

public class DPIUtil {

    public static int dip2px(float dip) {
        return com.jingdong.jdsdk.utils.DPIUtil.dip2px(dip);
    }

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
