/*
 * Supplies the account settings floors: the floors getter, the local cache load and the network
 * load all work on the one UserManagerRepository this view model creates.
 */
package com.jd.lib.usermanager.aac.viewmodel;

import android.content.Context;

import com.jd.lib.usermanager.aac.repository.UserManagerRepository;
import com.jd.lib.usermanager.model.param.UserManagerParam;
import com.jd.lib.usermanager.platform.base.BaseFloorEntity;
import com.jingdong.sdk.aac.data.BaseLiveData;
import com.jingdong.sdk.aac.model.BaseViewModel;

import java.util.List;

/**
 * 账户设置楼层数据
 */
public class UserManagerViewModel extends BaseViewModel {

    private final UserManagerRepository repository = new UserManagerRepository("UserManagerRepository");

    public BaseLiveData<List<BaseFloorEntity>> getFloorsLiveData() {
        return repository.getFloors();
    }

    /**
     * 先显示本地缓存的楼层, 再按刷新时间更新缓存(静态资源请求)
     */
    public void getLocalCacheData(Context context) {
        repository.loadLocal(context);
        repository.loadDefault();
    }

    /**
     * Unlike getLocalCacheData, this load needs the page's request parameters and calls the
     * repository's load.
     */
    public void getData(UserManagerParam param) {
        repository.load(param);
    }
}
