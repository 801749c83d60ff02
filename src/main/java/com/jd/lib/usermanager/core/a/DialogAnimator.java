/*
 * Plays the enter and exit animations of a bottom dialog: a fade on the background view and a
 * slide on the bottom panel. Each pair is loaded on first use with that call's activity and reused
 * afterwards. Only the exit slide reports to the listener given to setAnimationListener, through
 * AnimationListenerProxy.
 */
package com.jd.lib.usermanager.core.a;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jingdong.common.R;

/**Dialog动画管理
*/
public final class DialogAnimator {

    private Animation alphaInAnimation;
    private Animation bottomInAnimation;
    private Animation alphaOutAnimation;
    private Animation bottomOutAnimation;
    /**
     * Package-private so that AnimationListenerProxy reads the current value at each callback; it
     * may be null.
     */
    Animation.AnimationListener animationListener;

    //显示dialog动画
    public final void showWithAnimation(Activity activity, View alphaView, View bottomView) {
        if (alphaInAnimation == null || bottomInAnimation == null) {
            bottomInAnimation = AnimationUtils.loadAnimation(activity, R.anim.jd_dialog_bottom_enter);
            alphaInAnimation = AnimationUtils.loadAnimation(activity, R.anim.popwin_anim_alpha_in);
        }
        // If either view is null nothing plays, though the animations are still loaded.
        if (alphaView != null && bottomView != null) {
            alphaView.startAnimation(alphaInAnimation);
            bottomView.startAnimation(bottomInAnimation);
        }
    }

    //隐藏dialog动画
    public final void hideWithAnimation(Activity activity, View alphaView, View bottomView) {
        if (bottomOutAnimation == null || alphaOutAnimation == null) {
            bottomOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.jd_dialog_bottom_exit);
            alphaOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.popwin_anim_alpha_out);
            // The proxy is attached once, when the exit animations are loaded; the enter
            // animations carry no listener.
            bottomOutAnimation.setAnimationListener(new AnimationListenerProxy(this));
        }
        if (alphaView != null && bottomView != null) {
            alphaView.startAnimation(alphaOutAnimation);
            bottomView.startAnimation(bottomOutAnimation);
        }
    }

    //监听动画
    public final void setAnimationListener(Animation.AnimationListener listener) {
        animationListener = listener;
    }
}
