/*
 * Moves the car list to the first row of the section whose index title was chosen, using the
 * title-to-position map filled by LoveCarObserver.
 */
package com.jd.lib.usermanager.info.view.activity;

import com.jd.lib.usermanager.info.view.ui.BladeView;

/**
 * 字母索引选中：列表跳到该分组
 */
final class BladeItemClickListener implements BladeView.OnItemSelectedListener {
    final BaseCarActivity activity;

    BladeItemClickListener(BaseCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(String s) {
        Integer position = activity.sectionPositions.get(s);
        // A title with no recorded section leaves the list where it is.
        if (position != null) {
            activity.pinnedListView.setSelection(position);
        }
    }
}
