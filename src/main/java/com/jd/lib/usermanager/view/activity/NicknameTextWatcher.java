/*
 * Shows or hides the nickname clear button depending on whether the focused field holds any
 * non-blank text.
 */
package com.jd.lib.usermanager.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.jingdong.corelib.utils.Log;

/**
 * 用户名输入变化监听, 控制清除文字按钮显示状态
 */
final class NicknameTextWatcher implements TextWatcher {
    final PersonalModifyActivity activity;

    NicknameTextWatcher(PersonalModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Only reacts while the field has focus, so setting the text from code on an unfocused
            // field leaves the button as it is.
            if (activity.nickNameEdit != null && activity.nickNameEdit.hasFocus()) {
                // The text is trimmed, so text that is only spaces hides the button, just as empty
                // text does.
                String content = activity.nickNameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    // INVISIBLE, unlike GONE, keeps the button's space in the layout, so the field
                    // does not shift as the button toggles.
                    activity.clearButton.setVisibility(View.INVISIBLE);
                } else {
                    activity.clearButton.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
