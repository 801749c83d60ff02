/*
 * Listener for the personal-info request. When the request ends it posts the shared
 * PersonalInfoManager instance to the view model's live data, which the activity observes. On
 * error it only marks the load as failed.
 */
package com.jd.lib.usermanager.info.view.activity;

import com.jingdong.common.utils.PersonalInfoManager;

final class PersonalInfoRequestCallback implements PersonalInfoManager.PersonalInfoRequestListener {

    final PersonalInfoSecActivity activity;

    PersonalInfoRequestCallback(PersonalInfoSecActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEnd() {
        if (activity.getPersonalInfoViewModel() != null) {
            activity.getPersonalInfoViewModel().getPersonalInfoLiveData().postValue(PersonalInfoManager.getInstance());
        }
    }

    @Override
    public final void onError() {
        activity.loadFailed = true;
    }
}
