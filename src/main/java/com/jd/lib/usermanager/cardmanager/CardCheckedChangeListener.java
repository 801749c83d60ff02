/*
 * Bridges one row's checkbox toggle to the adapter's card listener, tagged with the function id of
 * the card that row was bound to.
 */
package com.jd.lib.usermanager.cardmanager;

import android.widget.CompoundButton;

/**内容管理模块选择点击事件
*/
final class CardCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final CardManagerAdapter adapter;
    final String functionId;

    CardCheckedChangeListener(CardManagerAdapter cardManagerAdapter, String functionId) {
        this.adapter = cardManagerAdapter;
        this.functionId = functionId;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // With no listener set the toggle is ignored, and the cancel set is not reloaded either.
        if (adapter.listener != null) {
            adapter.listener.onCardCheckedChanged(functionId, isChecked);
            // Runs after the listener has written the stored cancel list, so the rebound rows read
            // the new state.
            adapter.refreshCancelIds();
        }
    }
}
