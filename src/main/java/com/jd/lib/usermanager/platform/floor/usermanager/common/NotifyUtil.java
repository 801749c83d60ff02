/*
 * Decides whether the system notification entry stays in the common floor: it is kept only while
 * the app's notifications are turned off.
 */
package com.jd.lib.usermanager.platform.floor.usermanager.common;

import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.jd.lib.usermanager.platform.base.BaseFloorEntity;
import com.jd.lib.usermanager.platform.model.usermanager.FloorNotiEntity;
import com.jingdong.jdsdk.JdSdk;

import java.util.Iterator;

/**
 * 系统通知入口只在应用通知被关闭时显示, 引导用户打开
 */
public final class NotifyUtil {

    public static boolean isShowNotice(FloorNotiEntity.NotiNode node) {
        return !NotificationManagerCompat.from(JdSdk.getInstance().getApplication()).areNotificationsEnabled();
    }

    /** 通知楼层中去掉不应显示的系统通知入口(服务端楼层和本地缓存楼层都用) */
    public static void removeHiddenNotice(BaseFloorEntity baseFloorEntity) {
        // Only the settingsCommon floor parsed as FloorNotiEntity is touched; other floors pass
        // through unchanged.
        if (TextUtils.equals(baseFloorEntity.mId, "settingsCommon") && (baseFloorEntity instanceof FloorNotiEntity)) {
            FloorNotiEntity floorNotiEntity = (FloorNotiEntity) baseFloorEntity;
            if (!floorNotiEntity.getNodeList().isEmpty()) {
                Iterator<FloorNotiEntity.NotiNode> it = floorNotiEntity.getNodeList().iterator();
                while (it.hasNext()) {
                    FloorNotiEntity.NotiNode node = it.next();
                    // Only the first node with this functionId is checked, and null nodes are
                    // skipped. The loop stops after that node whether or not it was removed.
                    if (node != null && TextUtils.equals(node.functionId, "xitongtongzhi")) {
                        if (!isShowNotice(node)) {
                            // Removing through the iterator edits the list in place without a
                            // ConcurrentModificationException.
                            it.remove();
                        }
                        break;
                    }
                }
            }
        }
    }
}
