/*
 * Shows the card list on the page, or the error page when loading failed.
 */
package com.jd.lib.usermanager.info.view.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.jd.lib.usermanager.core.model.entity.InfoBaseCard;

/**
 * 卡片列表结果：失败显示错误页，否则记下数据并显示
 */
final class InfoCardObserver implements Observer<InfoBaseCard> {
    final BaseCardActivity activity;

    InfoCardObserver(BaseCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(@Nullable InfoBaseCard card) {
        // A null result, or a state ending in net_list_error, shows the error page and keeps the
        // previous card.
        if (card == null || (card.state != null && card.state.endsWith("net_list_error"))) {
            activity.showError();
        } else {
            // The card is stored before showing it, so ScrollToCardTask can tell when newer data
            // has replaced the card it was posted for.
            activity.card = card;
            activity.showCard(card);
        }
    }
}
