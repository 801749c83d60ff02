/*
 * Enables or disables the nickname confirm button as the user types, based on the text's GBK byte
 * length.
 */
package com.jd.lib.usermanager.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.jingdong.corelib.utils.Log;

/**
 * 控制昵称长度
 */
final class NicknameLengthWatcher implements TextWatcher {
    final PersonalModifyActivity activity;

    NicknameLengthWatcher(PersonalModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Does nothing until the text and the confirm button are both present.
        if (s != null && activity.confirmButton != null) {
            int len = 0;
            try {
                // GBK counts ASCII characters as one byte and CJK characters as two. If encoding
                // throws, len stays 0 and the button stays enabled.
                len = s.toString().getBytes("GBK").length;
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
            if (Log.D) {
                Log.d("PersonalModifyActivity", "length===" + len);
            }
            // The limit is 20 bytes. For example, 10 CJK characters make 20 bytes and keep the
            // button enabled, while 11 make 22 bytes and disable it.
            if (len > 20) {
                activity.confirmButton.setEnabled(false);
            } else {
                activity.confirmButton.setEnabled(true);
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
