/*
 * Exposes four LiveData streams for card data and fills each one through its own action. Each
 * load, save or edit method creates its action on first use, binds it to the matching LiveData and
 * reuses it on later calls. The saved-card and edited-card streams both carry CardEntity but are
 * separate objects: saveCard results go to cardLiveData and editCard results go to
 * otherCardLiveData.
 */
package com.jd.lib.usermanager.aac.repository;

import com.jd.lib.usermanager.action.CardEditAction;
import com.jd.lib.usermanager.action.CardSaveAction;
import com.jd.lib.usermanager.action.InfoCardAction;
import com.jd.lib.usermanager.action.LoveCarAction;
import com.jd.lib.usermanager.core.model.entity.InfoBaseCard;
import com.jd.lib.usermanager.core.model.entity.LoveCarEntity;
import com.jd.lib.usermanager.model.entity.CardEntity;
import com.jd.lib.usermanager.model.param.CardParam;
import com.jingdong.sdk.aac.data.BaseLiveData;
import com.jingdong.sdk.aac.repository.BaseRepository;

/**
 * 卡券中心仓库
 */
public final class CardRepository extends BaseRepository {

    /**
     * 加载卡券相关的action实体
     */
    private InfoCardAction infoBaseCardRequest;
    private CardSaveAction cardEntityRequest;
    private CardEditAction otherCardRequest;
    private LoveCarAction loveCarRequest;

    /**
     * 加载卡券相关的实体
     */
    public BaseLiveData<InfoBaseCard> infoBaseCardLiveData;
    /**
     * Bound to the CardSaveAction that saveCard creates.
     */
    public BaseLiveData<CardEntity> cardLiveData;
    /**
     * Bound to the CardEditAction that editCard creates, and kept apart from cardLiveData even
     * though both hold the same type.
     */
    public BaseLiveData<CardEntity> otherCardLiveData;
    public BaseLiveData<LoveCarEntity> loveCarLiveData;

    public CardRepository(String name) {
        super(name);
        infoBaseCardLiveData = new BaseLiveData<>();
        cardLiveData = new BaseLiveData<>();
        otherCardLiveData = new BaseLiveData<>();
        loveCarLiveData = new BaseLiveData<>();
    }

    public final void loadInfoBaseCard(CardParam param) {
        if (infoBaseCardRequest == null) {
            infoBaseCardRequest = new InfoCardAction(infoBaseCardLiveData);
        }
        // Repeat loads reuse the action created on the first call, so every response goes to the
        // same infoBaseCardLiveData.
        infoBaseCardRequest.loadCard(param);
    }

    /**
     * Calls save on CardSaveAction and posts the result to cardLiveData.
     */
    public final void saveCard(CardParam param) {
        if (cardEntityRequest == null) {
            cardEntityRequest = new CardSaveAction(cardLiveData);
        }
        cardEntityRequest.save(param);
    }

    public final void editCard(CardParam param) {
        if (otherCardRequest == null) {
            otherCardRequest = new CardEditAction(otherCardLiveData);
        }
        otherCardRequest.edit(param);
    }

    /**
     * 查看爱车
     */
    public final void loadLoveCar(CardParam param) {
        if (loveCarRequest == null) {
            loveCarRequest = new LoveCarAction(loveCarLiveData);
        }
        // Like the other methods here, the LoveCarAction is made once and stays bound to
        // loveCarLiveData.
        loveCarRequest.loadLoveCar(param);
    }
}
