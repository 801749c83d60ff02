/*
 * Handles the result of a nickname update. It ignores any result not tagged "nickname", closes the
 * screen on success, and otherwise shows the server's message.
 */
package com.jd.lib.usermanager.view.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.jd.lib.usermanager.model.entity.UpdateUserInfoSuccessEntity;
import com.jingdong.common.utils.PersonalInfoManager;

/**
 * 昵称修改结果监听
 */
final class NicknameUpdateObserver implements Observer<UpdateUserInfoSuccessEntity> {
    final PersonalModifyActivity activity;

    NicknameUpdateObserver(PersonalModifyActivity activity) {
        this.activity = activity;
    }

    public final void onChanged(@Nullable UpdateUserInfoSuccessEntity status) {
        // Results from other kinds of profile update share this stream, and they are skipped by
        // the "nickname" state check.
        if (status != null && status.updateUserInfoParam != null && TextUtils.equals(status.updateUserInfoParam.updateInfoState, "nickname")) {
            PersonalInfoManager personalInfoManager = PersonalInfoManager.getInstance();
            // Success is taken as either an empty message or a result of "0". A non-empty message
            // with any other result is shown to the user.
            if (TextUtils.isEmpty(status.message) || TextUtils.equals(status.result, "0")) {
                // The cached nickname is updated only when both result and code are "0" and the
                // info manager is available. An empty-message success finishes the screen without
                // touching the cache.
                if (TextUtils.equals(status.result, "0") && TextUtils.equals(status.code, "0") && personalInfoManager != null && personalInfoManager.isAvailable()) {
                    personalInfoManager.setNickName(status.updateUserInfoParam.nickname);
                }
                // RESULT_OK tells the caller the edit went through.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                activity.showMessage(status.message);
            }
        }
    }
}
