/*
 * Lists InfoBaseCard.ResourceItem labels, each shown beside the resource's unit, and tracks one
 * selected position. updateResource swaps in a resource's showItem list and returns the index
 * matching a selected id. That index is not stored here: selectedPosition changes only through
 * setSelectedPosition, which clamps it to the list. getSelectedItem reads the selection back. Row
 * taps report the adapter position to OnResourceClickListener.
 */
package com.jd.lib.usermanager.info.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.core.model.entity.InfoBaseCard;

import java.util.List;

public final class ResourceAdapter extends RecyclerView.Adapter<ResourceAdapter.ResourceViewHolder> {

    @Override
    public final ResourceViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ResourceViewHolder(
                LayoutInflater.from(context)
                        .inflate(R.layout.personal_base_card_dialog_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(ResourceViewHolder viewHolder, int position) {
        // A null entry leaves the row's views as they were; otherwise every row shows the same
        // unit beside its label value.
        InfoBaseCard.ResourceItem item = items.get(position);
        String unit = this.unit;
        if (item != null) {
            if (TextUtils.isEmpty(unit)) {
                unit = "";
            }
            viewHolder.subnameText.setText(unit);
            viewHolder.nameText.setText(item.labelValue);
        }
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    private Context context;

    public ResourceAdapter(Context context) {
        this.context = context;
    }

    private InfoBaseCard.BaseResource resource;
    private List<InfoBaseCard.ResourceItem> items;

    /**
     * Returns the index of the first entry whose labelId equals selectedId; ids [a, b, c] with "b"
     * give 1. No match, an empty id or no items give 0.
     */
    public final int updateResource(InfoBaseCard.BaseResource resource, String selectedId) {
        if (resource == null) {
            this.resource = null;
            items = null;
        } else {
            this.resource = resource;
            items = resource.showItem;
            unit = resource.unit;
        }
        notifyDataSetChanged();
        if (!TextUtils.isEmpty(selectedId)) {
            // Items are read only after getItemCount, which is 0 when items is null, so the loop
            // never runs on a null list; a null entry is passed over, as binding does.
            for (int i = 0, count = getItemCount(); i < count; i++) {
                if (items.get(i) != null && TextUtils.equals(items.get(i).labelId, selectedId)) {
                    return i;
                }
            }
        }
        return 0;
    }

    public final InfoBaseCard.ResourceItem getSelectedItem() {
        try {
            // Any failure, such as a null list or a position left out of range after
            // updateResource shrank the list, yields null instead of throwing.
            return this.items.get(selectedPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private int selectedPosition = 0;

    public final void setSelectedPosition(int position) {
        int newPosition;
        if (items == null || items.size() == 0) {
            newPosition = -1;
        } else {
            // Clamps the position into 0..size-1: with five items, 9 becomes 4 and -3 becomes 0. A
            // null or empty list resets the selection to 0.
            newPosition = Math.max(0, Math.min(items.size() - 1, position));
        }

        if (newPosition != -1) {
            this.selectedPosition = newPosition;
        } else {
            this.selectedPosition = 0;
        }
    }

    private String unit = "";

    private OnResourceClickListener listener;

    public final void setOnResourceClickListener(OnResourceClickListener listener) {
        this.listener = listener;
    }

    public interface OnResourceClickListener {
        void onResourceClick(int position);
    }

    /**
     * Inner rather than static, so onClick reads the adapter's current listener, and a listener
     * set after holders exist still receives taps.
     */
    public final class ResourceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView nameText;
        public TextView subnameText;

        public ResourceViewHolder(View view) {
            super(view);

            nameText = (TextView) view.findViewById(R.id.personal_base_card_dialog_item_name);
            subnameText = (TextView) view.findViewById(R.id.personal_base_card_dialog_item_subname);

            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            if (listener != null) {
                listener.onResourceClick(getAdapterPosition());
            }
        }
    }
}
