/*
 * Watches the name input and shows the clear button only while the field holds non-blank text.
 * Only onTextChanged acts; the before and after callbacks are empty.
 */
package com.jd.lib.usermanager.info.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.jingdong.corelib.utils.Log;

final class NameTextWatcher implements TextWatcher {
    final NameChangeActivity activity;

    NameTextWatcher(NameChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Updates apply only while the field has focus, so text set while it is unfocused
            // leaves the button as it was.
            if (activity.nameInput != null && activity.nameInput.hasFocus()) {
                String text = activity.nameInput.getText().toString().trim();
                // The text is trimmed first, so input of only spaces hides the button; INVISIBLE
                // keeps the button's layout space.
                if (TextUtils.isEmpty(text)) {
                    activity.deleteButton.setVisibility(View.INVISIBLE);
                } else {
                    activity.deleteButton.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
