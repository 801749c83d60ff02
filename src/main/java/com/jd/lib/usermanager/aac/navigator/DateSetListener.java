package com.jd.lib.usermanager.aac.navigator;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.jd.lib.usermanager.model.param.UpdateUserInfoParam;

import java.util.Locale;

/**
 * Sends the picked birthday ("yyyy-MM-dd") once the positive button confirmed it, and clears the
 * flag so a later dismissal is not taken as confirmed.
 */
final class DateSetListener implements DatePickerDialog.OnDateSetListener {

    final PersonalInfoNavigator navigator;

    DateSetListener(PersonalInfoNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Dates delivered without the positive button's confirmation are ignored.
        if (!navigator.confirmed) {
            return;
        }
        // Cleared before sending, so a second call from the same dialog sends nothing.
        navigator.confirmed = false;
        // With no activity nothing is sent, but the flag is still cleared.
        if (navigator.activity != null) {
            // Locale.US keeps the digits ASCII on any device locale. Month 0 becomes "01".
            UpdateUserInfoParam param = new UpdateUserInfoParam();
            // DatePicker months start at 0.
            param.birthday = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
            param.updateInfoState = "birthday";
            param.setActivity(navigator.activity);
            navigator.activity.getPersonalInfoViewModel().updateUserInfo(param);
        }
    }
}
