/*
 * Receives the result of a name update from the view model's live data. On success it returns the
 * typed name to the caller under "extras_name" with result code 10001 and closes the page;
 * otherwise it shows a failure toast.
 */
package com.jd.lib.usermanager.info.view.activity;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.model.entity.CardEntity;
import com.jingdong.jdsdk.JdSdk;

final class NameChangeResultObserver implements Observer<CardEntity> {
    final NameChangeActivity activity;

    NameChangeResultObserver(NameChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(@Nullable CardEntity result) {
        if (result != null && result.isSuccess) {
            Intent intent = new Intent().putExtra("extras_name", activity.inputName);
            activity.setResult(10001, intent);
            activity.finish();
        } else {
            // A null result, or one with an empty message, leaves the detail text null, so only
            // the generic update-failed text is shown.
            String message = null;
            if (result != null && !TextUtils.isEmpty(result.message)) {
                message = result.message;
            }
            activity.showToast(JdSdk.getInstance().getApplication().getResources().getString(R.string.lib_usermanager_update_fail), message);
        }
    }
}
