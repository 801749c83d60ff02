/*
 * Notice floor whose nodes extend the common setting node, so NodeListFloor renders it like the
 * common floor.
 */
package com.jd.lib.usermanager.platform.model.usermanager;

import com.jd.lib.usermanager.platform.base.BaseFloorEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知楼层, 含系统通知入口(xitongtongzhi)
 */
public class FloorNotiEntity extends BaseFloorEntity {

    public List<NotiNode> nodeList;

    public List<NotiNode> getNodeList() {
        // Creates an empty list on first use, so callers get a list instead of null.
        if (nodeList == null) {
            nodeList = new ArrayList<>();
        }
        return nodeList;
    }

    public static class NotiNode extends FloorCommonSettingEntity.CommonSettingNode {
    }
}
