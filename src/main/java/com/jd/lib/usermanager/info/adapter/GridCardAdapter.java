/*
 * Shows HomeConfig entries as icon-and-label cells in a RecyclerView grid whose height
 * GridLayoutListener sets from the item count. setItems refills the adapter's own list in place.
 * That same list object goes to every holder's GridItemClickListener, so clicks report against the
 * current contents. The first item view created becomes rootView, and its height serves as the row
 * height.
 */
package com.jd.lib.usermanager.info.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.info.decoration.GridSpacingDecoration;
import com.jingdong.common.entity.personal.HomeConfig;
import com.jingdong.common.utils.JDImageUtils;
import com.jingdong.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public final class GridCardAdapter extends RecyclerView.Adapter<GridCardAdapter.GridViewHolder> {

    /**
     * Never reassigned, only cleared and refilled, because holders and click listeners keep this
     * reference.
     */
    List<HomeConfig> items = new ArrayList<>();
    RecyclerView recyclerView;
    View rootView;
    private Context context;
    GridSpacingDecoration spacingDecoration;

    public GridCardAdapter(Context context, RecyclerView recyclerView, GridSpacingDecoration spacingDecoration) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.spacingDecoration = spacingDecoration;
    }

    @Override
    public final GridViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.personal_info_dialog_item, viewGroup, false);
        // Only the first inflated view is observed; its height stands for every row in
        // GridLayoutListener.
        if (rootView == null) {
            rootView = view;
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new GridLayoutListener(this));
        }
        // The listener is captured here, so setOnGridItemClickListener must be called before
        // holders are created to reach them.
        return new GridViewHolder(view, listener, items);
    }

    @Override
    public final void onBindViewHolder(GridViewHolder viewHolder, int position) {
        viewHolder.bind(items.get(position));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final void setItems(List<HomeConfig> items) {
        this.items.clear();
        // A null list just empties the grid.
        if (items == null) {
            notifyDataSetChanged();
        } else {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public final HomeConfig getFirstItem() {
        return items.size() > 0 ? items.get(0) : null;
    }

    public static final class GridViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView iconView;
        private TextView textView;

        public GridViewHolder(View view, OnGridItemClickListener listener, List<HomeConfig> items) {
            super(view);
            iconView = (SimpleDraweeView) view.findViewById(R.id.info_dialog_item_icon);
            textView = (TextView) view.findViewById(R.id.info_dialog_item_text);
            view.setOnClickListener(new GridItemClickListener(this, listener, items));
            // Cell width is a quarter of DPIUtil.getWidth() after removing ten 5 dp gaps. At 1080
            // px with 5 dp = 15 px, (1080 - 150) / 4 = 232.
            view.getLayoutParams().width = (DPIUtil.getWidth() - DPIUtil.dip2px(5) * 2 * 5) / 4;
        }

        public final void bind(HomeConfig item) {
            textView.setText(item.lableName);
            JDImageUtils.displayImage(item.lableImage, iconView);
        }
    }

    private OnGridItemClickListener listener;

    public final void setOnGridItemClickListener(OnGridItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnGridItemClickListener {
        void onGridItemClick(List<HomeConfig> items, int position);
    }

}
