/*
 * Loads the personal-center home configuration and related account data over the network, and
 * reports results as events on the default EventBus instead of returning them. getHomeConfigData
 * chooses between a network fetch and the local file cache by comparing two stored timestamps. Its
 * listener saves the response into the shared UserManagerState before posting. getUserAccountInfo
 * and refreshHorListData send further requests whose listeners post success or error events. The
 * account-info success path reads the root config from that same state object, which the
 * home-config listener fills. Each request is queued on an asynchronous HttpGroup pool bound to
 * the activity.
 */
package com.jd.lib.usermanager.presenter.interactor;

import com.jd.framework.json.JDJSON;
import com.jd.lib.usermanager.a.a;
import com.jd.lib.usermanager.a.d;
import com.jd.lib.usermanager.a.g;
import com.jd.lib.usermanager.state.UserManagerState;
import com.jingdong.cleanmvp.engine.HttpGroupUtil;
import com.jingdong.common.entity.personal.HomeConfig;
import com.jingdong.common.entity.personal.HomeConfigResponse;
import com.jingdong.common.entity.personal.HorInfoEntity;
import com.jingdong.common.entity.personal.UserAccountInfoResponse;
import com.jingdong.common.frame.IMyActivity;
import com.jingdong.common.login.LoginUserBase;
import com.jingdong.common.utils.CommonUtil;
import com.jingdong.corelib.utils.Log;
import com.jingdong.jdsdk.config.HostConfig;
import com.jingdong.jdsdk.network.toolbox.HttpError;
import com.jingdong.jdsdk.network.toolbox.HttpGroup;
import com.jingdong.jdsdk.network.toolbox.HttpResponse;
import com.jingdong.jdsdk.network.toolbox.HttpSetting;
import com.jingdong.jdsdk.utils.SharedPreferencesUtil;

import de.greenrobot.event.EventBus;

public class UserManagerInteractor {
    public static final String TAG = "UserManagerInteractor";
    private IMyActivity context;
    private a builder;

    /**
     * Package-private so the static listener classes can reach it through their interactor
     * reference; the home-config listener writes it and the account-info listener reads it.
     */
    UserManagerState state;

    public boolean isRefreshData = false;

    public UserManagerInteractor(IMyActivity context) {
        this.context = context;
        builder = new a();
        state = new UserManagerState();
    }

    interface UserAccountInfoListener {
        void onSuccess(UserAccountInfoResponse response);

        void onError();
    }

    /**
     * One instance is reused for every request made through the single-argument
     * getUserAccountInfo.
     */
    private UserAccountInfoListener userAccountInfoListener = new AccountInfoEventListener(this);


    /**
     * Does nothing unless a user is logged in and callback is non-null; otherwise it passes three
     * names to builder.a on the shared builder and sends the request with source level 2.
     */
    public void getUserAccountInfo(com.jd.lib.usermanager.presenter.a.a callback) {
        if (LoginUserBase.hasLogin()) {
            builder.a("shimingrenzheng");
            builder.a("zengshuizizhi");
            builder.a("xiaobaixinyong");
            if (callback != null) {
                getUserAccountInfo(builder, userAccountInfoListener, 2);
            }
        }
    }

    /**
     * Sends the userAccountInfo call with the value of builder.a() as the functionIds JSON
     * parameter and the given source level; AccountInfoRequestListener forwards only a qualifying
     * response to listener.
     */
    public void getUserAccountInfo(a builder,UserAccountInfoListener listener,int sourceLevel) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSetting.setFunctionId("userAccountInfo");
        httpSetting.putJsonParam("functionIds", builder.a());
        httpSetting.putJsonParam("sourceLevel", sourceLevel);
        httpSetting.setEffect(0);
        httpSetting.setListener(new AccountInfoRequestListener(this, listener));

        new HttpGroupUtil().getHttpGroupaAsynPool(context, null).add(httpSetting);
    }

    /**
     * Recreates the state if the field was cleared, so callers never receive null.
     */
    public UserManagerState getUserManagerState() {
        if (state == null) {
            state = new UserManagerState();
        }
        return state;
    }

    public void getHomeConfigData() {
        boolean isNetData = true;

        HttpSetting setting = new HttpSetting();
        setting.setHost(HostConfig.getInstance().getHost("personal_home_host"));
        setting.setFunctionId("myJdHome");
        setting.setEffect(0);
        setting.setLocalFileCache(true);
        setting.setBussinessId(100);

        // If no change time has been stored, both values default to 0, and because 0 > 0 is false
        // the local-file branch is taken; with time 500 and timeLocal 300 the network branch runs
        // instead.
        long time = CommonUtil.getJdSharedPreferences().getLong("JdChangeNotityModifyTime", 0);
        long timeLocal = CommonUtil.getJdSharedPreferences().getLong("myJdHomeModifyTime", 0);

        if (time > timeLocal) {//network
            setting.setCacheMode(2);
        } else {//localfile
            isNetData = false;
            setting.setCacheMode(0);
        }
        // The cache time comes from a different preference store than the two timestamps above,
        // under key myJdHome, and defaults to 0.
        setting.setLocalFileCacheTime(SharedPreferencesUtil.getSharedPreferences().getLong("myJdHome", 0));

        // isNetData is fixed when the request is built and later decides only which event name the
        // listener posts.
        setting.setListener(new HomeConfigRequestListener(this, isNetData));
        new HttpGroupUtil().getHttpGroupaAsynPool(context, null).add(setting);

    }

    /**
     * homeConfig is not sent with the request; the listener keeps it so that both the success and
     * error events carry it back.
     */
    public void refreshHorListData(final HomeConfig homeConfig) {

        HttpSetting setting = new HttpSetting();
        setting.setHost(HostConfig.getInstance().getHost("personal_host"));
        setting.setFunctionId("getIdPlusInfo");
        setting.setListener(new IdPlusRequestListener(this, homeConfig));
        setting.setEffect(0);
        new HttpGroupUtil().getHttpGroupaAsynPool(context, null).add(setting);
    }

    static class AccountInfoEventListener implements UserAccountInfoListener {
        final UserManagerInteractor interactor;

        AccountInfoEventListener(UserManagerInteractor interactor) {
            this.interactor = interactor;
        }

        /**
         * A null response posts nothing; otherwise the root config from state and the returned
         * list are passed to d.a, and the result is posted in the event's a field.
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

        public void onError() {
            g stateEvent = new g("net_error_user_account_info");
            EventBus.getDefault().post(stateEvent);
        }

    }

    /**
     * Bridges the HTTP callbacks to a UserAccountInfoListener; transport errors are only logged
     * here and are not forwarded to listener.
     */
    static class AccountInfoRequestListener implements HttpGroup.OnCommonNewListener<UserAccountInfoResponse> {
        final UserManagerInteractor interactor;
        final UserAccountInfoListener listener;

        AccountInfoRequestListener(UserManagerInteractor interactor, UserAccountInfoListener listener) {
            this.interactor = interactor;
            this.listener = listener;
        }

        @Override
        public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

        }

        @Override
        public void onError(HttpError httpError) {
            if (Log.D) {
                Log.e("UserManagerInteractor", "getUserAccountInfo Error!!!  " + httpError.toString());
            }
        }

        @Override
        public void onEnd(HttpResponse httpResponse, UserAccountInfoResponse response) {
            // All five conditions must hold: a non-null response and list, code "0", at least one
            // item, and a listener. An empty list or any other code is dropped silently.
            if (response != null && response.userAccountInfoList != null && response.code.equals("0") && response.userAccountInfoList.size() > 0 && this.listener != null) {
                this.listener.onSuccess(response);
            }
        }
    }

    static class HomeConfigRequestListener implements HttpGroup.OnCommonNewListener<HomeConfigResponse> {
        final UserManagerInteractor interactor;
        final boolean isNetData;

        HomeConfigRequestListener(UserManagerInteractor interactor, boolean isNetData) {
            this.interactor = interactor;
            this.isNetData = isNetData;
        }

        @Override
        public void onReady(HttpGroup.HttpSettingParams params) {
            // Adds flag=home to the JSON parameters just before the request goes out.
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
                // Stored first so that getConfigItem below reads the newly delivered response,
                // whether it came from the network or the file cache.
                this.interactor.state.setConfigResponse(response);

                com.jd.lib.usermanager.a.g event;
                HomeConfig config;

                // Both branches read the same userimage item; only the event name tells
                // subscribers where the data came from.
                if (this.isNetData) {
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

    /**
     * Uses the plain OnCommonListener, so the body is parsed here by hand rather than delivered as
     * a typed response.
     */
    static class IdPlusRequestListener implements HttpGroup.OnCommonListener {
        final UserManagerInteractor interactor;
        final HomeConfig config;

        IdPlusRequestListener(UserManagerInteractor interactor, HomeConfig config) {
            this.interactor = interactor;
            this.config = config;
        }

        @Override
        public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

        }

        @Override
        public void onError(HttpError httpError) {
            // The httpError argument is ignored, which lets onEnd call this method with null; the
            // original config goes in a so subscribers can still use it.
            g stateEvent = new g("net_error_id_plus");
            stateEvent.a = this.config;
            EventBus.getDefault().post(stateEvent);
        }

        @Override
        public void onEnd(HttpResponse httpResponse) {
            try {

                g event = new g("net_success_id_plus");
                // Parses the whole response JSON into HorInfoEntity; the event then carries the
                // parsed info in a and the caller's config in b.
                HorInfoEntity info = JDJSON.parseObject(httpResponse.getJSONObject().toString(), HorInfoEntity.class);
                event.a = info;
                event.b = this.config;
                EventBus.getDefault().post(event);

            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
                // A parse or posting failure is turned into the same net_error_id_plus event as a
                // network error.
                onError(null);
            }
        }
    }
}
