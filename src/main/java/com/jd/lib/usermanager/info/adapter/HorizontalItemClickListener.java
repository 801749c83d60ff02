/*
 * Reports a tap on a HorizontalItemAdapter item to OnHorizontalClickListener with the shared item
 * list and the holder's position.
 */
package com.jd.lib.usermanager.info.adapter;

import android.view.View;

import java.util.List;

final class HorizontalItemClickListener implements View.OnClickListener {

    final HorizontalItemAdapter.HorizontalItemViewHolder viewHolder;
    final HorizontalItemAdapter.OnHorizontalClickListener listener;
    final List items;

    HorizontalItemClickListener(HorizontalItemAdapter.HorizontalItemViewHolder viewHolder,
                                HorizontalItemAdapter.OnHorizontalClickListener listener,
                                List items) {
        this.viewHolder = viewHolder;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        if (listener != null) {
            // The position is read per click, so it follows inserts and removals made since
            // binding; it is -1 when the holder has no current position.
            listener.onItemClick(items, viewHolder.getAdapterPosition());
        }
    }
}
