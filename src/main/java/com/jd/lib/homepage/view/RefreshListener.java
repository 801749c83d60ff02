/*
 * On pull-to-refresh, requests the label header again and asks the activity to reload the share
 * list, so header and shares are fetched as two separate requests.
 */
package com.jd.lib.homepage.view;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新：从第一页重新拉取标签与分享
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {
    private final PersonalPageHomeActivity activity;

    RefreshListener(PersonalPageHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        activity.getPresenter().loadPersonalLabel(activity.pin);
        activity.reloadPage();
    }
}
