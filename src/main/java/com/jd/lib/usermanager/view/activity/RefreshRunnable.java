/*
 * Refreshes the activity after personal info has loaded, in this order: the info adapter, then the
 * user info, then the avatar. It reaches the activity through the PersonalInfoListener that posted
 * it.
 */
package com.jd.lib.usermanager.view.activity;

final class RefreshRunnable implements Runnable {
    final PersonalInfoListener listener;

    RefreshRunnable(PersonalInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.refreshInfoAdapter();
        listener.activity.updateUserInfo();
        listener.activity.updateAvatar();
    }
}
