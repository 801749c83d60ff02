/*
 * Sends a card edit request and publishes the parsed CardEntity through a LiveData. edit, which
 * doRequest reaches with a cast, installs a fresh CardEditCallBack bound to this action and then
 * calls getData. The BaseAction overrides configHttp and parseDataToEntity fill in the request
 * from the CardParam and turn the response text into a CardEntity. The callback reads the liveData
 * field to post the outcome.
 */
package com.jd.lib.usermanager.action;

import android.text.TextUtils;

import com.jd.lib.usermanager.model.entity.CardEntity;
import com.jd.lib.usermanager.model.param.CardParam;
import com.jingdong.common.impl.UtilFactory;
import com.jingdong.common.network.BaseAction;
import com.jingdong.common.network.BaseParam;
import com.jingdong.common.protocol.http.IHttpSetting;
import com.jingdong.common.protocol.parse.IJsonParse;
import com.jingdong.jdsdk.config.HostConfig;
import com.jingdong.sdk.aac.data.BaseLiveData;

public final class CardEditAction extends BaseAction<CardParam, CardEntity> {

    /**
     * This field is package-private so that CardEditCallBack, in the same package, can post to it.
     * If it is null, results are silently dropped.
     */
    BaseLiveData<CardEntity> liveData;

    public CardEditAction(BaseLiveData<CardEntity> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void configHttp(IHttpSetting setting, BaseParam param) {
        // The cast relies on every caller passing a CardParam. A null param leaves the setting
        // untouched.
        CardParam p = (CardParam) param;
        if (p != null) {
            setting.setFunctionId(p.functionId);
            setting.setEffect(1);
            // The host is looked up by the key "personal_host" on each request instead of being
            // stored.
            String host = HostConfig.getInstance().getHost("personal_host");
            setting.setHost(host);
            // Each optional field is sent only when it is non-empty, so null and "" both leave the
            // key out.
            if (!TextUtils.isEmpty(p.manageType)) {
                setting.putJsonParam("manageType", p.manageType);
            }
            if (!TextUtils.isEmpty(p.recordId)) {
                setting.putJsonParam("recordId", p.recordId);
            }
            if (!TextUtils.isEmpty(p.content)) {
                setting.putJsonParam("content", p.content);
            }
            // selectFunctionId is sent under the JSON key "functionId". This is separate from
            // p.functionId, which selects the endpoint.
            if (!TextUtils.isEmpty(p.selectFunctionId)) {
                setting.putJsonParam("functionId", p.selectFunctionId);
            }
            //单个接口加密处理
            setting.putJsonParam("enc", p.enc);
        }
    }

    @Override
    protected CardEntity createErrorEntity() {
        // No fallback entity is built for the error case; null is returned.
        return null;
    }

    @Override
    public CardEntity parseDataToEntity(String data) {
        // If no JSON parser is registered, the method returns null instead of an entity.
        IJsonParse jParser = UtilFactory.getInstance().getJsonParser();
        if (jParser != null) {
            return jParser.parseJsonToObject(data, CardEntity.class);
        }
        return null;
    }

    @Override
    public void clearState(int state) {

    }

    @Override
    public void cancleIO() {

    }

    @Override
    public void doRequest(BaseParam param) {
        edit((CardParam) param);
    }

    /**
     * 修改信息
     */
    public void edit(CardParam param) {
        // A new callback is created on each call so that it always refers to this action's
        // liveData.
        setCommandCallBack(new CardEditCallBack(this));
        getData(param);
    }
}
