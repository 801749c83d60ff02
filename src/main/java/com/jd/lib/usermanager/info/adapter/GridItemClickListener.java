/*
 * Forwards a tap on a GridCardAdapter cell to OnGridItemClickListener with the shared item list
 * and the holder's current adapter position.
 */
package com.jd.lib.usermanager.info.adapter;

import android.view.View;

import java.util.List;

final class GridItemClickListener implements View.OnClickListener {

    final GridCardAdapter.GridViewHolder viewHolder;

    final GridCardAdapter.OnGridItemClickListener listener;
    final List items;

    GridItemClickListener(GridCardAdapter.GridViewHolder viewHolder, GridCardAdapter.OnGridItemClickListener listener, List items) {
        this.viewHolder = viewHolder;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        if (listener != null) {
            // The position is read at click time; it is -1 (NO_POSITION) when the holder has none.
            listener.onGridItemClick(items, viewHolder.getAdapterPosition());
        }
    }
}
