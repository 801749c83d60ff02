/*
 * Opens the host's share detail page for a clicked share, passing its showId and the page's pin.
 * It records the clicked row so the activity can update it when the result arrives.
 */
package com.jd.lib.homepage.view;

import android.content.Intent;
import android.view.View;

import com.jd.lib.homepage.model.PersonalShow;
import com.jingdong.common.baseRecycleAdapter.BaseQuickAdapter;

/**
 * 点击分享：打开宿主的分享详情页（717），返回时按editPosition更新该条
 */
class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final PersonalPageHomeActivity activity;

    ItemClickListener(PersonalPageHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        // Rows that are not shares, such as the empty-state row, are ignored.
        if (!(item instanceof PersonalShow)) {
            return;
        }
        //editPosition是含头部的列表位置
        activity.editPosition = position + adapter.getHeaderLayoutCount();
        Intent intent = new Intent("host.page.show");
        intent.putExtra("showId", String.valueOf(((PersonalShow) item).showId));
        intent.putExtra("pin", activity.pin);
        activity.startActivityForResultNoException(intent, 717);
    }
}
