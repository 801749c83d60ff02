/*
 * Posts the LoveCarEntity from a LoveCarAction request to the action's liveData unchanged on both
 * success and error. It does nothing when liveData is null.
 */
package com.jd.lib.usermanager.action;

import com.jd.lib.usermanager.core.model.entity.LoveCarEntity;
import com.jingdong.common.network.CommandCallBack;

final class LoveCarCallBack implements CommandCallBack<LoveCarEntity> {

    final LoveCarAction action;

    LoveCarCallBack(LoveCarAction action) {
        this.action = action;
    }

    @Override
    public void executeErrorCommand(LoveCarEntity result) {
        if (action.liveData != null) {
            action.liveData.postValue(result);
        }
    }

    @Override
    public void executeSucCommand(LoveCarEntity result) {
        if (action.liveData != null) {
            action.liveData.postValue(result);
        }
    }
}
