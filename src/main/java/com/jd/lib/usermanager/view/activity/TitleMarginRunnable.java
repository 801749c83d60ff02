/*
 * Places the red-point view by setting its right margin relative to the more-message text. It runs
 * as a posted task, so getX and getWidth are read after layout has produced real values.
 */
package com.jd.lib.usermanager.view.activity;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.jingdong.jdsdk.utils.DPIUtil;

final class TitleMarginRunnable implements Runnable {
    final UserManagerActivity activity;

    TitleMarginRunnable(UserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only MarginLayoutParams carry rightMargin; with any other params type nothing changes.
        if (activity.redPointView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) activity.redPointView.getLayoutParams();
            if (TextUtils.isEmpty(activity.moreMsgView.getText())) {
                // Empty text gives a fixed 37dp margin.
                layoutParams.rightMargin = DPIUtil.dip2px(37.0F);
            } else {
                // Example: a 1080px-wide list with the text at x=900 leaves 180px; at a density
                // where 37dp is 111px and 3dp is 9px, the margin becomes max(111,180)+9 = 189px.
                int textX = (int) activity.moreMsgView.getX();
                int spaceAfterText = activity.entryListLayout.getWidth() - textX;
                int baseMargin = DPIUtil.dip2px(37.0F);
                layoutParams.rightMargin = Math.max(baseMargin, spaceAfterText) + DPIUtil.dip2px(3.0F);
            }
            activity.redPointView.setLayoutParams(layoutParams);
        }
    }
}
