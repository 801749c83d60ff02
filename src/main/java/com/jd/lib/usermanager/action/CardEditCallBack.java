/*
 * Forwards the outcome of a CardEditAction request to that action's liveData. It posts the
 * received entity unchanged on both success and error, and posts nothing when liveData is null.
 */
package com.jd.lib.usermanager.action;

import com.jd.lib.usermanager.model.entity.CardEntity;
import com.jingdong.common.network.CommandCallBack;

final class CardEditCallBack implements CommandCallBack<CardEntity> {

    final CardEditAction action;

    CardEditCallBack(CardEditAction action) {
        this.action = action;
    }

    @Override
    public void executeErrorCommand(CardEntity result) {
        if (action.liveData != null) {
            action.liveData.postValue(result);
        }
    }

    @Override
    public void executeSucCommand(CardEntity result) {
        if (action.liveData != null) {
            action.liveData.postValue(result);
        }
    }
}
