/*
 * Styles the personal page's title bar from the scroll position. While the first attached child is
 * adapter position 0, the offset is how far its top has moved up. For example, a top of -120 gives
 * 120, which is stored on the activity before updating the title. Otherwise the non-top style
 * applies.
 */
package com.jd.lib.homepage.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表滚动：头部还在时按其滚出的距离更新导航栏，头部滚出后导航栏为非顶部样式
 */
class ScrollListener extends RecyclerView.OnScrollListener {
    private final PersonalPageHomeActivity activity;

    ScrollListener(PersonalPageHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        View first = recyclerView.getChildAt(0);
        if (first != null && recyclerView.getChildAdapterPosition(first) == 0) {
            activity.scrollOffset = -first.getTop();
            PersonalPageHomeActivity.updateTitleOnScroll(activity, activity.scrollOffset);
        } else if (first != null) {
            PersonalPageHomeActivity.updateTitleNotAtTop(activity);
        }
    }
}
