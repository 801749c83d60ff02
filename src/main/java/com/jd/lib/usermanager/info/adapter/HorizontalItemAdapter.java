/*
 * Supplies the item and footer holders for a horizontal HomeConfig list, with
 * FooterRecyclerAdapter calling these create and bind hooks. Item holders show an image, title and
 * subtitle, while the footer shows a fixed drawable and footerText. Holders receive the inherited
 * items list and the current listener at creation. Their click listeners report item taps as
 * (items, position) and footer taps as onEndClick. isAddable answers from each entry's addLimit
 * flag.
 */
package com.jd.lib.usermanager.info.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.usermanager.R;
import com.jingdong.common.entity.personal.HomeConfig;
import com.jingdong.common.utils.JDImageUtils;

import java.util.List;

/**
 * Horizontal card list that ends in a footer "end" item. The hooks here create and bind the
 * item and footer holders.
 */
public final class HorizontalItemAdapter extends FooterRecyclerAdapter {

    private Context context;

    @Override
    final RecyclerView.ViewHolder createItemHolder(ViewGroup parent) {
        // The listener is passed in at creation, so it must be set before holders are made.
        return new HorizontalItemViewHolder(
                LayoutInflater.from(context)
                        .inflate(R.layout.personal_info_hor_item, parent, false),
                items, listener);
    }

    @Override
    final void bindFooterHolder(RecyclerView.ViewHolder viewHolder) {
        final EndViewHolder endHolder = (EndViewHolder) viewHolder;
        endHolder.bindTitle(footerText);
    }

    @Override
    final void bindItemHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final HorizontalItemViewHolder itemHolder = (HorizontalItemViewHolder) viewHolder;
        // Entries that are not HomeConfig, null included, return before any view is touched.
        if (!(items.get(position) instanceof HomeConfig)) return;
        final HomeConfig item = (HomeConfig) items.get(position);
        if (item != null) {
            JDImageUtils.displayImage(item.lableImage, itemHolder.iconView);
            itemHolder.titleText.setText(emptyIfNull(item.lableName));
            itemHolder.subtitleText.setText(emptyIfNull(item.content));
        }
    }

    @Override
    final RecyclerView.ViewHolder createFooterHolder(ViewGroup parent) {
        return new EndViewHolder(
                LayoutInflater.from(context)
                        .inflate(R.layout.personal_info_hor_end, parent, false),
                items, listener);
    }

    public HorizontalItemAdapter(Context context) {
        super();

        this.context = context;
    }

    /**
     * Maps null and empty strings alike to "".
     */
    private static String emptyIfNull(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }

    static final class HorizontalItemViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView iconView;
        public TextView titleText;
        public TextView subtitleText;

        public HorizontalItemViewHolder(View view, List<HomeConfig> items,
                                        OnHorizontalClickListener listener) {
            super(view);
            iconView = (SimpleDraweeView) view.findViewById(R.id.info_hor_item_icon);
            titleText = (TextView) view.findViewById(R.id.info_hor_item_title);
            subtitleText = (TextView) view.findViewById(R.id.info_hor_item_title_sub);
            view.setOnClickListener(new HorizontalItemClickListener(this, listener, items));
        }
    }

    static final class EndViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView iconView;
        private TextView titleText;

        public EndViewHolder(View view, List<HomeConfig> items,
                             OnHorizontalClickListener listener) {
            super(view);
            iconView = (SimpleDraweeView) view.findViewById(R.id.info_hor_end_icon);
            titleText = (TextView) view.findViewById(R.id.info_hor_end_text);
            view.setOnClickListener(new EndItemClickListener(this, listener, items));
        }

        public final void bindTitle(String title) {
            // Loads the footer icon from the app's own drawable through a res-scheme URI built
            // from its resource id.
            iconView.setImageURI(new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(R.drawable.personal_info_hor_end_icon))
                    .build());
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            } else {
                titleText.setText("");
            }
        }
    }

    /**
     * Returns the inverse of addLimit for the first HomeConfig whose functionId matches, and false
     * when none does. TextUtils.equals treats two nulls as equal. For entries [A with addLimit
     * false, B with addLimit true], A gives true and B gives false.
     */
    public final boolean isAddable(String functionId) {
        for (Object item : items) {
            if (item instanceof HomeConfig && TextUtils.equals(((HomeConfig) item).functionId, functionId)) {
                return !((HomeConfig) item).addLimit;
            }
        }
        return false;
    }

    /**
     * Read only when holders are created, not on each click.
     */
    private OnHorizontalClickListener listener;

    public final void setOnHorizontalClickListener(OnHorizontalClickListener listener) {
        this.listener = listener;
    }

    public interface OnHorizontalClickListener {
        void onItemClick(List<HomeConfig> items, int position);

        void onEndClick();
    }
}
