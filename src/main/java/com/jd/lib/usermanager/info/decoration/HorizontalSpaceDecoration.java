/*
 * Adds space before the first item and after the last item of a horizontal list, so either end
 * item can sit centered on the screen. Items in between get EDGE_SPACING, which is zero. onDraw
 * draws nothing.
 */
package com.jd.lib.usermanager.info.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

import com.jd.lib.usermanager.R;
import com.jingdong.jdsdk.utils.DPIUtil;

/**
 * 水平列表首尾留白，使首尾item居中
 */
public final class HorizontalSpaceDecoration extends RecyclerView.ItemDecoration {

    public static final int EDGE_SPACING = DPIUtil.dip2px(0);
    /**
     * 首尾留白
     */
    private int startOffset = 0;
    private int endOffset = 0;

    private final int topPadding = DPIUtil.dip2px(15);
    private final int bottomPadding = DPIUtil.dip2px(15);

    private Paint paint = new Paint();


    /**
     * 根据屏幕宽度与item宽度计算首尾留白
     *
     * @param context 上下文
     */
    public HorizontalSpaceDecoration(Context context) {
        // Half of the screen width minus the item width. For example, on a 1080px screen with
        // 600px items, each end gets 240px, which centers an end item.
        startOffset = (DPIUtil.getWidth() - context.getResources().getDimensionPixelOffset(R.dimen.personel_base_card_horizontal_list_item_width)) / 2;
        endOffset = startOffset;

        paint.setColor(Color.parseColor("#E0E0E0"));
        paint.setAntiAlias(false);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // A one-item list takes only the first branch, so it gets the start offset but no end
        // offset.
        int itemCount = parent.getAdapter().getItemCount() - 1;
        if (itemPosition == 0) {
            outRect.set(startOffset, 0, 0, 0);
        } else if (itemPosition == itemCount) {
            outRect.set(EDGE_SPACING, 0, endOffset, 0);
        } else {
            outRect.set(EDGE_SPACING, 0, 0, 0);
        }
    }

}
