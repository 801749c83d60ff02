/*
 * Requests another share page for the page's pin when the list reaches its end, using whatever
 * page index the presenter currently holds.
 */
package com.jd.lib.homepage.view;

import com.jingdong.common.baseRecycleAdapter.BaseQuickAdapter;

/**
 * 滑到底部：拉取下一页分享
 */
class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final PersonalPageHomeActivity activity;

    LoadMoreListener(PersonalPageHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.getPresenter().loadPersonalShows(activity.pin);
    }
}
