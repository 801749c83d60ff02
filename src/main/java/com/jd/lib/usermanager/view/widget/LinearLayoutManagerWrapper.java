/*
 * A LinearLayoutManager whose layout, focus-search and scroll callbacks each run the parent
 * implementation inside a try/catch. A runtime exception raised while RecyclerView lays out or
 * scrolls is then passed to ExceptionReporter instead of propagating. Each override falls back to
 * a neutral result when the parent throws: nothing further laid out, no focus target, zero pixels
 * consumed. The constructors only forward to the matching LinearLayoutManager constructors.
 */
package com.jd.lib.usermanager.view.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.jingdong.jdsdk.network.toolbox.ExceptionReporter;

public class LinearLayoutManagerWrapper extends LinearLayoutManager {
    public LinearLayoutManagerWrapper(Context context) {
        super(context);
    }

    public LinearLayoutManagerWrapper(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LinearLayoutManagerWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            ExceptionReporter.reportExceptionToBugly(e);
        }
    }

    @Override
    public View onFocusSearchFailed(View focused, int focusDirection,
                                    RecyclerView.Recycler recycler, RecyclerView.State state) {
        // When the parent throws, null is returned, which tells RecyclerView that no view was
        // found to take focus.
        View view = null;
        try {
            view = super.onFocusSearchFailed(focused, focusDirection, recycler, state);
        } catch (Exception e) {
            ExceptionReporter.reportExceptionToBugly(e);
        }
        return view;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The return value is the distance consumed; if the parent throws for a drag of dx = 40,
        // the caller is told 0 pixels were consumed.
        int ret = 0;
        try {
            ret = super.scrollHorizontallyBy(dx, recycler, state);
        } catch (Exception e) {
            ExceptionReporter.reportExceptionToBugly(e);
        }
        return ret;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Same fallback for vertical scrolling: a failed call reports 0 consumed instead of the
        // requested dy.
        int ret = 0;
        try {
            ret = super.scrollVerticallyBy(dy, recycler, state);
        } catch (Exception e) {
            ExceptionReporter.reportExceptionToBugly(e);
        }
        return ret;
    }
}
