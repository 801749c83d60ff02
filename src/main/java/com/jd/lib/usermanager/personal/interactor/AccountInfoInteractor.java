/*
 * Issues the two personal-page network requests. For a logged-in user, loadAccountInfo fills the
 * inherited functionIds list with six fixed ids and sends a userAccountInfo request. That response
 * passes through AccountInfoListener to the AccountInfoHandler held in callback. fetchIdPlusInfo
 * sends a getIdPlusInfo request, and its IdPlusListener reports back through EventBus.
 * validFunctionIds and loaded are state shared with AccountInfoHandler across responses.
 */
package com.jd.lib.usermanager.personal.interactor;

import com.jd.lib.usermanager.core.presenter.homeconfig.HomeConfigPresenter;
import com.jd.lib.usermanager.core.a.JsonArrayBuilder;
import com.jd.lib.usermanager.personal.adapter.PersonalAdapter;
import com.jingdong.cleanmvp.engine.HttpGroupUtil;
import com.jingdong.common.entity.personal.HomeConfig;
import com.jingdong.common.entity.personal.UserAccountInfoResponse;
import com.jingdong.common.frame.IMyActivity;
import com.jingdong.common.login.LoginUserBase;
import com.jingdong.jdsdk.config.HostConfig;
import com.jingdong.jdsdk.network.toolbox.HttpSetting;

import java.util.HashSet;

/**
 * 我的界面业务接口
 */
public final class AccountInfoInteractor extends HomeConfigPresenter {

    /**
     * Shared with AccountInfoHandler. It is filled on the first response and then passed to every
     * merge.
     */
    HashSet<String> validFunctionIds = new HashSet<>();
    boolean loaded = false;
    /**
     * One callback instance serves every request, so its view of validFunctionIds and loaded
     * carries over between calls.
     */
    private AccountInfoCallback callback = new AccountInfoHandler(this);

    public AccountInfoInteractor(IMyActivity imyActivity) {
        super(imyActivity);
    }

    /**
     * 获取账户信息 功能ID列表
     */
    public final void loadAccountInfo(PersonalAdapter adapter) {
        // Logged-out users send no request.
        if (LoginUserBase.hasLogin()) {

            // a fresh list per request: the ids are added below on every call
            functionIds = new JsonArrayBuilder();
            functionIds.addItem("shimingrenzheng");//实名认证
            functionIds.addItem("zhanghuanquan");//账号安全
            functionIds.addItem("zengshuizizhi");//增税资质
            functionIds.addItem("xiaobaixinyong");//小白信用
            functionIds.addItem("guanlianzhanghao");//关联账号
            functionIds.addItem("wodedingzhi");//我的定制

            // The adapter only acts as a gate here. With a null adapter the id list is still
            // built, but no request goes out.
            if (adapter != null) {
                HttpSetting setting = new HttpSetting();
                setting.setUseFastJsonParser(true);
                setting.setHost(HostConfig.getInstance().getHost("personal_host"));
                setting.setFunctionId("userAccountInfo");
                // The six ids are sent as a JSON array under functionIds.
                setting.putJsonParam("functionIds", functionIds.toJsonArray());
                setting.putJsonParam("sourceLevel", 2);
                setting.setEffect(0);
                setting.setListener(new AccountInfoListener(this, callback));
                // The request runs asynchronously in the pool tied to myActivity, and its result
                // arrives through AccountInfoListener.
                new HttpGroupUtil().getHttpGroupaAsynPool(myActivity, null).add(setting);
            }
        }
    }


    /**
     * 获取 IdPlus 用户信息
     */
    public final void fetchIdPlusInfo(HomeConfig homeConfig) {
        // There is no login check here, unlike loadAccountInfo. The given homeConfig travels in
        // the listener and is posted back in both the success and the error events.
        HttpSetting setting = new HttpSetting();
        setting.setUseFastJsonParser(true);
        setting.setHost(HostConfig.getInstance().getHost("personal_host"));
        setting.setFunctionId("getIdPlusInfo");
        setting.setListener(new IdPlusListener(this, homeConfig));
        setting.setEffect(0);
        new HttpGroupUtil().getHttpGroupaAsynPool(myActivity, null).add(setting);
    }

    /**
     * Lets AccountInfoListener pass on a checked response without knowing how it gets merged.
     */
    interface AccountInfoCallback {
        void onAccountInfo(UserAccountInfoResponse response);
    }

}
