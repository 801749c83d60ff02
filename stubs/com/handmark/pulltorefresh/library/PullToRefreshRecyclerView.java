// Stand-in for the pull-to-refresh widget library's list (com.handmark.pulltorefresh.library.PullToRefreshRecyclerView).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RecyclerView under a pull-to-refresh header; a linear list may be pulled when its first item's top is in view.
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshRecyclerView(Context context, Mode mode) {
        super(context, mode);
    }

    /**
     * The animation style is passed to the base, which in this stub ignores it; the library's base
     * uses it to choose the header's animation.
     */
    public PullToRefreshRecyclerView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return new RecyclerView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        RecyclerView.LayoutManager layoutManager = mRefreshableView.getLayoutManager();
        View first = mRefreshableView.getChildAt(0);
        if (first == null) {
            return true;
        }
        return layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0
                && first.getTop() >= mRefreshableView.getPaddingTop();
    }
}
