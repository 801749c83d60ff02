/*
 * Long-press handler for the username row. It copies the manager's unickName to the clipboard as
 * plain text and shows a success toast. An empty name gets a "no name" toast instead.
 */
package com.jd.lib.usermanager.info.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jd.lib.usermanager.R;
import com.jingdong.common.utils.PersonalInfoManager;
import com.jingdong.corelib.utils.Log;
import com.jingdong.jdsdk.widget.ToastUtils;

final class UsernameLongClickListener implements View.OnLongClickListener {
    final PersonalInfoSecActivity activity;
    final PersonalInfoManager manager;

    UsernameLongClickListener(PersonalInfoSecActivity activity, PersonalInfoManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Any Throwable, such as one from null user info or a missing clipboard service, ends in
        // the cannot-copy toast instead of escaping.
        try {
            String userName = manager.getUserInfoSns().unickName;
            if (!TextUtils.isEmpty(userName)) {
                ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(null, userName);
                clip.setPrimaryClip(clipData);
                ToastUtils.shortToast(activity, R.string.personal_clip_pin_success);
            } else {
                ToastUtils.shortToast(activity, R.string.personal_clip_pin_no_pin);
            }
        } catch (Throwable e) {
            if (Log.E) {
                e.printStackTrace();
            }
            ToastUtils.shortToast(activity, R.string.alert_message_barcode_cant_copy);
        }
        // Always returns true, so the long press is consumed and no ordinary click follows it.
        return true;
    }
}
