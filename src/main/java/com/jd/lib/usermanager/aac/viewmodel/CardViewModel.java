/*
 * Backs the archive card pages: four live data come straight from one CardRepository, and four
 * request methods hand their CardParam to it, each to a different repository call. The other
 * helpers read or set fields of an InfoBaseCard the page passes in, and each treats a null card as
 * empty: null for strings, false for flags, no change for the setter.
 */
package com.jd.lib.usermanager.aac.viewmodel;

import android.text.TextUtils;

import com.jd.lib.usermanager.aac.repository.CardRepository;
import com.jd.lib.usermanager.core.model.entity.InfoBaseCard;
import com.jd.lib.usermanager.core.model.entity.LoveCarEntity;
import com.jd.lib.usermanager.model.entity.CardEntity;
import com.jd.lib.usermanager.model.param.CardParam;
import com.jingdong.sdk.aac.data.BaseLiveData;
import com.jingdong.sdk.aac.model.BaseViewModel;

/**
 * 档案卡片（尺码、宝宝、爱车）数据
 */
public class CardViewModel extends BaseViewModel {

    private final CardRepository repository = new CardRepository("CardRepository");

    public BaseLiveData<InfoBaseCard> getInfoCardLiveData() {
        return repository.infoBaseCardLiveData;
    }

    /**
     * 保存、修改、删除档案的结果
     */
    public BaseLiveData<CardEntity> getCardEntityLiveData() {
        return repository.cardLiveData;
    }

    public BaseLiveData<LoveCarEntity> getLoveCarLiveData() {
        return repository.loveCarLiveData;
    }

    /**
     * 修改昵称/姓名的结果
     */
    public BaseLiveData<CardEntity> getUpdateNickLiveData() {
        return repository.otherCardLiveData;
    }

    public void initListData(CardParam param) {
        repository.loadInfoBaseCard(param);
    }

    public void updateCard(CardParam param) {
        repository.saveCard(param);
    }

    public void updateNickName(CardParam param) {
        repository.editCard(param);
    }

    public void loadLoveCarPageData(CardParam param) {
        repository.loadLoveCar(param);
    }

    /**
     * 字段 functionId 的可选项，没有时返回 null
     */
    public InfoBaseCard.BaseResource getEntityBaseResource(InfoBaseCard card, String functionId) {
        if (card == null || card.baseResourceList == null) {
            return null;
        }
        // Linear search that returns the first match; null entries are skipped. TextUtils.equals
        // accepts null on both sides, so a null functionId matches a resource whose functionId is
        // also null. Example: for [height, weight] and "weight", the second entry is returned.
        for (InfoBaseCard.BaseResource resource : card.baseResourceList) {
            if (resource != null && TextUtils.equals(resource.functionId, functionId)) {
                return resource;
            }
        }
        return null;
    }

    public boolean getNoIsCanAdd(InfoBaseCard card) {
        return card != null && card.isCanAdd;
    }

    /**
     * Changes the card in place, so later getNoIsCanAdd calls on the same object see the new
     * value.
     */
    public void setNoIsCanAdd(InfoBaseCard card, boolean canAdd) {
        if (card != null) {
            card.isCanAdd = canAdd;
        }
    }

    public String getNoRecordAddUrl(InfoBaseCard card) {
        return card == null ? null : card.addUrl;
    }

    public String getNoAddToast(InfoBaseCard card) {
        return card == null ? null : card.noAddToast;
    }

    public boolean getHomeEnable(InfoBaseCard card) {
        // True only when both hold: showHomePage true with an empty homePageUrl still gives false.
        return card != null && card.showHomePage && !TextUtils.isEmpty(card.homePageUrl);
    }

    public String getHomePageUrl(InfoBaseCard card) {
        return card == null ? null : card.homePageUrl;
    }
}
