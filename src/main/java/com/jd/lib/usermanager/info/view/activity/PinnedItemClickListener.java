/*
 * Handles a chosen row in the car picker, from either a normal list row or a brand in the hot
 * brand grid. The choice is applied to the car data in progress, its id is kept for the next
 * query, and the picker moves on to the next step.
 */
package com.jd.lib.usermanager.info.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.jd.lib.usermanager.core.model.entity.HomeConfigFix;
import com.jd.lib.usermanager.info.adapter.CarListAdapter;
import com.jd.lib.usermanager.info.decoration.CarInfoFixer;

/**
 * 选中一行(或常用品牌)：记入新车辆信息并进入下一步
 */
final class PinnedItemClickListener implements AdapterView.OnItemClickListener, CarListAdapter.OnCarItemClickListener {
    final BaseCarActivity activity;

    PinnedItemClickListener(BaseCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside the row list are ignored.
        if (position >= 0 && position < activity.itemList.size()) {
            HomeConfigFix item = activity.itemList.get(position);
            // 常用品牌行本身不可选，选的是宫格里的品牌
            if (item != null && !TextUtils.equals("HotBrand", item.functionId)) {
                choose(item);
            }
        }
    }

    @Override
    public final void onCarItemClick(View view) {
        // Grid brands carry their data as the view tag; other tags are ignored.
        if (view.getTag() instanceof HomeConfigFix) {
            choose((HomeConfigFix) view.getTag());
        }
    }

    private void choose(HomeConfigFix item) {
        // Without car data in progress, the choice is dropped.
        if (activity.newData == null) {
            return;
        }
        // 选项的id在functionId里(CarListAdapter按它打勾)，记入车辆对应字段的itemId
        HomeConfigFix picked = new HomeConfigFix();
        picked.itemId = item.functionId;
        // newData and picked are handed to CarInfoFixer.fillItemIds, and picked.itemId is read
        // back afterwards, so whatever that call leaves there becomes the id for the next step.
        CarInfoFixer.fillItemIds(activity, activity.newData, picked);
        // 下一步按这一步选中的id查询
        activity.newData.itemId = picked.itemId;
        // Moves on only after newData has been updated.
        activity.goNext();
    }
}
