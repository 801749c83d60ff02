/*
 * Backs the ID card list: the floors live data comes from the FloorRepository this view model
 * creates, and requestIDCardInfo passes its parameters to the load call of that same repository.
 */
package com.jd.lib.usermanager.aac.viewmodel;

import com.jd.lib.usermanager.aac.repository.FloorRepository;
import com.jd.lib.usermanager.platform.base.BaseFloorEntity;
import com.jingdong.common.network.BaseParam;
import com.jingdong.sdk.aac.data.BaseLiveData;
import com.jingdong.sdk.aac.model.BaseViewModel;

import java.util.List;

/**
 * 身份证信息列表数据
 */
public class IDCardListViewModel extends BaseViewModel {

    private final FloorRepository repository = new FloorRepository("FloorRepository");

    public BaseLiveData<List<? extends BaseFloorEntity>> getFloorsLiveData() {
        return repository.getFloors();
    }

    public void requestIDCardInfo(BaseParam param) {
        repository.load(param);
    }
}
