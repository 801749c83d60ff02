/*
 * Shows an info card's records as a horizontal row of cards, each with its content text and
 * labelImage, and tracks which record is selected. The list is the card's own childRecordList, so
 * removeSelected edits that list directly. The selection is kept as an index that is clamped on
 * each read, so it stays in range after the list shrinks. Clicks reach an ItemSelectListener as
 * adapter positions through ItemClickListener; this adapter does not change the selection on a
 * click by itself.
 */
package com.jd.lib.usermanager.info.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.core.model.entity.HomeConfigFix;
import com.jd.lib.usermanager.core.model.entity.InfoBaseCard;
import com.jingdong.app.util.image.JDDisplayImageOptions;
import com.jingdong.common.utils.JDImageUtils;

import java.util.List;

/**
 * 水平信息卡
 */
public final class HorizontalCardAdapter extends RecyclerView.Adapter<HorizontalCardAdapter.CardViewHolder> {

    public interface ItemSelectListener {
        void onItemClick(int pos);
    }

    private Context context;
    private List<HomeConfigFix> items;
    private ItemSelectListener listener;
    private int selectedIndex = 0;
    private JDDisplayImageOptions imageOptions;

    public HorizontalCardAdapter(Context context) {
        this.context = context;
        imageOptions = new JDDisplayImageOptions()
                .showImageOnFail(null)
                .showImageForEmptyUri(null)
                .showImageOnLoading(null);
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * selectedIndex is not reset here; later reads clamp it to the new size.
     */
    public void setCard(InfoBaseCard card) {
        if (card == null) {
            items = null;
            notifyDataSetChanged();
        } else {
            items = card.childRecordList;
            notifyDataSetChanged();
        }
    }

    public void setItemClickListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * An out-of-range index is clamped; for example, 7 with 3 items selects 2. With no items, the
     * list is dropped and the index reset to 0. No notify is sent.
     */
    public void selectIndex(int index) {
        int newIndex = clampIndex(index);
        if (newIndex != -1) {
            selectedIndex = newIndex;
        } else {
            selectedIndex = 0;
            items = null;
        }
    }

    /**
     * Returns 0 when there are no items; otherwise returns the stored index clamped to the current
     * size.
     */
    public int getSelectedIndex() {
        int newIndex = clampIndex(selectedIndex);
        if (newIndex == -1) {
            return 0;
        }
        return newIndex;
    }

    /**
     * Removes the selected record only if the index is in range, and in every case moves the
     * selection back to the first item.
     */
    public void removeSelected() {
        if (items != null && items.size() > selectedIndex) {
            items.remove(selectedIndex);
        }
        selectedIndex = 0;
        notifyDataSetChanged();
    }

    private int clampIndex(int index) {
        // -1 means there are no items; each caller maps it to its own fallback.
        if (items == null || items.size() == 0) return -1;

        // size: 3, index: [0, 2]
        return Math.max(0, Math.min(items.size() - 1, index));
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater
                .from(context)
                .inflate(R.layout.personal_base_card_hor_item, parent, false);
        // The listener is captured when the holder is created, so setItemClickListener must be
        // called before rows are created for their clicks to reach it.
        return new CardViewHolder(root, listener);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        // Relies on items being non-null, which holds whenever getItemCount reports rows.
        HomeConfigFix fix = items.get(position);
        holder.text.setText(fix.content == null ? "" : fix.content);
        JDImageUtils.displayImage(fix.labelImage, holder.icon,
                null, false, null,null);
    }

    /**
     * @return 选中的卡片信息，如果没有返回null
     */
    public HomeConfigFix getSelectedItem() {
        int index = clampIndex(selectedIndex);
        if (index != -1 && items != null && items.size() > index) {
            return items.get(index);
        }
        return null;
    }

    /**
     * Searches each group of the selected record for the first row whose functionId matches and
     * returns its contentCode, which may be null. Returns the empty string when nothing is
     * selected or no row matches.
     */
    public String getContentCodeByFunctionId(String functionId) {
        HomeConfigFix selectedItem = getSelectedItem();
        String contentCode = "";
        if (selectedItem != null) {
            for (HomeConfigFix item : selectedItem.childItem) {
                for (HomeConfigFix fix : item.showItem) {
                    if (TextUtils.equals(fix.functionId, functionId)) {
                        return fix.contentCode;
                    }
                }
            }
        }
        return contentCode;
    }
    public int getDataCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * An inner class, so it can pass the enclosing adapter to ItemClickListener; iconBg is found
     * but not touched by the adapter.
     */
    public final class CardViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView icon;
        public TextView text;
        public ImageView iconBg;

        public CardViewHolder(View root, final ItemSelectListener listener) {
            super(root);
            icon = (SimpleDraweeView) root.findViewById(R.id.base_card_hor_item_icon);
            text = (TextView) root.findViewById(R.id.base_card_hor_item_text);
            iconBg = (ImageView) root.findViewById(R.id.base_card_hor_item_icon_bg);
            root.setOnClickListener(new ItemClickListener(this, HorizontalCardAdapter.this, listener));
        }
    }
}
