/*
 * Save button of the name editor. It checks the typed text for emptiness and against the
 * activity's maxLength. It closes the page when the text equals the initial name, and otherwise
 * asks the activity to send the new name.
 */
package com.jd.lib.usermanager.info.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.usermanager.R;

/**
 * 保存点击
 */
final class NameSaveClickListener implements View.OnClickListener {
    final NameChangeActivity activity;

    NameSaveClickListener(NameChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String nickName = activity.nameInput.getText().toString();
        if (!TextUtils.isEmpty(nickName)) {
            int length = 0;
            try {
                length = nickName.length();
            } catch (Exception e) {
            }
            // Example: with maxLength 20, a 21-character name shows the length toast with 20
            // filled in, and nothing is sent.
            if (length != 0 && length > activity.maxLength) {
                activity.showToast("", String.format(activity.getString(R.string.personal_info_base_card_wrong_nick_name_length), activity.maxLength));
                return;
            }
            if (TextUtils.equals(activity.initialName, nickName)) {
                activity.finish();
                return;
            }
            activity.updateName(nickName);
        } else {
            // For empty input, nameType 1 picks the nickname message and any other value picks the
            // name message.
            if (activity.nameType == 1) {
                activity.showToast("", activity.getString(R.string.personal_info_base_card_invalid_nick_name));
            } else {
                activity.showToast("", activity.getString(R.string.personal_info_base_card_invalid_name));
            }
        }
    }
}
