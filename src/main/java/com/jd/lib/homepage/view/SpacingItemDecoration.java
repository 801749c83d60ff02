/*
 * Adds spacing around cards in a two-column staggered grid. Children without staggered-grid layout
 * params, or spanning the full width, get no offset.
 */
package com.jd.lib.homepage.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 瀑布流两列间距：卡片上方top，左列左边left，两列之间middle，右列右边right；整行（头部、底部）不留间距
 */
class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int top, left, middle, right;

    SpacingItemDecoration(int top, int left, int middle, int right) {
        this.top = top;
        this.left = left;
        this.middle = middle;
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.isFullSpan()) {
            return;
        }
        boolean leftColumn = params.getSpanIndex() == 0;
        // The left column takes left outside and half of middle inside, and the right column the
        // reverse with right. For example, middle 20 leaves 10+10 between columns.
        outRect.set(leftColumn ? left : middle / 2, top, leftColumn ? middle / 2 : right, 0);
    }
}
