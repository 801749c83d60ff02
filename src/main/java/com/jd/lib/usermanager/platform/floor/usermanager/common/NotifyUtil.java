package com.jd.lib.usermanager.platform.floor.usermanager.common;

import android.support.v4.app.NotificationManagerCompat;

import com.jd.lib.usermanager.platform.model.usermanager.FloorNotiEntity;
import com.jingdong.jdsdk.JdSdk;

/**
 * 系统通知入口只在应用通知被关闭时显示, 引导用户打开
 */
public final class NotifyUtil {

    public static boolean isShowNotice(FloorNotiEntity.NotiNode node) {
        return !NotificationManagerCompat.from(JdSdk.getInstance().getApplication()).areNotificationsEnabled();
    }
}
