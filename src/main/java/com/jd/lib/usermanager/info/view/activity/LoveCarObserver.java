/*
 * Rebuilds the car picker list from each response. It clears the flat row list and the section
 * tables, then walks the groups, recording each title with the flat index where that group's rows
 * begin. The hot brand group takes a single row holding the group itself, while other groups
 * contribute their items as rows. A new adapter is then built with the hot brand group and the
 * current car data, and only the brand page shows the letter index.
 */
package com.jd.lib.usermanager.info.view.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.core.model.entity.HomeConfigFix;
import com.jd.lib.usermanager.core.model.entity.LoveCarEntity;
import com.jd.lib.usermanager.info.adapter.CarListAdapter;

import java.util.ArrayList;

/**
 * 选车数据：按分组填充列表、分组标题和字母索引；"HotBrand"分组显示为常用品牌宫格
 */
final class LoveCarObserver implements Observer<LoveCarEntity> {
    final BaseCarActivity activity;
    /**
     * Inflated once per observer and kept across responses.
     */
    private View pinnedHeader;

    LoveCarObserver(BaseCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(@Nullable LoveCarEntity entity) {
        // A missing or empty group list shows the error view and keeps the previous list.
        if (entity == null || entity.carInfoList == null || entity.carInfoList.isEmpty()) {
            activity.showErrorView();
            return;
        }
        // All five collections are cleared, so a repeated response does not append its rows after
        // the old ones.
        activity.itemList.clear();
        activity.sectionTitles.clear();
        activity.sectionItems.clear();
        activity.sectionIndexes.clear();
        activity.sectionPositions.clear();
        HomeConfigFix hotBrand = null;
        for (HomeConfigFix group : entity.carInfoList) {
            // Null groups get no title, no index entry and no rows.
            if (group == null) {
                continue;
            }
            // A null label is stored as an empty title.
            String title = group.labelName == null ? "" : group.labelName;
            activity.sectionTitles.add(title);
            // The section start is the row count before this group is added; for example, a hot
            // brand row and a group of 5 start at 0 and 1, and the next group at 6.
            activity.sectionIndexes.add(activity.itemList.size());
            // Duplicate titles overwrite each other, so the index jumps to the last group with
            // that title.
            activity.sectionPositions.put(title, activity.itemList.size());
            if (TextUtils.equals("HotBrand", group.functionId)) {
                // 常用品牌占一行，由适配器放入宫格
                hotBrand = group;
                activity.itemList.add(group);
                // The hot brand section maps to the group's own items, or to an empty list when
                // there are none.
                activity.sectionItems.put(title, group.showItem == null ? new ArrayList<HomeConfigFix>() : group.showItem);
            } else {
                // Items are copied into a new list; a null showItem gives an empty section.
                ArrayList<HomeConfigFix> rows = new ArrayList<>();
                if (group.showItem != null) {
                    rows.addAll(group.showItem);
                }
                activity.itemList.addAll(rows);
                activity.sectionItems.put(title, rows);
            }
        }
        // 当前车辆的已选项打勾
        activity.selectedConfig = activity.newData;
        // The adapter reads the flat rows with the section starts, and it is replaced on every
        // response.
        activity.adapter = new CarListAdapter(activity, activity.itemList, activity.sectionTitles,
                activity.sectionIndexes, hotBrand, activity.selectedConfig);
        activity.adapter.setOnCarItemClickListener(new PinnedItemClickListener(activity));
        // The header is set only once, so later responses keep the same pinned view.
        if (pinnedHeader == null) {
            pinnedHeader = LayoutInflater.from(activity).inflate(R.layout.personal_base_card_car_listview_pinned_header,
                    activity.pinnedListView, false);
            activity.pinnedListView.setPinnedHeaderView(pinnedHeader);
        }
        activity.pinnedListView.setAdapter(activity.adapter);
        // The adapter also serves as the list's scroll listener.
        activity.pinnedListView.setOnScrollListener(activity.adapter);
        // 字母索引只在品牌页
        if (activity instanceof CarBrandActivity) {
            // The titles, in list order, become the index entries; BladeItemClickListener maps
            // them back through sectionPositions.
            activity.bladeView.setItems(activity.sectionTitles.toArray(new String[0]));
            activity.bladeViewLayout.setVisibility(View.VISIBLE);
        }
    }
}
