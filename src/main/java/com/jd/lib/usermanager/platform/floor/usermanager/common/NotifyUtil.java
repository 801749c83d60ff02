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
        if (TextUtils.equals(baseFloorEntity.mId, "settingsCommon") && (baseFloorEntity instanceof FloorNotiEntity)) {
            FloorNotiEntity floorNotiEntity = (FloorNotiEntity) baseFloorEntity;
            if (!floorNotiEntity.getNodeList().isEmpty()) {
                Iterator<FloorNotiEntity.NotiNode> it2 = floorNotiEntity.getNodeList().iterator();
                while (it2.hasNext()) {
                    FloorNotiEntity.NotiNode next = it2.next();
                    if (next != null && TextUtils.equals(next.functionId, "xitongtongzhi")) {
                        if (!isShowNotice(next)) {
                            it2.remove();
                        }
                        break;
                    }
                }
            }
        }
    }
}
