/*
 * Draws 1-pixel vertical lines between the children of a horizontal RecyclerView and reserves that
 * pixel as left offset for every item after the first. The lines span the list height minus 15dp
 * at the top and the bottom. With leftEdge and rightEdge at 0, the lines before the first child
 * and after the last have zero width.
 */
package com.jd.lib.usermanager.info.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jingdong.jdsdk.utils.DPIUtil;

/**
 * RecyclerView 竖线分割线
 * 两头没有空隙
 */
public final class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * 头尾分割线的间距
     */
    private int leftEdge = 0;
    private int spacing = 1;
    private int rightEdge = 0;

    private final int topPadding = DPIUtil.dip2px(15);
    private final int bottomPadding = DPIUtil.dip2px(15);

    private Paint paint = new Paint();

    public DividerDecoration() {
        paint.setColor(Color.parseColor("#E0E0E0"));
        paint.setAntiAlias(false);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // For example, a 100dp list with no padding gets 70dp lines.
        int top = parent.getPaddingTop() + topPadding;
        int bottom = parent.getHeight() - bottomPadding;

        int childCount = parent.getChildCount();

        // i counts visible children, not adapter positions, so after scrolling, the first visible
        // child takes the first-line branch.
        for (int i = 0; i < childCount; i++) {
            // 条带背景的绘制范围
            int start = 0;
            int end = 0;

            View v = parent.getChildAt(i);
            // 绘制分割线
            if (i == 0) {
                // 第一个分割线
                start = Math.max(0, v.getLeft() - leftEdge);
                end = v.getLeft();
            } else if (i == childCount - 1) {
                // 最后一个分隔线, 向内调整对齐
                end = v.getLeft();
                // Same span as the middle branch: the spacing pixels just left of the child, which
                // getItemOffsets reserved. For example, a child at left 201 gets a line from 200
                // to 201.
                start = end - spacing;
            } else {
                // 其他的分隔线
                start = v.getLeft() - spacing;
                end = v.getLeft();
            }
            c.drawRect(start, top, end, bottom, paint);
        }

        // Bounds for one extra line after the last visible child; its width is rightEdge.
        int lastTop = parent.getPaddingTop() + topPadding;
        int lastBottom = parent.getHeight() - bottomPadding;

        int lastChildCount = parent.getChildCount();
        if (lastChildCount > 0) {
            // 最后一条分割线
            View v = parent.getChildAt(lastChildCount - 1);
            c.drawRect(v.getRight(), lastTop, v.getRight() + rightEdge, lastBottom, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Uses adapter positions: position 0 gets leftEdge on the left, every other position gets
        // spacing, and the last one also gets rightEdge on the right. A one-item list takes only
        // the first branch.
        int itemCount = parent.getAdapter().getItemCount() - 1;
        if (itemPosition == 0) {
            outRect.set(leftEdge, 0, 0, 0);
        } else if (itemPosition == itemCount) {
            outRect.set(spacing, 0, rightEdge, 0);
        } else {
            outRect.set(spacing, 0, 0, 0);
        }
    }
}
