/*
 * Sets item offsets for a RecyclerView under GridLayoutManager: each item gets spacing (5dp) on
 * the left and right and 5dp above, and the first and last rows get double space at the outer
 * edge. Rows are worked out from adapter position and span count alone, so each item is taken to
 * fill one span. Nothing is drawn.
 */
package com.jd.lib.usermanager.info.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jingdong.jdsdk.utils.DPIUtil;

/**
 * GridLayoutManager 间隔解决方案
 * <p>
 * 间隔 key
 * 1. 第一行 padding-top,
 * 2. 末尾行 padding-bottom,
 * <p>
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * dividing line　间距
     */
    public final int spacing = DPIUtil.dip2px(5);

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

    }


    private static boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        //最后一行的处理比较简单, 只用判断当前position >= 最后一行首个元素的position
        //(1)首先获得GridLayoutManager对象. 判断是不是最后一行.
        RecyclerView.LayoutManager manager = parent.getLayoutManager();

        if (manager instanceof GridLayoutManager) {
            //(2)根据spanCount和总数childCount得到当前是不是最后一行
            if (pos >= childCount - (childCount % spanCount == 0 ? spanCount : childCount % spanCount)) {
                return true;
            }
        }
        return false;
    }


    private static boolean isFirstRow(RecyclerView parent, int pos, int spanCount) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            if (pos < spanCount) {
                // position 小于 spanCount 的元素在第一行
                return true;
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        int pos = itemPosition;
        int spanCount = -1;
        // Under any other layout manager, spanCount stays -1 and both row tests return false, so
        // every item gets the middle-row offsets.
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }

        int childCount = 0;
        childCount = parent.getAdapter().getItemCount();

        // With 3 spans and 2 items, both tests hold, so each item gets double space above and
        // below.
        if (GridSpacingDecoration.isLastRow(parent, pos, spanCount, childCount)
                && GridSpacingDecoration.isFirstRow(parent, pos, spanCount)) {// 如果只有一行数据
            outRect.set(spacing, spacing * 2, spacing, spacing * 2);
        } else if (GridSpacingDecoration.isLastRow(parent, pos, spanCount, childCount)) {
            // 最后一行, 底部空间 spacing * 2
            outRect.set(spacing, spacing, spacing, spacing * 2);
        } else if (GridSpacingDecoration.isFirstRow(parent, pos, spanCount)) {
            // 第一行, 顶部空间 spacing * 2
            outRect.set(spacing, spacing * 2, spacing, 0);
        } else {
            // Middle rows add only top space, so rows end up spacing apart. Left and right spacing
            // on both neighbours makes the gap between columns 2 × spacing.
            outRect.set(spacing, spacing, spacing, 0);
        }
    }
}
