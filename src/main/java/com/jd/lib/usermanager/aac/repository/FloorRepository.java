/*
 * Holds the floor list LiveData and loads it through a FloorListAction that is created on the
 * first load and reused after that. getFloors returns the same object every time, so observers can
 * subscribe before load is called.
 */
package com.jd.lib.usermanager.aac.repository;

import com.jd.lib.usermanager.action.FloorListAction;
import com.jd.lib.usermanager.platform.base.BaseFloorEntity;
import com.jingdong.common.network.BaseParam;
import com.jingdong.sdk.aac.data.BaseLiveData;
import com.jingdong.sdk.aac.repository.BaseRepository;

import java.util.List;

public final class FloorRepository extends BaseRepository {

    //加载楼层的action实体
    private FloorListAction floorRequest;

    //加载楼层的实体
    private BaseLiveData<List<? extends BaseFloorEntity>> floorsLiveData;

    public FloorRepository(String name) {
        super(name);
        floorsLiveData = new BaseLiveData<>();
    }

    //楼层实体的get方法
    public final BaseLiveData<List<? extends BaseFloorEntity>> getFloors() {
        return floorsLiveData;
    }

    //请求楼层信息
    public final void load(BaseParam param) {
        if (floorRequest == null) {
            floorRequest = new FloorListAction(floorsLiveData);
        }
        floorRequest.doRequest(param);
    }
}
