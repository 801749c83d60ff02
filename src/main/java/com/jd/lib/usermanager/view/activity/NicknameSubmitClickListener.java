/*
 * Validates the typed nickname and submits it through the view model. Empty text, a GBK byte
 * length outside 4 to 20, or a name that PersonalModifyActivity.isValidNickName rejects each shows
 * a message instead. The result comes back to NicknameUpdateObserver.
 */
package com.jd.lib.usermanager.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.model.param.UpdateUserInfoParam;
import com.jingdong.jdsdk.network.toolbox.ExceptionReporter;
import com.jingdong.sdk.oklog.OKLog;

/**
 * 确认按钮点击监听
 */
final class NicknameSubmitClickListener implements View.OnClickListener {
    final PersonalModifyActivity activity;

    NicknameSubmitClickListener(PersonalModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Assumes nickNameEdit is bound. Unlike the other listeners, this one has no null check.
        String nickName = activity.nickNameEdit.getText().toString();
        // 昵称为空时提示长度错误
        if (TextUtils.isEmpty(nickName)) {
            activity.showMessage(activity.getString(R.string.wrong_nick_name_length));
            return;
        }
        int len = 0;
        try {
            // If encoding fails, len stays 0, and a length of 0 skips the range check below.
            len = nickName.getBytes("GBK").length;
        } catch (Exception e) {
            if (OKLog.D) {
                OKLog.d("PersonalModifyActivity", "checkLength error: " + e.getMessage());
            }
        }
        boolean lengthInvalid = false;
        // The accepted range is 4 to 20 bytes. For example, "abc" is 3 bytes and rejected, "abcd"
        // is 4 and accepted, and 2 CJK characters are 4 bytes and accepted.
        if (len != 0) {
            if (len > 20 || len < 4) {
                lengthInvalid = true;
            }
        }
        if (lengthInvalid) {
            activity.showMessage(activity.getString(R.string.wrong_nick_name_length));
        } else {
            boolean isValidNickName = PersonalModifyActivity.isValidNickName(nickName);
            if (!isValidNickName) {
                activity.showMessage(activity.getString(R.string.invalid_nick_name));
            } else {
                try {
                    // 提交
                    if (activity.mViewModel != null) {
                        UpdateUserInfoParam updateUserInfoParam = new UpdateUserInfoParam();
                        updateUserInfoParam.nickname = nickName;
                        // The "nickname" state marks this update, and NicknameUpdateObserver
                        // checks for it to pick out this result.
                        updateUserInfoParam.updateInfoState = "nickname";
                        activity.mViewModel.updateUserInfo(updateUserInfoParam);
                    }
                } catch (Exception e) {
                    // A failure during submission is reported rather than thrown, so the click
                    // handler never crashes the screen.
                    ExceptionReporter.reportExceptionToBugly(e);
                }
            }
        }
    }
}
