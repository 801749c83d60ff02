/*
 * Forwards each value posted to the view model's personal-info live data to the activity's
 * refreshUserInfo. That method redraws the rows, or shows the error view when the value is null.
 */
package com.jd.lib.usermanager.info.view.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.jingdong.common.utils.PersonalInfoManager;

final class PersonalInfoManagerObserver implements Observer<PersonalInfoManager> {

    final PersonalInfoSecActivity activity;

    PersonalInfoManagerObserver(PersonalInfoSecActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(@Nullable PersonalInfoManager personalInfoManager) {
        activity.refreshUserInfo(personalInfoManager);
    }
}
