package com.jd.lib.usermanager.presenter.interactor;

import com.jingdong.common.entity.personal.UserAccountInfoResponse;
import com.jingdong.corelib.utils.Log;
import com.jingdong.jdsdk.network.toolbox.HttpError;
import com.jingdong.jdsdk.network.toolbox.HttpGroup;
import com.jingdong.jdsdk.network.toolbox.HttpResponse;

class UserManagerInteractor$2 implements HttpGroup.OnCommonNewListener<UserAccountInfoResponse> {
    final UserManagerInteractor interactor;
    final UserManagerInteractor.UserAccountInfoListener listener;

    UserManagerInteractor$2(UserManagerInteractor interactor, com.jd.lib.usermanager.presenter.interactor.UserManagerInteractor.UserAccountInfoListener listener) {
        this.interactor = interactor;
        this.listener = listener;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }

    /**
     * Only logs the error. The listener's onError is not called, so subscribers see no error event
     * from this path.
     */
    @Override
    public void onError(HttpError httpError) {
        if (Log.D) {
            Log.e("UserManagerInteractor", "getUserAccountInfo Error!!!  " + httpError.toString());
        }
    }

    @Override
    public void onEnd(HttpResponse httpResponse, UserAccountInfoResponse response) {
        // The listener is called only when code is "0" and the account list is present and
        // non-empty. Any other response is dropped silently.
        if (response != null && response.userAccountInfoList != null && response.code.equals("0") && response.userAccountInfoList.size() > 0 && this.listener != null) {
            this.listener.onSuccess(response);
        }
    }
}
