/*
 * Feeds one floor list LiveData from three sources: a default request, a request with caller
 * parameters, and local data. Both UserManagerAction instances post into floorsLiveData, and
 * loadLocal posts into it too, so observers see whichever result is posted last.
 */
package com.jd.lib.usermanager.aac.repository;

import android.content.Context;

import com.jd.lib.usermanager.action.UserManagerAction;
import com.jd.lib.usermanager.model.param.UserManagerParam;
import com.jd.lib.usermanager.platform.base.BaseFloorEntity;
import com.jd.lib.usermanager.platform.floor.usermanager.common.LoadLocalDataHelper;
import com.jingdong.sdk.aac.data.BaseLiveData;
import com.jingdong.sdk.aac.repository.BaseRepository;

import java.util.List;

public final class UserManagerRepository extends BaseRepository {

    private final BaseLiveData<List<BaseFloorEntity>> floorsLiveData;

    private UserManagerAction defaultRequest;

    private UserManagerAction paramRequest;

    public UserManagerRepository(String name) {
        super(name);
        floorsLiveData = new BaseLiveData<>();
        // Both actions are created up front and bound to the same floorsLiveData, so neither load
        // method has to check for null.
        defaultRequest = new UserManagerAction(floorsLiveData);
        paramRequest = new UserManagerAction(floorsLiveData);
    }

    public final BaseLiveData<List<BaseFloorEntity>> getFloors() {
        return floorsLiveData;
    }

    public final void loadDefault() {
        // The default request always uses a fixed UserManagerParam(1) instead of caller input.
        defaultRequest.requestFloors(new UserManagerParam(1));
    }

    public final void load(UserManagerParam param) {
        paramRequest.requestFloors(param);
    }

    public final void loadLocal(Context context) {
        // Local data is read synchronously on the calling thread and posted with postValue,
        // without any network request.
        List<BaseFloorEntity> baseFloorEntities = LoadLocalDataHelper.loadLocalData(context);
        floorsLiveData.postValue(baseFloorEntities);
    }

}
