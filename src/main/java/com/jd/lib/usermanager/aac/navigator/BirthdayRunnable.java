/*
 * Builds and shows the birthday date picker for the personal info screen. It seeds the picker from
 * the stored birthday, or from today when no birthday parses, and limits the range from 1930-01-01
 * to now. It stores the dialog in the navigator's birthdayPicker so PositiveClickListener can
 * reach it. Its custom OK and cancel buttons record the choice in navigator.confirmed, and the
 * navigator's dateSetListener receives the picked date.
 */
package com.jd.lib.usermanager.aac.navigator;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;

import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.info.view.activity.PersonalInfoSecActivity;
import com.jingdong.common.utils.PersonalInfoManager;
import com.jingdong.corelib.utils.Log;
import com.jingdong.jdsdk.JdSdk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

final class BirthdayRunnable implements Runnable {

    /**
     * Shared owner of birthdayPicker, dateSetListener and confirmed, which this runnable and both
     * button listeners read or write.
     */
    final PersonalInfoNavigator navigator;
    final PersonalInfoSecActivity activity;

    BirthdayRunnable(PersonalInfoNavigator navigator, PersonalInfoSecActivity activity) {
        this.navigator = navigator;
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            if (activity != null) {
                PersonalInfoManager pInfoManager = PersonalInfoManager.getInstance();
                int mYear = 0;
                int mMonth = 0;
                int mDay = 0;
                try {
                    if (pInfoManager != null && pInfoManager.isAvailable() && pInfoManager.getUserInfoSns() != null && !TextUtils.isEmpty(pInfoManager
                            .getUserInfoSns().birthday)) {
                        // The birthday is split on "-" and read as year, month and day, so
                        // "1990-05-20" gives 1990, 5 and 20; fewer than three parts leaves all
                        // three at 0.
                        String[] birthday = pInfoManager.getUserInfoSns().birthday.split("-");
                        if (birthday != null && birthday.length >= 3) {
                            mYear = Integer.parseInt(birthday[0]);
                            mMonth = Integer.parseInt(birthday[1]);
                            mDay = Integer.parseInt(birthday[2]);
                        }
                    }
                } catch (Exception e) {
                    if (Log.D) {
                        e.printStackTrace();
                    }
                    // A part that fails to parse lands here, and zeroing the day sends control to
                    // the today fallback below even when year and month already parsed.
                    mDay = 0;
                }
                // DatePickerDialog months run from 0 to 11, so the stored month 5 becomes 4. Any
                // zero field means there is no usable birthday, and today's date is used instead;
                // Calendar already gives that month 0-based.
                if (mYear > 0 && mMonth > 0 && mDay > 0) {
                    mMonth -= 1;
                } else {
                    Calendar myCalendar = Calendar.getInstance();
                    mYear = myCalendar.get(Calendar.YEAR);
                    mMonth = myCalendar.get(Calendar.MONTH);
                    mDay = myCalendar.get(Calendar.DAY_OF_MONTH);
                }
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    try {
                        // If the themed constructor throws, the dialog is built again with the
                        // default theme.
                        navigator.birthdayPicker = new DatePickerDialog(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar,
                                navigator.dateSetListener, mYear, mMonth, mDay);
                    } catch (Exception e) {
                        navigator.birthdayPicker = new DatePickerDialog(activity, navigator.dateSetListener, mYear, mMonth, mDay);
                    }
                } else {
                    navigator.birthdayPicker = new DatePickerDialog(activity, navigator.dateSetListener, mYear, mMonth, mDay);
                }
                if (navigator.birthdayPicker != null) {
                    DatePicker pick = navigator.birthdayPicker.getDatePicker();
                    if (pick != null) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = null;
                        try {
                            // SimpleDateFormat is lenient by default, so the single-digit month
                            // and day still parse; if parsing fails, no lower bound is set.
                            date = simpleDateFormat.parse("1930-1-1");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (date != null) {
                            pick.setMinDate(date.getTime());
                        }
                        // The upper bound is the current moment, so a future birthday cannot be
                        // picked.
                        pick.setMaxDate(Calendar.getInstance().getTimeInMillis());
                        // Blocking descendant focus stops the picker's text fields from taking
                        // focus, and with the soft input mode set below, the keyboard stays
                        // hidden.
                        pick.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
                    }
                    Window window = navigator.birthdayPicker.getWindow();
                    if (window != null) {
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                    // Replacing the dialog's buttons sends clicks to PositiveClickListener and
                    // NegativeClickListener instead of the default handlers.
                    navigator.birthdayPicker.setButton(DatePickerDialog.BUTTON_POSITIVE, JdSdk.getInstance().getApplication().getResources().getString(R
                            .string.lib_usermanager_ok), new PositiveClickListener(navigator));
                    navigator.birthdayPicker.setButton(DatePickerDialog.BUTTON_NEGATIVE, JdSdk.getInstance().getApplication().getResources().getString(R
                            .string.lib_usermanager_cancel), new NegativeClickListener(navigator));
                    navigator.birthdayPicker.show();
                }
            }
        } catch (Throwable e) {
            // Any failure while building or showing the dialog is swallowed, and the stack trace
            // is printed only when Log.D is set.
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }
}
