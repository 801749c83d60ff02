/*
 * Applies a FriendRelationPresenter load-more state to the friend adapter when run. LOAD_END stops
 * further loading and LOAD_FAIL shows the failed state. Any other value, including LOAD_COMPLETE,
 * marks the page as done so more can be requested.
 */
package com.jd.lib.homepage.view;

import com.jd.lib.homepage.friend.relation.presenter.FriendRelationPresenter;

/**
 * 加载更多的结果：完成、到底或失败
 */
class LoadStateRunnable implements Runnable {
    private final FriendRelationActivity activity;
    private final int action;

    LoadStateRunnable(FriendRelationActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == FriendRelationPresenter.LOAD_END) {
            activity.adapter.loadMoreEnd();
        } else if (action == FriendRelationPresenter.LOAD_FAIL) {
            activity.adapter.loadMoreFail();
        } else {
            activity.adapter.loadMoreComplete();
        }
    }
}
