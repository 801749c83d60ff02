/*
 * Holds a single live data stream of (success, type) answers and a single InnovationLabAction. The
 * action is created on the first load and reused by every later load, so all answers post to the
 * same liveData.
 */
package com.jd.lib.usermanager.aac.repository;

import android.util.Pair;

import com.jd.lib.usermanager.action.InnovationLabAction;
import com.jingdong.common.network.BaseParam;
import com.jingdong.sdk.aac.data.BaseLiveData;
import com.jingdong.sdk.aac.repository.BaseRepository;

/**
 * 创新实验室仓库
 */
public final class InnovationLabRepository extends BaseRepository {

    private InnovationLabAction request;
    /**
     * (success, InnovationLabViewModel.TYPE_*) of each answer.
     */
    public final BaseLiveData<Pair<Boolean, Integer>> liveData = new BaseLiveData<>();

    public InnovationLabRepository(String name) {
        super(name);
    }

    /**
     * 请求创新实验室信息
     */
    public void load(BaseParam param) {
        if (request == null) {
            request = new InnovationLabAction(liveData);
        }
        request.doRequest(param);
    }
}
