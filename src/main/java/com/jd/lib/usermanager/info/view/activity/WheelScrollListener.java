package com.jd.lib.usermanager.info.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 选择列表滚动：滚动中按距离刷新选项样式，停止后对齐中间项
 */
final class WheelScrollListener extends RecyclerView.OnScrollListener {
    final BaseCardActivity activity;

    WheelScrollListener(BaseCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int center = recyclerView.getHeight() / 2;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            BaseCardActivity.updateWheelItem(activity, child, Math.abs(child.getTop() + child.getHeight() / 2 - center));
        }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            BaseCardActivity.snapWheelToCenter(activity);
        }
    }
}
