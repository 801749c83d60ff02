package com.jd.lib.usermanager.presenter.interactor;

import com.jd.lib.usermanager.a.d;
import com.jd.lib.usermanager.a.g;
import com.jingdong.common.entity.personal.HomeConfig;
import com.jingdong.common.entity.personal.UserAccountInfoResponse;

import de.greenrobot.event.EventBus;

class UserManagerInteractor$1 implements com.jd.lib.usermanager.presenter.interactor.UserManagerInteractor.UserAccountInfoListener {
    final UserManagerInteractor interactor;

    UserManagerInteractor$1(UserManagerInteractor interactor) {
        this.interactor = interactor;
    }

    /**
     * A null response posts nothing. Otherwise the account list is merged with the current root
     * config, and the result is posted as the success event's payload.
     */
    public void onSuccess(UserAccountInfoResponse response) {
        if (response != null) {
            HomeConfig homeConfig = this.interactor.state.getRootHomeConfig();
            g stateEvent = new g("net_success_user_account_info");
            HomeConfig newHomeConfig = d.a(homeConfig, response.userAccountInfoList);
            stateEvent.a = newHomeConfig;
            EventBus.getDefault().post(stateEvent);
        }

    }

    /**
     * Posts an error event with no payload.
     */
    public void onError() {
        g stateEvent = new g("net_error_user_account_info");
        EventBus.getDefault().post(stateEvent);
    }

}
