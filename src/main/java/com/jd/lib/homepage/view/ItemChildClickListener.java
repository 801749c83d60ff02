/*
 * Routes a child-view click on a share card through a new ItemClickListener. The comment count
 * therefore opens the same detail page, with the same position bookkeeping, as a card click.
 */
package com.jd.lib.homepage.view;

import android.view.View;

import com.jingdong.common.baseRecycleAdapter.BaseQuickAdapter;

/**
 * 点击分享卡片的评论数：同样打开分享详情页
 */
class ItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final PersonalPageHomeActivity activity;

    ItemChildClickListener(PersonalPageHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        new ItemClickListener(activity).onItemClick(adapter, view, position);
    }
}
