/*
 * Reads the cached floor response under the current version key, parses it, drops null floors,
 * filters the system notice entry and sorts by sort. Returns null when there is no cache, when
 * parsing fails or when there is no floors list.
 */
package com.jd.lib.usermanager.platform.floor.usermanager.common;

import android.content.Context;

import com.jd.lib.usermanager.platform.base.BaseFloorEntity;
import com.jd.lib.usermanager.platform.model.usermanager.GsonParseWrapper;
import com.jd.lib.usermanager.platform.model.usermanager.PlatformResponse;
import com.jingdong.jdsdk.network.toolbox.HttpGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 读取本地缓存的楼层(静态资源请求的文件缓存), 用于首屏; 没有缓存时为 null
 */
public final class LoadLocalDataHelper {

    public static List<BaseFloorEntity> loadLocalData(Context context) {
        String cache = HttpGroup.readLocalFileCache(APICacheKeyUtil.getApiCacheKey(), Long.MAX_VALUE);
        PlatformResponse response = cache == null ? null : GsonParseWrapper.getInstance().parseJsonToObject(cache, PlatformResponse.class);
        if (response == null || response.floors == null) {
            return null;
        }
        List<BaseFloorEntity> floors = new ArrayList<>(response.floors);
        // Floors with unregistered mIds parse to null; removing them keeps nulls from the filter
        // and the adapter.
        floors.removeAll(Collections.singleton(null));
        for (BaseFloorEntity floor : floors) {
            NotifyUtil.removeHiddenNotice(floor);
        }
        // The sort is stable, so floors with equal sort keep their cached order.
        Collections.sort(floors, new PlatformEntityComparator());
        return floors;
    }
}
