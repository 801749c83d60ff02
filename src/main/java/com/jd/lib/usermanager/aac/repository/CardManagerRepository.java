/*
 * Holds the card manager LiveData and sends requests through a single CardManagerAction that posts
 * into it.
 */
package com.jd.lib.usermanager.aac.repository;

import com.jd.lib.usermanager.action.CardManagerAction;
import com.jd.lib.usermanager.model.state.CardManagerEntry;
import com.jingdong.common.network.BaseParam;
import com.jingdong.sdk.aac.data.BaseLiveData;
import com.jingdong.sdk.aac.repository.BaseRepository;

/**
 * 卡券管理中心仓库
 */
public final class CardManagerRepository extends BaseRepository {

    /**
     * 卡券管理中心
     */
    private CardManagerAction request;
    public BaseLiveData<CardManagerEntry> cardManagerLiveData;

    public CardManagerRepository(String name) {
        super(name);
        cardManagerLiveData = new BaseLiveData<>();
    }

    /**
     * 请求卡券管理信息
     */
    public final void load(BaseParam param) {
        // The action is built on the first load and then reused, always bound to
        // cardManagerLiveData, so observers can subscribe before any request is made.
        if (request == null) {
            request = new CardManagerAction(cardManagerLiveData);
        }
        request.doRequest(param);
    }
}
