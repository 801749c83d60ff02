/*
 * Reports upload outcomes to the action's LiveData. An error is posted as null. A success is
 * posted as the parsed entity, with the request's photo copied onto it.
 */
package com.jd.lib.usermanager.action;

import com.jd.lib.usermanager.model.entity.UploadImageSuccessEntity;
import com.jd.lib.usermanager.model.param.UploadImageParam;
import com.jingdong.common.network.CommandCallBack;

final class UploadImageCallBack implements CommandCallBack<UploadImageSuccessEntity> {
    final UploadImageAction action;
    final UploadImageParam param;

    UploadImageCallBack(UploadImageAction uploadImageAction, UploadImageParam uploadImageParam) {
        this.action = uploadImageAction;
        this.param = uploadImageParam;
    }

    public final void executeErrorCommand(UploadImageSuccessEntity response) {
        if (action.liveData != null) {
            // Posting null is how observers learn of a failure, because no error entity is passed
            // along.
            action.liveData.postValue(null);
        }
    }

    public final void executeSucCommand(UploadImageSuccessEntity uploadImageSuccessEntity) {
        // The photo is copied only when both the entity and the param exist. A null entity is
        // still posted, which looks the same as an error to observers.
        if (!(uploadImageSuccessEntity == null || param == null)) {
            uploadImageSuccessEntity.photo = param.photo;
        }
        if (action.liveData != null) {
            action.liveData.postValue(uploadImageSuccessEntity);
        }
    }
}
