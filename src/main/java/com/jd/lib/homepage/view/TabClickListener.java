/*
 * Switches between the following and fans tabs; a click on the tab already shown does nothing.
 * Otherwise the activity changes tab, the adapter receives the new followShow for its button
 * texts, and the list loads again from a reset page.
 */
package com.jd.lib.homepage.view;

import android.view.View;

import com.jd.lib.usermanager.R;

/**
 * 切换关注/粉丝标签，从第一页拉取该列表
 */
class TabClickListener implements View.OnClickListener {
    private final FriendRelationActivity activity;

    TabClickListener(FriendRelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean follow = v.getId() == R.id.select_my_attention;
        if (follow == activity.followShow) {
            return;
        }
        if (follow) {
            activity.selectFollow();
        } else {
            activity.selectFans();
        }
        activity.adapter.setFollowShow(activity.followShow);
        activity.resetPage();
        activity.loadData();
    }
}
