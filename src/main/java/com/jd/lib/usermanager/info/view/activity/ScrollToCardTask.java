/*
 * Posted after new card data is shown; it re-centres the selected card unless another response has
 * already replaced the data.
 */
package com.jd.lib.usermanager.info.view.activity;

import com.jd.lib.usermanager.core.model.entity.InfoBaseCard;

/**
 * 数据刷新后把选中的卡片滚到中间并按距离缩放
 */
final class ScrollToCardTask implements Runnable {
    final BaseCardActivity activity;
    final InfoBaseCard card;

    ScrollToCardTask(BaseCardActivity activity, InfoBaseCard card) {
        this.activity = activity;
        this.card = card;
    }

    @Override
    public final void run() {
        // 已被更新的数据替换时不再处理
        if (card != activity.card) {
            return;
        }
        // Re-selects the adapter's current index with false, then runs both scaling passes so card
        // sizes match their new positions.
        BaseCardActivity.selectCard(activity, activity.horizontalAdapter.getSelectedIndex(), false);
        BaseCardActivity.scaleHorizontalItems(activity);
        BaseCardActivity.scaleSingleHorizontalItem(activity);
    }
}
