/*
 * Parses a JSON response with fastjson. For a PlatformResponse, the floors array is taken out and
 * each floor is built as the class registered for its mId, so subclass fields are kept. Malformed
 * input or any runtime error gives null.
 */
package com.jd.lib.usermanager.platform.model.usermanager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.lib.usermanager.platform.base.BaseFloorEntity;
import com.jd.lib.usermanager.platform.floor.usermanager.common.UserManagerFloorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼层数据解析: 每个楼层按 mId 解析为注册的楼层类型, 未注册的楼层为 null
 */
public final class GsonParseWrapper {
    private static final GsonParseWrapper INSTANCE = new GsonParseWrapper();

    public static GsonParseWrapper getInstance() {
        return INSTANCE;
    }

    public <T> T parseJsonToObject(String json, Class<T> type) {
        try {
            JSONObject object = JSON.parseObject(json);
            if (object == null) {
                return null;
            }
            // Floors are removed before the generic conversion so they are not bound as plain
            // BaseFloorEntity objects.
            Object floors = object.remove("floors");
            T result = object.toJavaObject(type);
            if (result instanceof PlatformResponse && floors instanceof JSONArray) {
                ((PlatformResponse) result).floors = parseFloors((JSONArray) floors);
            }
            return result;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static List<BaseFloorEntity> parseFloors(JSONArray floors) {
        List<BaseFloorEntity> list = new ArrayList<>();
        for (int i = 0; i < floors.size(); i++) {
            JSONObject floor = floors.getJSONObject(i);
            Class<? extends BaseFloorEntity> type = floor == null ? null
                    : UserManagerFloorManager.getInstance().getEntityType(floor.getString("mId"));
            // Keeps one entry per array element, null for an unknown or missing mId, so positions
            // match the JSON; callers drop the nulls.
            list.add(type == null ? null : floor.toJavaObject(type));
        }
        return list;
    }
}
