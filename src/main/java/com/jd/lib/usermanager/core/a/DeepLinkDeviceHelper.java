/*
 * Opens two smart-device pages through DeepLinkSmartDeviceHelper, each with an empty Bundle, so no
 * arguments reach the target page. A null activity skips navigation silently.
 */
package com.jd.lib.usermanager.core.a;

import android.os.Bundle;

import com.jingdong.common.BaseActivity;
import com.jingdong.common.deeplinkhelper.DeepLinkSmartDeviceHelper;

/**
 * 智能设备跳转功能类
 */
public final class DeepLinkDeviceHelper {

    /**
     * 跳转到设备型号列表页面
     *
     * @param context 上下文
     */
    public static void startModelListActivity(BaseActivity context) {
        if (context != null) {
            DeepLinkSmartDeviceHelper.startModelListActivity(context, new Bundle());
        }
    }

    /**
     * 跳转到设备管理页面
     *
     * @param context 上下文
     */
    public static void startManageDevicesActivity(BaseActivity context) {
        if (context != null) {
            DeepLinkSmartDeviceHelper.startManageDevicesActivity(context, new Bundle());
        }
    }
}
