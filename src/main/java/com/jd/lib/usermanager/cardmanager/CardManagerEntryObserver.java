/*
 * Routes each LiveData value to the activity: a non-null entry goes to showCardList, and null
 * shows the network error panel with its reload button.
 */
package com.jd.lib.usermanager.cardmanager;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.jd.lib.usermanager.model.state.CardManagerEntry;

//内容管理数据变动观察者
final class CardManagerEntryObserver implements Observer<CardManagerEntry> {
    final CardManagerActivity activity;

    CardManagerEntryObserver(CardManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable CardManagerEntry cardManagerEntry) {
        if (cardManagerEntry != null) {
            activity.showCardList(cardManagerEntry);
        } else {
            activity.showErrorTips();
        }
    }
}
