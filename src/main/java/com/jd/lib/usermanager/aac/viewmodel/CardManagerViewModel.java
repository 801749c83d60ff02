/*
 * Holds the data of the content management page: the page reads the entry live data from the
 * repository this view model creates, and starts a load by passing its parameters through
 * initListData.
 */
package com.jd.lib.usermanager.aac.viewmodel;

import com.jd.lib.usermanager.aac.repository.CardManagerRepository;
import com.jd.lib.usermanager.model.state.CardManagerEntry;
import com.jingdong.common.network.BaseParam;
import com.jingdong.sdk.aac.data.BaseLiveData;
import com.jingdong.sdk.aac.model.BaseViewModel;

/**
 * 内容管理页面数据
 */
public class CardManagerViewModel extends BaseViewModel {

    private final CardManagerRepository repository = new CardManagerRepository("CardManagerRepository");

    public BaseLiveData<CardManagerEntry> getCardManagerEntryLiveData() {
        return repository.cardManagerLiveData;
    }

    public void initListData(BaseParam param) {
        repository.load(param);
    }
}
