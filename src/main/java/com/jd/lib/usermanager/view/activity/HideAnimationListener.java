/*
 * Hides the activity's dialog view once its view animation ends, so the dialog leaves the layout
 * only after the exit animation has played; start and repeat events do nothing.
 */
package com.jd.lib.usermanager.view.activity;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {
    final UserManagerActivity activity;

    HideAnimationListener(UserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The null check makes the end callback a no-op when no dialog view exists.
        if (activity.dialogView != null) {
            activity.dialogView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
