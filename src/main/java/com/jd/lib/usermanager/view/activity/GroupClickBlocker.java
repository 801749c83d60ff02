/*
 * Stops group headers from expanding or collapsing, so every group in UserManagerActivity's list
 * stays in its current state.
 */
package com.jd.lib.usermanager.view.activity;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * 消费分组点击, 分组不响应展开或收起
 */
final class GroupClickBlocker implements ExpandableListView.OnGroupClickListener {
    final UserManagerActivity activity;

    GroupClickBlocker(UserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true tells ExpandableListView the click was handled, so it skips its own
        // expand and collapse.
        return true;
    }
}
