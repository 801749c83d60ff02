/*
 * Pads the top of the first item and the bottom of the last item of a vertical list by half the
 * free height, so either end item can sit centered in a list of fixed height. Items in between get
 * EDGE_OFFSET, which is zero.
 */
package com.jd.lib.usermanager.info.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

import com.jd.lib.usermanager.R;
import com.jingdong.sdk.utils.DPIUtil;

/**
 * 垂直方向间隔
 * 首个item的padding-top, 末尾item的padding-bottom
 */
public final class VerticalSpaceDecoration extends RecyclerView.ItemDecoration {

    public static final int EDGE_OFFSET = DPIUtil.dip2px(0);

    private int firstOffset = 0;
    private int lastOffset = 0;

    /**
     * 根据列表高度与item高度计算首尾留白
     *
     * @param context 上下文
     */
    public VerticalSpaceDecoration(Context context) {
        int height = context.getResources().getDimensionPixelOffset(R.dimen.personel_base_card_change_dialog_list_height);
        int itemHeight = context.getResources().getDimensionPixelOffset(R.dimen.personel_base_card_change_dialog_list_item_height);
        // For example, a 300px list with 100px items gives 100px above the first item and below
        // the last.
        firstOffset = (height - itemHeight) / 2;
        lastOffset = firstOffset;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // A one-item list takes only the first branch, so it gets the top offset but no bottom
        // offset.
        int itemCount = parent.getAdapter().getItemCount() - 1;
        if (itemPosition == 0) {
            outRect.set(0, firstOffset, 0, 0);
        } else if (itemPosition == itemCount) {
            outRect.set(0, EDGE_OFFSET, 0, lastOffset);
        } else {
            outRect.set(0, EDGE_OFFSET, 0, 0);
        }
    }
}
