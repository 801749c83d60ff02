/*
 * OK-button handler for the birthday picker. It sets navigator.confirmed, then forwards the click
 * to DatePickerDialog.onClick, which reports the picked date to the dialog's date-set listener.
 */
package com.jd.lib.usermanager.aac.navigator;

import android.content.DialogInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {

    final PersonalInfoNavigator navigator;

    PositiveClickListener(PersonalInfoNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        navigator.confirmed = true;
        if (navigator.birthdayPicker != null) {
            navigator.birthdayPicker.onClick(dialog, which);
        }
    }
}
