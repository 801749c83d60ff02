/*
 * Forwards the adapter's load-more request to the activity's loadData, without changing any page
 * value here.
 */
package com.jd.lib.homepage.view;

import com.jingdong.common.baseRecycleAdapter.BaseQuickAdapter;

/**
 * 滑到底部：拉取当前列表的下一页
 */
class FriendLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final FriendRelationActivity activity;

    FriendLoadMoreListener(FriendRelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.loadData();
    }
}
