/*
 * Sets the activity's notify view to GONE when its property animation either ends or is cancelled,
 * so the view ends up hidden even if the animation is cut short.
 */
package com.jd.lib.usermanager.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideViewAnimatorListener extends AnimatorListenerAdapter {
    final UserManagerActivity activity;

    HideViewAnimatorListener(UserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        UserManagerActivity.setViewVisibility(activity.notifyView, View.GONE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        UserManagerActivity.setViewVisibility(activity.notifyView, View.GONE);
    }
}
