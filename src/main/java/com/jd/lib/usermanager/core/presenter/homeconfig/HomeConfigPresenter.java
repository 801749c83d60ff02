package com.jd.lib.usermanager.core.presenter.homeconfig;

import com.jd.lib.usermanager.core.a.JsonArrayBuilder;
import com.jd.lib.usermanager.core.model.state.UserManagerState;
import com.jingdong.cleanmvp.engine.HttpGroupUtil;
import com.jingdong.common.frame.IMyActivity;
import com.jingdong.common.utils.CommonUtil;
import com.jingdong.jdsdk.config.HostConfig;
import com.jingdong.jdsdk.network.toolbox.HttpSetting;

/**
 * Loads the account page's home config (myJdHome). The result arrives through HomeConfigCallback
 * as an InitDataEvent; the state it fills is the one getState() returns.
 */
public class HomeConfigPresenter {
    protected IMyActivity myActivity;
    protected JsonArrayBuilder functionIds;
    /** One state object under the names its users read it by. */
    public UserManagerState homeConfigManager;
    /**
     * This is the same object as homeConfigManager. Replacing one without the other would split
     * the state.
     */
    UserManagerState interactor;

    public HomeConfigPresenter(IMyActivity myActivity) {
        this.myActivity = myActivity;
        homeConfigManager = new UserManagerState();
        interactor = homeConfigManager;
    }

    public UserManagerState getState() {
        return homeConfigManager;
    }

    /**
     * 请求账户页配置: from the network when the host announced a change newer than the last
     * config handled, else from the local file cache.
     */
    public void refresh() {
        boolean fromNet = true;
        HttpSetting setting = new HttpSetting();
        setting.setHost(HostConfig.getInstance().getHost("personal_home_host"));
        setting.setFunctionId("myJdHome");
        setting.setEffect(0);
        setting.setLocalFileCache(true);
        setting.setBussinessId(100);
        long time = CommonUtil.getJdSharedPreferences().getLong("JdChangeNotityModifyTime", 0);
        long timeLocal = CommonUtil.getJdSharedPreferences().getLong("myJdHomeModifyTime", 0);
        // Goes to the network only when the change notice is newer than the last handled config.
        // For example, 500 > 300 fetches, while equal times read the cache. Both values default to
        // 0, so a first run with no notice reads the cache.
        if (time > timeLocal) {
            setting.setCacheMode(2);
        } else {
            fromNet = false;
            setting.setCacheMode(0);
        }
        setting.setLocalFileCacheTime(CommonUtil.getJdSharedPreferences().getLong("myJdHome", 0));
        // fromNet tells the callback which path answered.
        setting.setListener(new HomeConfigCallback(this, fromNet));
        new HttpGroupUtil().getHttpGroupaAsynPool(myActivity, null).add(setting);
    }
}
