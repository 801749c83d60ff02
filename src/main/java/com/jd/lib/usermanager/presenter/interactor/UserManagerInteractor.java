package com.jd.lib.usermanager.presenter.interactor;

import com.jd.lib.usermanager.a.a;
import com.jd.lib.usermanager.state.UserManagerState;
import com.jingdong.cleanmvp.engine.HttpGroupUtil;
import com.jingdong.common.entity.personal.HomeConfig;
import com.jingdong.common.entity.personal.UserAccountInfoResponse;
import com.jingdong.common.frame.IMyActivity;
import com.jingdong.common.login.LoginUserBase;
import com.jingdong.common.utils.CommonUtil;
import com.jingdong.jdsdk.config.HostConfig;
import com.jingdong.jdsdk.network.toolbox.HttpSetting;
import com.jingdong.jdsdk.utils.SharedPreferencesUtil;

/**
 * Issues the personal-center requests and hands results back by posting events on the default
 * EventBus from the listener classes, not by return values.
 */
public class UserManagerInteractor {
    public static final String TAG = "UserManagerInteractor";
    private IMyActivity context;
    private a builder;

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

    private UserAccountInfoListener userAccountInfoListener = new UserManagerInteractor$1(this);


    /**
     * Runs only for a logged-in user. The callback is only null-checked; results still arrive
     * through userAccountInfoListener as events. The request is sent with sourceLevel 2.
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
     * Asynchronous. The listener hears only about a successful, non-empty response. HTTP errors
     * are logged and never reach it.
     */
    public void getUserAccountInfo(a builder,UserAccountInfoListener listener,int sourceLevel) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSetting.setFunctionId("userAccountInfo");
        httpSetting.putJsonParam("functionIds", builder.a());
        httpSetting.putJsonParam("sourceLevel", sourceLevel);
        httpSetting.setEffect(0);
        httpSetting.setListener(new UserManagerInteractor$2(this, listener));

        new HttpGroupUtil().getHttpGroupaAsynPool(context, null).add(httpSetting);
    }

    /**
     * Recreates the state if it was cleared, so callers never get null.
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

        // Both times default to 0 when never stored.
        long time = CommonUtil.getJdSharedPreferences().getLong("JdChangeNotityModifyTime", 0);
        long timeLocal = CommonUtil.getJdSharedPreferences().getLong("myJdHomeModifyTime", 0);

        // Uses the network (cache mode 2) only when the change notification is newer than the last
        // local modify time. For example, 500 against 300 goes to the network, while 0 against 0
        // reads the local file (mode 0).
        if (time > timeLocal) {//network
            setting.setCacheMode(2);
        } else {//localfile
            isNetData = false;
            setting.setCacheMode(0);
        }
        setting.setLocalFileCacheTime(SharedPreferencesUtil.getSharedPreferences().getLong("myJdHome", 0));

        // isNetData is fixed here, at request time, and only decides which success event name is
        // posted.
        setting.setListener(new UserManagerInteractor$3(this, isNetData));
        new HttpGroupUtil().getHttpGroupaAsynPool(context, null).add(setting);

    }

    /**
     * The given homeConfig is passed through unchanged into both the success and error events.
     */
    public void refreshHorListData(final HomeConfig homeConfig) {

        HttpSetting setting = new HttpSetting();
        setting.setHost(HostConfig.getInstance().getHost("personal_host"));
        setting.setFunctionId("getIdPlusInfo");
        setting.setListener(new UserManagerInteractor$4(this, homeConfig));
        setting.setEffect(0);
        new HttpGroupUtil().getHttpGroupaAsynPool(context, null).add(setting);
    }
}
