/*
 * Reruns the single-card scaling each time a card view is attached to the horizontal list, which
 * covers lists that never scroll.
 */
package com.jd.lib.usermanager.info.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 卡片加入列表时处理只有一张卡片的缩放
 */
final class ChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    final BaseCardActivity activity;

    ChildAttachListener(BaseCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChildViewAttachedToWindow(View view) {
        BaseCardActivity.scaleSingleHorizontalItem(activity);
    }

    /**
     * Detaching needs no handling.
     */
    @Override
    public final void onChildViewDetachedFromWindow(View view) {
    }
}
