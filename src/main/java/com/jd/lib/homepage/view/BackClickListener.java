/*
 * Finishes the friend list activity when the title's back view is clicked, without setting any
 * result first.
 */
package com.jd.lib.homepage.view;

import android.view.View;

/**
 * 标题返回：关闭好友列表
 */
class BackClickListener implements View.OnClickListener {
    private final FriendRelationActivity activity;

    BackClickListener(FriendRelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
