/*
 * On pull-to-refresh, resets the activity's page before calling refreshData, so the fetch starts
 * from the reset page rather than continuing from the last one.
 */
package com.jd.lib.homepage.view;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新：从第一页重新拉取当前列表
 */
class FriendRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {
    private final FriendRelationActivity activity;

    FriendRefreshListener(FriendRelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        activity.resetPage();
        activity.refreshData();
    }
}
