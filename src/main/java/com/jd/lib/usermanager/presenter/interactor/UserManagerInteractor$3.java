package com.jd.lib.usermanager.presenter.interactor;

import com.jingdong.common.entity.personal.HomeConfig;
import com.jingdong.common.entity.personal.HomeConfigResponse;
import com.jingdong.corelib.utils.Log;
import com.jingdong.jdsdk.network.toolbox.HttpError;
import com.jingdong.jdsdk.network.toolbox.HttpGroup;
import com.jingdong.jdsdk.network.toolbox.HttpResponse;

import de.greenrobot.event.EventBus;

class UserManagerInteractor$3 implements HttpGroup.OnCommonNewListener<HomeConfigResponse> {
    final UserManagerInteractor interactor;
    final boolean isNetData;

    UserManagerInteractor$3(UserManagerInteractor interactor, boolean isNetData) {
        this.interactor = interactor;
        this.isNetData = isNetData;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {
        // Adds flag=home to every home-config request just before it is sent.
        params.putJsonParam("flag", "home");
    }

    @Override
    public void onError(HttpError error) {
        if (Log.D) {
            Log.e("UserManagerInteractor", "Get HomeConfig info error!!!");
        }
    }

    @Override
    public void onEnd(HttpResponse httpResponse, HomeConfigResponse response) {
        try {
            // The response must be stored first, because getConfigItem reads from the stored
            // response.
            this.interactor.state.setConfigResponse(response);

            com.jd.lib.usermanager.a.g event;
            HomeConfig config;

            // Both branches read the same "userimage" item. Only the event name tells subscribers
            // whether the data came from the network or the local cache.
            if (this.isNetData == true) {
                config = this.interactor.state.getConfigItem("userimage");
                event = new com.jd.lib.usermanager.a.g("init_data_success_from_net");
            } else {
                config = this.interactor.state.getConfigItem("userimage");
                event = new com.jd.lib.usermanager.a.g("init_data_success_from_local");
            }

            event.a = config;
            EventBus.getDefault().post(event);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
