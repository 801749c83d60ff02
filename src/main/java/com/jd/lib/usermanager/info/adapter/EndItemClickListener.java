/*
 * Handles a tap on HorizontalItemAdapter's footer item by calling the listener's onEndClick.
 */
package com.jd.lib.usermanager.info.adapter;

import android.view.View;

import java.util.List;

final class EndItemClickListener implements View.OnClickListener {

    final HorizontalItemAdapter.EndViewHolder viewHolder;
    final HorizontalItemAdapter.OnHorizontalClickListener listener;
    final List items;

    EndItemClickListener(HorizontalItemAdapter.EndViewHolder viewHolder,
                         HorizontalItemAdapter.OnHorizontalClickListener listener,
                         List items) {
        this.viewHolder = viewHolder;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        // The listener was captured when the footer holder was built. If it was null at that
        // point, taps do nothing.
        if (listener != null) {
            viewHolder.getAdapterPosition();
            listener.onEndClick();
        }
    }
}
