/*
 * Starts the nickname and birthday edits on the personal info screen. Each edit wraps its work in
 * NicknameRunnable or BirthdayRunnable, hands it to LoginUserHelper.executeLoginRunnable and sends
 * a click event through ClickTracker. The birthday flow shares package-level state with its
 * helpers: BirthdayRunnable stores its dialog in birthdayPicker, the two button listeners set
 * confirmed, and dateSetListener is passed to the dialog.
 */
package com.jd.lib.usermanager.aac.navigator;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.View;

import com.jd.lib.usermanager.core.a.ClickTracker;
import com.jd.lib.usermanager.info.view.activity.PersonalInfoSecActivity;
import com.jd.lib.usermanager.view.widget.PersonalItemTitle;
import com.jingdong.common.BaseActivity;
import com.jingdong.common.login.LoginUserHelper;
import com.jingdong.common.utils.PersonalInfoManager;
import com.jingdong.sdk.aac.navigator.BaseNavigator;

public final class PersonalInfoNavigator extends BaseNavigator {

    final PersonalInfoSecActivity activity;

    /**
     * Replaced each time BirthdayRunnable builds a dialog; PositiveClickListener forwards the OK
     * click to whichever dialog is stored here.
     */
    DatePickerDialog birthdayPicker;

    boolean confirmed;

    public PersonalInfoNavigator(PersonalInfoSecActivity activity, String name) {
        super(name);
        this.activity = activity;
    }

    public final PersonalInfoSecActivity getThisActivity() {
        return activity;
    }

    /**
     * Does nothing unless the view is a PersonalItemTitle; its extra text seeds the editor, or an
     * empty string when there is none or it is only the tip shown for a missing nickname.
     */
    public final void editNickname(View view, BaseActivity activity) {
        if (activity == null || !(view instanceof PersonalItemTitle)) {
            return;
        }
        PersonalItemTitle mPersonalItemTitle = (PersonalItemTitle) view;
        String defaultNickname = "";
        // The item's extra text is used only when both it and the stored nickname are non-empty.
        if (!TextUtils.isEmpty(mPersonalItemTitle.getMoreMessage()) && !TextUtils.isEmpty(PersonalInfoManager.getInstance().getNickName())) {
            defaultNickname = mPersonalItemTitle.getMoreMessage();
        }
        Runnable runnable = new NicknameRunnable(this, activity, defaultNickname);
        LoginUserHelper.getInstance().executeLoginRunnable(activity, runnable);
        ClickTracker.sendClickData(activity, "Accountset_NickName", "", "MyJD_PersonalInformation");
    }

    public final void editBirthday(PersonalInfoSecActivity activity) {
        if (activity != null) {
            PersonalInfoManager pInfoManager = PersonalInfoManager.getInstance();
            // When user info is unavailable, nothing happens: no dialog is shown and no click
            // event is sent.
            if (pInfoManager != null && pInfoManager.isAvailable() && pInfoManager.getUserInfoSns() != null) {
                Runnable runnable = new BirthdayRunnable(this, activity);
                LoginUserHelper.getInstance().executeLoginRunnable(activity, runnable);
                ClickTracker.sendClickData(activity, "Accountset_Birthday", "", "MyJD_PersonalInformation");
            }
        }
    }

    /**
     * Field initializers run after super(name) but before the constructor body, so activity is
     * still null when DateSetListener receives this.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(this);
}
