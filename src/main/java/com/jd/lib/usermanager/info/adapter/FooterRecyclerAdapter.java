/*
 * Base RecyclerView adapter that appends one footer row after a list of items. Subclasses create
 * and bind the two holder kinds, and this class routes each position by comparing it with the last
 * index. The footer is always present, so the count is the item count plus one, and an empty list
 * shows only the footer.
 */
package com.jd.lib.usermanager.info.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class FooterRecyclerAdapter<T extends RecyclerView.ViewHolder, E extends RecyclerView.ViewHolder> extends RecyclerView.Adapter {

    private final static int TYPE_COMMON = 0;
    private final static int TYPE_FOOTER = 1;

    protected List items = new ArrayList();
    protected String footerText = "";
    protected String headerText = "";

    /**
     * These hooks are package-private, so only subclasses in this package can implement them.
     */
    abstract T createItemHolder(ViewGroup parent);

    abstract E createFooterHolder(ViewGroup parent);

    abstract void bindItemHolder(T viewHolder, int position);

    abstract void bindFooterHolder(E viewHolder);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_COMMON) {
            return createItemHolder(parent);
        } else {
            return createFooterHolder(parent);
        }
    }

    @Override
    public int getItemCount() {
        // items starts non-null and setItems only clears and refills it, so the null branch is
        // reached only if a subclass replaces the list.
        return items == null ? 1 : items.size() + 1;
    }

    /*
     * 最后一个位置为 footer，其余为普通 item
     */
    public int getItemViewType(int position) {
        // With 3 items the count is 4, so position 3 is the footer and positions 0 to 2 are items.
        return getItemCount() == position + 1 ? TYPE_FOOTER : TYPE_COMMON;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemCount() == position + 1) {
            bindFooterHolder((E) holder);
        } else {
            bindItemHolder((T) holder, position);
        }
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen.
     */
    public final void setItems(List list) {
        items.clear();
        if (!(list == null || list.size() == 0)) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Null or empty arguments keep the previous text, so either value can be changed alone. No
     * notify is sent, so new text appears only on the next bind.
     */
    public final void setHeaderAndFooterText(String headerText, String footerText) {
        if (!TextUtils.isEmpty(headerText)) {
            this.headerText = headerText;
        }
        if (!TextUtils.isEmpty(footerText)) {
            this.footerText = footerText;
        }
    }
}
