/*
 * User info floor: one clickable node with right text and an optional sns block holding names,
 * avatar URL and red-dot time.
 */
package com.jd.lib.usermanager.platform.model.usermanager;

import com.jd.lib.usermanager.platform.base.BaseFloorEntity;

/**
 * 用户信息楼层
 */
public class FloorUserInfoEntity extends BaseFloorEntity {

    public UserInfoNode data;

    public static class UserInfoNode implements INodeIdentifier {
        public String functionId;
        /**
         * 右侧文案
         */
        public String text;
        /**
         * When this is null, UserInfoFloor shows the logged-out layout and no red dot.
         */
        public UserInfoSns userInfoSns;
    }

    public static class UserInfoSns {
        public String unickName;
        public String petName;
        public String imgUrl;
        public long updateRedDotTime;
    }
}
