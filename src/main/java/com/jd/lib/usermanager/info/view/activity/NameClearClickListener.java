/*
 * Clear button of the name editor. It empties the input field and gives it focus, and does nothing
 * when the field is not bound.
 */
package com.jd.lib.usermanager.info.view.activity;

import android.view.View;

/**
 * 清除点击
 */
final class NameClearClickListener implements View.OnClickListener {
    final NameChangeActivity activity;

    NameClearClickListener(NameChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.nameInput != null) {
            activity.nameInput.setText("");
            activity.nameInput.requestFocus();
        }
    }
}
