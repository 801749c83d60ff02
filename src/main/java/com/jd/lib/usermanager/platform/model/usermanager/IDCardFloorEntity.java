/*
 * ID card floor: data holds the records, each a name and a masked number, which IDCardFloor shows
 * one per row.
 */
package com.jd.lib.usermanager.platform.model.usermanager;

import com.jd.lib.usermanager.platform.base.BaseFloorEntity;

import java.util.List;

/**
 * 身份证信息楼层
 */
public class IDCardFloorEntity extends BaseFloorEntity {

    public IDCardData data;

    public static class IDCardData {
        public List<IDCardRecord> recordList;
    }

    public static class IDCardRecord {
        public String name;
        /**
         * 脱敏后的证件号
         */
        public String idNumber;
    }
}
