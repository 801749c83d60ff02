/*
 * Keeps every group of the expandable list open.
 */
package com.jd.lib.usermanager.info.view.activity;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * 分组始终展开，点击分组不收起
 */
final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final BaseCardActivity activity;

    GroupClickListener(BaseCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the click, so the list never collapses or expands a group.
        return true;
    }
}
