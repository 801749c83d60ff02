/*
 * Network listener for the userAccountInfo request. It hands a response to the callback only when
 * the response is usable and otherwise drops it. Errors are only logged.
 */
package com.jd.lib.usermanager.personal.interactor;

import com.jingdong.common.entity.personal.UserAccountInfoResponse;
import com.jingdong.corelib.utils.Log;
import com.jingdong.jdsdk.network.toolbox.HttpError;
import com.jingdong.jdsdk.network.toolbox.HttpGroup;
import com.jingdong.jdsdk.network.toolbox.HttpResponse;

final class AccountInfoListener implements HttpGroup.OnCommonNewListener<UserAccountInfoResponse> {
    final AccountInfoInteractor presenter;
    final AccountInfoInteractor.AccountInfoCallback callback;


    AccountInfoListener(AccountInfoInteractor presenter, AccountInfoInteractor.AccountInfoCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onEnd(HttpResponse httpResponse, Object result) {
        // 获取到账户信息后回调
        UserAccountInfoResponse response = (UserAccountInfoResponse) result;
        // A response is forwarded only when code is "0" and the list has at least one entry.
        // Anything else, including an empty list, is dropped with no event, so subscribers see no
        // update.
        if (response != null
                && "0".equals(response.code)
                && response.userAccountInfoList != null
                && response.userAccountInfoList.size() > 0
                && callback != null) {

            callback.onAccountInfo(response);
        }
    }

    @Override
    public void onError(HttpError error) {
        // Errors are logged only when Log.D is set, and no event is posted for them.
        if (Log.D) {
            Log.d("UserManagerInteractor", "getUserAccountInfo Error!!!  " + error.toString());
        }
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {
    }
}
