/*
 * Retry button of the load-error view. It clears the failed flag and sends the personal-info
 * request again with the same arguments as onCreate, reporting to the activity's shared request
 * callback.
 */
package com.jd.lib.usermanager.info.view.activity;

import android.view.View;

import com.jingdong.cleanmvp.engine.HttpGroupUtil;
import com.jingdong.common.utils.PersonalInfoManager;

final class PersonalInfoRetryClickListener implements View.OnClickListener {
    final PersonalInfoSecActivity activity;

    PersonalInfoRetryClickListener(PersonalInfoSecActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        activity.loadFailed = false;
        PersonalInfoManager.requestPersonalInfo(new HttpGroupUtil().getHttpGroupaAsynPool(activity, null), activity.personalInfoRequestCallback, 2, null, true);
    }
}
