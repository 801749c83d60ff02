/*
 * Forwards both success and error results of the profile update to the action's LiveData. Before
 * posting, each entity is tagged with the request param that produced it.
 */
package com.jd.lib.usermanager.action;

import com.jd.lib.usermanager.model.entity.UpdateUserInfoSuccessEntity;
import com.jd.lib.usermanager.model.param.UpdateUserInfoParam;
import com.jingdong.common.network.CommandCallBack;

final class UpdateUserInfoCallBack implements CommandCallBack<UpdateUserInfoSuccessEntity> {
    final UpdateUserInfoAction action;
    final UpdateUserInfoParam param;

    UpdateUserInfoCallBack(UpdateUserInfoAction updateUserInfoAction, UpdateUserInfoParam updateUserInfoParam) {
        this.action = updateUserInfoAction;
        this.param = updateUserInfoParam;
    }

    public final void executeErrorCommand(UpdateUserInfoSuccessEntity updateUserInfoSuccessEntity) {
        // With a null param, the entity keeps whatever updateUserInfoParam it already had.
        if (this.param != null) {
            updateUserInfoSuccessEntity.updateUserInfoParam = this.param;
        }
        // Errors go to the same LiveData as successes, so observers must inspect the entity to
        // tell the two apart.
        action.liveData.postValue(updateUserInfoSuccessEntity);
    }

    public final void executeSucCommand(UpdateUserInfoSuccessEntity updateUserInfoSuccessEntity) {
        if (this.param != null) {
            updateUserInfoSuccessEntity.updateUserInfoParam = this.param;
        }
        action.liveData.postValue(updateUserInfoSuccessEntity);
    }
}
