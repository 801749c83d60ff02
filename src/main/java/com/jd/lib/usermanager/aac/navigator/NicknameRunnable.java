/*
 * Opens PersonalModifyActivity from the given activity, passing the prefilled nickname under the
 * extra key "default_nickname".
 */
package com.jd.lib.usermanager.aac.navigator;

import android.content.Intent;

import com.jd.lib.usermanager.view.activity.PersonalModifyActivity;
import com.jingdong.common.BaseActivity;

final class NicknameRunnable implements Runnable {

    final BaseActivity activity;
    final PersonalInfoNavigator navigator;
    final String nickname;

    NicknameRunnable(PersonalInfoNavigator navigator, BaseActivity activity, String nickname) {
        this.navigator = navigator;
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity, PersonalModifyActivity.class);
        intent.putExtra("default_nickname", nickname);
        // Request code 10000 identifies this launch when its result comes back to the activity's
        // onActivityResult.
        activity.startActivityForResultNoException(intent, 10000);
    }
}
