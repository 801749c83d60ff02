/*
 * Handles a tap on the avatar row of the personal-info page. It records a click event for that
 * page, then opens the photo picker's dialog.
 */
package com.jd.lib.usermanager.info.view.activity;

import android.view.View;

import com.jd.lib.usermanager.core.a.ClickTracker;

final class AvatarClickListener implements View.OnClickListener {
    final PersonalInfoSecActivity activity;

    AvatarClickListener(PersonalInfoSecActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ClickTracker.trackClick(activity, "Accountset_Head", "", "MyJD_PersonalInformation");
        activity.photoPicker.showPickerDialog();
    }
}
