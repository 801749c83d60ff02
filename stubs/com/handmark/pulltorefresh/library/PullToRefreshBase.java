// Stand-in for the pull-to-refresh widget library's base (com.handmark.pulltorefresh.library.PullToRefreshBase), in the variant whose subclasses reach mRefreshableView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jingdong.common.R;

/**
 * A vertical box: a hidden refresh header above the refreshable view. A downward drag that starts while
 * isReadyForPullStart() shows the header; released past the header height it calls onRefresh and stays
 * refreshing until onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * The library's Mode also has MANUAL_REFRESH_ONLY, which this stub lacks.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public enum AnimationStyle {
        ROTATE, FLIP
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    protected T mRefreshableView;
    private TextView headerView;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> refreshListener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, (AttributeSet) null);
        this.mode = mode;
    }

    /**
     * This stub ignores the animation style; the library uses it to choose how the header
     * animates.
     */
    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        this(context, mode);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
        headerView.setVisibility(GONE);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether a downward drag may start a refresh (the list is at its top). */
    protected abstract boolean isReadyForPullStart();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    /** Ends the refreshing state and hides the header. */
    public final void onRefreshComplete() {
        refreshing = false;
        headerView.setVisibility(GONE);
    }

    private boolean canPull() {
        // Only pulls from the top ever start here, so PULL_FROM_END acts like DISABLED and BOTH
        // like PULL_FROM_START, unlike the library, which also refreshes from the end.
        return !refreshing && (mode == Mode.PULL_FROM_START || mode == Mode.BOTH) && isReadyForPullStart();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !dragging) {
            dragging = event.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop() && canPull();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pulled = (event.getY() - downY) / 2;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = pulled > 0 && canPull();
                    if (!dragging) {
                        return false;
                    }
                }
                headerView.setVisibility(VISIBLE);
                headerView.setText(pulled >= headerView.getMinHeight()
                        ? R.string.pull_to_refresh_release_label : R.string.pull_to_refresh_pull_label);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (event.getAction() == MotionEvent.ACTION_UP && pulled >= headerView.getMinHeight()) {
                    refreshing = true;
                    headerView.setText(R.string.pull_to_refresh_refreshing_label);
                    if (refreshListener != null) {
                        refreshListener.onRefresh(this);
                    }
                } else {
                    headerView.setVisibility(GONE);
                }
                return true;
            default:
                return false;
        }
    }
}
