/*
 * Routes an update-user-info result from the view model to the activity. It reads which field was
 * updated from updateInfoState and calls the matching activity method. That method then checks the
 * server codes itself before changing anything.
 */
package com.jd.lib.usermanager.info.view.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.jd.lib.usermanager.model.entity.UpdateUserInfoSuccessEntity;

final class UpdateUserInfoObserver implements Observer<UpdateUserInfoSuccessEntity> {
    final PersonalInfoSecActivity activity;

    UpdateUserInfoObserver(PersonalInfoSecActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(@Nullable UpdateUserInfoSuccessEntity updateSuccessEntity) {
        // A null result, missing parameters or an empty state is dropped without any feedback.
        if (updateSuccessEntity == null || updateSuccessEntity.updateUserInfoParam == null
                || TextUtils.isEmpty(updateSuccessEntity.updateUserInfoParam.updateInfoState))
            return;
        String state = updateSuccessEntity.updateUserInfoParam.updateInfoState;
        // Only "sex" and "birthday" are handled; other states do nothing.
        switch (state) {
            case "sex":
                activity.updateSex(updateSuccessEntity);
                break;
            case "birthday":
                activity.updateBirthday(updateSuccessEntity);
                break;
        }

    }
}
