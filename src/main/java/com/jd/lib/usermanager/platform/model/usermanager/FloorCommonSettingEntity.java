/*
 * Common settings floor: a list of nodes, each with a title, right text, red-dot time, jump target
 * and tracking data.
 */
package com.jd.lib.usermanager.platform.model.usermanager;

import com.jd.lib.usermanager.platform.base.BaseFloorEntity;

import java.util.List;

/**
 * 通用设置楼层
 */
public class FloorCommonSettingEntity extends BaseFloorEntity {

    public List<CommonSettingNode> nodeList;

    /**
     * Returns the field as it is, so the result can be null, unlike the notice floor's getter.
     */
    public List<CommonSettingNode> getNodeList() {
        return nodeList;
    }

    public static class CommonSettingNode implements INodeIdentifier {
        public String functionId;
        public String title;
        /**
         * 右侧文案及颜色
         */
        public String text;
        public String textColor;
        /**
         * 红点时间, 比已看过的新时显示红点
         */
        public long updateRedDotTime;
        public JumpInfo jumpInfo;
        public ExpoMtaEntity clickMta;
        public ExpoMtaEntity expoMta;
    }
}
