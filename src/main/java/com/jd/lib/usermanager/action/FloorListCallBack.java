/*
 * Posts to the action's liveData after a FloorListAction request. On success it posts the list
 * only when FloorListAction.hasRecords accepts it, and null otherwise. Errors always post null.
 * Nothing is posted when liveData is null.
 */
package com.jd.lib.usermanager.action;

import com.jd.lib.usermanager.platform.base.BaseFloorEntity;
import com.jingdong.common.network.CommandCallBack;

import java.util.List;

final class FloorListCallBack implements CommandCallBack<List<? extends BaseFloorEntity>> {

    final FloorListAction action;

    FloorListCallBack(FloorListAction action) {
        this.action = action;
    }

    @Override
    public void executeErrorCommand(List<? extends BaseFloorEntity> object) {
        if (action.liveData != null) {
            action.liveData.postValue(null);
        }
    }

    @Override
    public void executeSucCommand(List<? extends BaseFloorEntity> result) {
        if (action.liveData != null) {
            if (FloorListAction.hasRecords(result)) {
                action.liveData.postValue(result);
            } else {
                action.liveData.postValue(null);
            }
        }
    }
}
