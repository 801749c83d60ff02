/*
 * Stamps a CardSaveAction result with a state string and posts it to the action's liveData. The
 * state is the request's functionId followed directly by a suffix chosen from manageType:
 * "update", "delete", or "default" for any other value. The suffix ends in "_success" or "_error"
 * depending on the outcome. For example, functionId "addr" with manageType "delete" on success
 * gives "addrdelete_success". When param is null, the state is left as received.
 */
package com.jd.lib.usermanager.action;

import android.text.TextUtils;

import com.jd.lib.usermanager.model.entity.CardEntity;
import com.jd.lib.usermanager.model.param.CardParam;
import com.jingdong.common.network.CommandCallBack;

final class CardSaveCallBack implements CommandCallBack<CardEntity> {

    final CardSaveAction action;
    final CardParam param;

    CardSaveCallBack(CardSaveAction action, CardParam param) {
        this.action = action;
        this.param = param;
    }

    @Override
    public void executeErrorCommand(CardEntity result) {
        // TextUtils.equals treats null as unequal to "update", so a null manageType falls through
        // to the default branch.
        if (param != null && TextUtils.equals(param.manageType, "update")) {
            result.state = param.functionId + "update_error";
        } else if (param != null && TextUtils.equals(param.manageType, "delete")) {
            result.state = param.functionId + "delete_error";
        } else if (param != null) {
            result.state = param.functionId + "default_error";
        }
        if (action.liveData != null) {
            action.liveData.postValue(result);
        }
    }

    @Override
    public void executeSucCommand(CardEntity result) {
        if (param != null && TextUtils.equals(param.manageType, "update")) {
            result.state = param.functionId + "update_success";
        } else if (param != null && TextUtils.equals(param.manageType, "delete")) {
            result.state = param.functionId + "delete_success";
        } else if (param != null) {
            result.state = param.functionId + "default_success";
        }
        if (action.liveData != null) {
            action.liveData.postValue(result);
        }
    }
}
