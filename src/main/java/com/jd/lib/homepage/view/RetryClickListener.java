/*
 * Retry handler shared by both screens. Each constructor sets only one activity, and the click
 * checks the personal one first. The personal page reloads its label and shares; the friend list
 * resets its page, then loads.
 */
package com.jd.lib.homepage.view;

import android.view.View;

/**
 * 错误页“重新加载”：个人详情页重新拉取标签与分享，好友列表从第一页重新拉取
 */
class RetryClickListener implements View.OnClickListener {
    private PersonalPageHomeActivity personalActivity;
    private FriendRelationActivity friendActivity;

    RetryClickListener(PersonalPageHomeActivity activity) {
        personalActivity = activity;
    }

    RetryClickListener(FriendRelationActivity activity) {
        friendActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (personalActivity != null) {
            personalActivity.getPresenter().loadPersonalLabel(personalActivity.pin);
            personalActivity.reloadPage();
        } else {
            friendActivity.resetPage();
            friendActivity.loadData();
        }
    }
}
