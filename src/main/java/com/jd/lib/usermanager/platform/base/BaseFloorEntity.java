package com.jd.lib.usermanager.platform.base;

import com.jingdong.sdk.platform.floor.entity.BaseTemplateEntity;

/**
 * 楼层数据基类: mId 楼层标识(决定数据类型和模板), sort 楼层顺序
 */
public class BaseFloorEntity extends BaseTemplateEntity {

    /**
     * Ascending order. Floors with an equal sort keep their incoming order.
     */
    public int sort;
}
