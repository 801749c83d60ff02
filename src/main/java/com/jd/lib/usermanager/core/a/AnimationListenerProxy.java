/*
 * Forwards all three animation callbacks to DialogAnimator's listener, reading it at each callback
 * rather than at construction, so a listener set later is still reached. DialogAnimator attaches
 * this proxy only to the bottom exit animation. A null listener makes every callback a no-op.
 */
package com.jd.lib.usermanager.core.a;

import android.view.animation.Animation;

/**代理做监听事件
*/
final class AnimationListenerProxy implements Animation.AnimationListener {
    final DialogAnimator owner;

    AnimationListenerProxy(DialogAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (owner.animationListener != null) {
            owner.animationListener.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (owner.animationListener != null) {
            owner.animationListener.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        if (owner.animationListener != null) {
            owner.animationListener.onAnimationRepeat(animation);
        }
    }
}
