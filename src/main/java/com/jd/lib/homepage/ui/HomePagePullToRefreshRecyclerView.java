/*
 * Extends the pull-to-refresh list so a pull can start with a staggered grid as well as with
 * linear layouts. isReadyForPullStart chooses the check by layout manager. The staggered check
 * asks whether item 0 is at the top of the first span, and it answers false when the check itself
 * fails.
 */
package com.jd.lib.homepage.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.jingdong.corelib.utils.Log;

/**
 * 重写父类方法，支持瀑布流布局的下拉刷新判断
 */
public class HomePagePullToRefreshRecyclerView extends PullToRefreshRecyclerView {
    public HomePagePullToRefreshRecyclerView(Context context) {
        super(context);
    }
    public HomePagePullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public HomePagePullToRefreshRecyclerView(Context context, Mode mode) {
        super(context, mode);
    }
    public HomePagePullToRefreshRecyclerView(Context context, Mode mode, AnimationStyle animStyle) {
        super(context, mode, animStyle);
    }
    @Override
    protected boolean isReadyForPullStart() {
        boolean result = false;
        // Linear managers use the parent check, staggered grids their own; any other manager never allows pull-to-refresh.
        RecyclerView.LayoutManager layoutManager = mRefreshableView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            result = super.isReadyForPullStart();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            result = isStaggeredReadyForPullStart((StaggeredGridLayoutManager) layoutManager);
        }
        return result;
    }

    /**
     * Only index 0 of the positions array is read, which is the first span, so the answer is true
     * only when adapter position 0 shows there.
     */
    private boolean isStaggeredReadyForPullStart(StaggeredGridLayoutManager layoutManager) {
        boolean result = false;

        try {
            // findFirstVisibleItemPositions and findFirstCompletelyVisibleItemPositions need at
            // least one slot per span. The length comes from the manager's accessibility column
            // count.
            int[] positions = new int[layoutManager.getColumnCountForAccessibility(null, null)];
            View firstChild = mRefreshableView.getChildAt(0);
            int firstChildHeight = firstChild == null ? 0 : firstChild.getHeight();
            // A first child taller than the list can never be completely visible, so it instead
            // needs its top at 0 and position 0 visible. For example, a 1200px item in a 1000px
            // list takes this branch; with no child the height is 0 and the other branch runs.
            if (firstChildHeight > mRefreshableView.getHeight()) {
                int firstChildTop = firstChild == null ? 0 : firstChild.getTop();
                result = firstChildTop == 0
                        && ((StaggeredGridLayoutManager) mRefreshableView.getLayoutManager()).findFirstVisibleItemPositions(positions)[0] == 0;
            } else {
                result = ((StaggeredGridLayoutManager) mRefreshableView.getLayoutManager()).findFirstCompletelyVisibleItemPositions(positions)[0] == 0;
            }
        } catch (Exception e) {
            // When Log.D is set the error is rethrown so it shows up. Otherwise result stays false
            // and no pull starts.
            if (Log.D) {
                throw new RuntimeException(e);
            }
        }
        return result;
    }
}
