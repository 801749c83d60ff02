/*
 * Fetches car information for a series, with manageType fixed to "carInfo", and posts the parsed
 * LoveCarEntity through LoveCarCallBack to the liveData given at construction. doRequest calls
 * loadLoveCar, which installs the callback and then calls getData. The request carries the
 * functionId, seriesId and selectFunctionId taken from the CardParam.
 */
package com.jd.lib.usermanager.action;

import android.text.TextUtils;

import com.jd.lib.usermanager.core.model.entity.LoveCarEntity;
import com.jd.lib.usermanager.model.param.CardParam;
import com.jingdong.common.impl.UtilFactory;
import com.jingdong.common.network.BaseAction;
import com.jingdong.common.network.BaseParam;
import com.jingdong.common.protocol.http.IHttpSetting;
import com.jingdong.common.protocol.parse.IJsonParse;
import com.jingdong.jdsdk.config.HostConfig;
import com.jingdong.sdk.aac.data.BaseLiveData;

public final class LoveCarAction extends BaseAction<CardParam, LoveCarEntity> {

    BaseLiveData<LoveCarEntity> liveData;

    public LoveCarAction(BaseLiveData<LoveCarEntity> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void configHttp(IHttpSetting setting, BaseParam param) {
        CardParam p = (CardParam) param;
        if (p != null) {
            // The function id is set only when it is non-empty; otherwise this method leaves it
            // unset.
            if (!TextUtils.isEmpty(p.functionId)) {
                setting.setFunctionId(p.functionId);
            }
            setting.setEffect(1);
            String host = HostConfig.getInstance().getHost("personal_host");
            setting.setHost(host);
            setting.putJsonParam("manageType", "carInfo");
            // seriesId and selectFunctionId are optional. selectFunctionId is sent under the JSON
            // key "functionId".
            if (!TextUtils.isEmpty(p.seriesId)) {
                setting.putJsonParam("seriesId", p.seriesId);
            }
            if (!TextUtils.isEmpty(p.selectFunctionId)) {
                setting.putJsonParam("functionId", p.selectFunctionId);
            }
        }
    }

    @Override
    protected LoveCarEntity createErrorEntity() {
        // An empty LoveCarEntity is used as the error entity instead of null.
        return new LoveCarEntity();
    }

    @Override
    public LoveCarEntity parseDataToEntity(String data) {
        // If no parser is registered, the method returns null.
        IJsonParse jParser = UtilFactory.getInstance().getJsonParser();
        if (jParser != null) {
            return jParser.parseJsonToObject(data, LoveCarEntity.class);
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
        loadLoveCar((CardParam) param);
    }


    /**
     * 加载我的爱车
     */
    public void loadLoveCar(CardParam param) {
        // The callback needs only the action, because it posts results without tagging them from
        // the param.
        setCommandCallBack(new LoveCarCallBack(this));
        getData(param);
    }


}
