/*
 * Passes a tapped card's position to BaseCardActivity.selectCard.
 */
package com.jd.lib.usermanager.info.view.activity;

import com.jd.lib.usermanager.info.adapter.HorizontalCardAdapter;

/**
 * 点击卡片：选中并滚到中间
 */
final class CardSelectionListener implements HorizontalCardAdapter.ItemSelectListener {
    final BaseCardActivity activity;

    CardSelectionListener(BaseCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int pos) {
        // Passes true, the same as when a scroll settles; ScrollToCardTask passes false.
        BaseCardActivity.selectCard(activity, pos, true);
    }
}
