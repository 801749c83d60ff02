/*
 * Click handler for a horizontal card that reports the holder's adapter position to the
 * ItemSelectListener the holder was built with; a null listener makes the click do nothing.
 */
package com.jd.lib.usermanager.info.adapter;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final HorizontalCardAdapter.CardViewHolder holder;
    final HorizontalCardAdapter adapter;
    final HorizontalCardAdapter.ItemSelectListener listener;

    ItemClickListener(HorizontalCardAdapter.CardViewHolder holder, HorizontalCardAdapter adapter,
                      HorizontalCardAdapter.ItemSelectListener listener) {

        this.holder = holder;
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The position is read at click time, so it reflects moves since binding.
            listener.onItemClick(holder.getAdapterPosition());
        }
    }
}
