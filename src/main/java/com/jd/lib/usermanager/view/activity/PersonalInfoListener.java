/*
 * Waits for a personal-info request to finish, then posts a RefreshRunnable through activity.post
 * so the screen is refreshed. Errors are ignored, so a failed request leaves the screen as it was.
 */
package com.jd.lib.usermanager.view.activity;

import com.jingdong.common.utils.PersonalInfoManager;

final class PersonalInfoListener implements PersonalInfoManager.PersonalInfoRequestListener {
    final UserManagerActivity activity;

    PersonalInfoListener(UserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onEnd() {
        activity.post(new RefreshRunnable(this));
    }
}
