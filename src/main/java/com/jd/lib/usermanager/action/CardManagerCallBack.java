/*
 * Publishes the result of a CardManagerAction request to the action's liveData. On success it
 * posts the entry; on error it posts null instead of the received object, so null is the failure
 * signal. It does nothing when liveData is null.
 */
package com.jd.lib.usermanager.action;

import com.jd.lib.usermanager.model.state.CardManagerEntry;
import com.jingdong.common.network.CommandCallBack;

final class CardManagerCallBack implements CommandCallBack<CardManagerEntry> {

    final CardManagerAction action;

    CardManagerCallBack(CardManagerAction action) {
        this.action = action;
    }

    @Override
    public void executeErrorCommand(CardManagerEntry object) {
        if (action.liveData != null) {
            action.liveData.postValue(null);
        }
    }

    @Override
    public void executeSucCommand(CardManagerEntry result) {
        if (action.liveData != null) {
            action.liveData.postValue(result);
        }
    }
}
