/*
 * Orders floors by sort, ascending.
 */
package com.jd.lib.usermanager.platform.floor.usermanager.common;

import com.jd.lib.usermanager.platform.base.BaseFloorEntity;

import java.util.Comparator;

/**
 * 楼层按 sort 升序
 */
public class PlatformEntityComparator implements Comparator<BaseFloorEntity> {

    @Override
    public int compare(BaseFloorEntity o1, BaseFloorEntity o2) {
        // Integer.compare cannot overflow as subtraction could, for example MIN_VALUE minus 1.
        return Integer.compare(o1.sort, o2.sort);
    }
}
