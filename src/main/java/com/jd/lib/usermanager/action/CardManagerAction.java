/*
 * Fetches the card management entry from the fixed "userCustomization" function, using no fields
 * from the param. doRequest installs a CardManagerCallBack bound to this action and then calls
 * getData. The callback posts the parsed CardManagerEntry into the liveData given at construction.
 */
package com.jd.lib.usermanager.action;

import com.jd.lib.usermanager.model.state.CardManagerEntry;
import com.jingdong.common.impl.UtilFactory;
import com.jingdong.common.network.BaseAction;
import com.jingdong.common.network.BaseParam;
import com.jingdong.common.protocol.http.IHttpSetting;
import com.jingdong.common.protocol.parse.IJsonParse;
import com.jingdong.jdsdk.config.HostConfig;
import com.jingdong.sdk.aac.data.BaseLiveData;

public final class CardManagerAction extends BaseAction<BaseParam, CardManagerEntry> {

    /**
     * This field is final and package-private so the callback can read it. A null value means
     * results are discarded.
     */
    final BaseLiveData<CardManagerEntry> liveData;

    public CardManagerAction(BaseLiveData<CardManagerEntry> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void configHttp(IHttpSetting setting, BaseParam param) {
        String host = HostConfig.getInstance().getHost("personal_host");
        setting.setHost(host);
        setting.setFunctionId("userCustomization");
        // Of the actions here, only this request sets the notify-user flag, and it sets it to
        // false.
        setting.setNotifyUser(false);
        setting.setEffect(1);
    }

    @Override
    protected CardManagerEntry createErrorEntity() {
        return null;
    }

    @Override
    public CardManagerEntry parseDataToEntity(String data) {
        // If no parser is registered, the entity is null.
        IJsonParse jsonParser = UtilFactory.getInstance().getJsonParser();
        if (jsonParser != null) {
            return jsonParser.parseJsonToObject(data, CardManagerEntry.class);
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
        setCommandCallBack(new CardManagerCallBack(this));
        getData(param);
    }
}
