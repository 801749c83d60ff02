/*
 * Empties the nickname field and gives it focus. The focus is needed because NicknameTextWatcher
 * only updates the clear button while the field is focused.
 */
package com.jd.lib.usermanager.view.activity;

import android.view.View;

/**
 * 昵称输入框的清除文字按钮点击监听
 */
final class ClearTextClickListener implements View.OnClickListener {
    final PersonalModifyActivity activity;

    ClearTextClickListener(PersonalModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The null check covers the case where the field has not been bound yet.
        if (activity.nickNameEdit != null) {
            activity.nickNameEdit.setText("");
            activity.nickNameEdit.requestFocus();
        }
    }
}
