/*
 * Rescales the horizontal cards on every scroll step. When scrolling stops, it selects the visible
 * card whose midpoint is closest to the list's midpoint.
 */
package com.jd.lib.usermanager.info.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 卡片列表滚动：滚动中按距离缩放，停止后选中居中的卡片
 */
final class HorizontalScrollListener extends RecyclerView.OnScrollListener {
    final BaseCardActivity activity;

    HorizontalScrollListener(BaseCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Rescales on each scroll step, so card sizes follow their distance from the centre.
        BaseCardActivity.scaleHorizontalItems(activity);
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the idle state picks a card; the dragging and settling states only rescale.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int center = recyclerView.getWidth() / 2;
            int minDistance = Integer.MAX_VALUE;
            int position = -1;
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                // For example, a list width of 1080 gives a centre of 540, and a child at left 400
                // with width 300 has its midpoint at 550, which is 10 away.
                int distance = Math.abs(child.getLeft() + child.getWidth() / 2 - center);
                if (distance < minDistance) {
                    minDistance = distance;
                    // The adapter position is used, not the child index, because child 0 is
                    // whatever card currently sits at the left edge.
                    position = recyclerView.getChildAdapterPosition(child);
                }
            }
            // With no children, the position stays -1 and is still passed to selectCard.
            BaseCardActivity.selectCard(activity, position, true);
        }
    }
}
