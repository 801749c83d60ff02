/*
 * Exposes the innovation lab answer as a (success, type) pair and starts the request through the
 * repository this view model owns.
 */
package com.jd.lib.usermanager.aac.viewmodel;

import android.util.Pair;

import com.jd.lib.usermanager.aac.repository.InnovationLabRepository;
import com.jingdong.common.network.BaseParam;
import com.jingdong.sdk.aac.data.BaseLiveData;
import com.jingdong.sdk.aac.model.BaseViewModel;

/**
 * 创新实验室页面数据: a pair of (success, TYPE_*) per answer; the data itself is in InnovationLabManager.
 */
public class InnovationLabViewModel extends BaseViewModel {
    /**
     * Type codes carried as the pair's second value; InnovationLabCallBack posts TYPE_ERROR with
     * false on failure and TYPE_SUCCESS with true after storing the answer.
     */
    public static final int TYPE_ERROR = 0;
    public static final int TYPE_TODAY = 1;
    public static final int TYPE_SAFE = 2;
    public static final int TYPE_SUCCESS = 3;

    private final InnovationLabRepository repository = new InnovationLabRepository("InnovationLabRepository");

    public BaseLiveData<Pair<Boolean, Integer>> getLiveData() {
        return repository.liveData;
    }

    public void requestInnovationData(BaseParam param) {
        repository.load(param);
    }
}
