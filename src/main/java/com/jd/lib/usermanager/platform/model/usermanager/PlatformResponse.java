/*
 * Floor API response: a code and the floors that GsonParseWrapper builds per mId.
 */
package com.jd.lib.usermanager.platform.model.usermanager;

import com.jd.lib.usermanager.platform.base.BaseFloorEntity;

import java.util.List;

/**
 * 楼层接口返回
 */
public class PlatformResponse {
    public String code;
    public List<BaseFloorEntity> floors;

    @Override
    public String toString() {
        // Prints the floor count instead of the floors' contents; a null list counts as 0.
        return "PlatformResponse{code=" + code + ", floors=" + (floors == null ? 0 : floors.size()) + "}";
    }
}
