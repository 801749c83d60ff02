package com.jd.lib.usermanager.presenter.interactor;

import com.jd.framework.json.JDJSON;
import com.jd.lib.usermanager.a.g;
import com.jingdong.common.entity.personal.HomeConfig;
import com.jingdong.common.entity.personal.HorInfoEntity;
import com.jingdong.corelib.utils.Log;
import com.jingdong.jdsdk.network.toolbox.HttpError;
import com.jingdong.jdsdk.network.toolbox.HttpGroup;
import com.jingdong.jdsdk.network.toolbox.HttpResponse;

import de.greenrobot.event.EventBus;

class UserManagerInteractor$4 implements HttpGroup.OnCommonListener {
    final UserManagerInteractor interactor;
    final HomeConfig config;

    UserManagerInteractor$4(UserManagerInteractor interactor, HomeConfig config) {
        this.interactor = interactor;
        this.config = config;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

    }

    @Override
    public void onError(HttpError httpError) {
        // The error event still carries the original config in a, so subscribers can fall back to
        // it.
        g stateEvent = new g("net_error_id_plus");
        stateEvent.a = this.config;
        EventBus.getDefault().post(stateEvent);
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        try {

            // On success, a holds the parsed info and b holds the original config.
            g event = new g("net_success_id_plus");
            HorInfoEntity info = JDJSON.parseObject(httpResponse.getJSONObject().toString(), HorInfoEntity.class);
            event.a = info;
            event.b = this.config;
            EventBus.getDefault().post(event);

        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
            onError(null);
        }
    }
}
