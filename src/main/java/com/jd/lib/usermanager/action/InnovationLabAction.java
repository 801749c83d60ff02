/*
 * Request for the innovation lab data: configHttp points it at the personal host with functionId
 * innovationLab, parseDataToEntity turns the JSON reply into PlatformResponseOthers, and doRequest
 * installs an InnovationLabCallBack before getData. That callback posts the result to the live
 * data given here.
 */
package com.jd.lib.usermanager.action;

import android.util.Pair;

import com.jd.lib.usermanager.platform.model.usermanager.PlatformResponseOthers;
import com.jingdong.common.impl.UtilFactory;
import com.jingdong.common.network.BaseAction;
import com.jingdong.common.network.BaseParam;
import com.jingdong.common.protocol.http.IHttpSetting;
import com.jingdong.common.protocol.parse.IJsonParse;
import com.jingdong.jdsdk.config.HostConfig;
import com.jingdong.sdk.aac.data.BaseLiveData;

public final class InnovationLabAction extends BaseAction<BaseParam, PlatformResponseOthers> {

    /**
     * Package-private so InnovationLabCallBack, in the same package, can post to it.
     */
    final BaseLiveData<Pair<Boolean, Integer>> liveData;

    public InnovationLabAction(BaseLiveData<Pair<Boolean, Integer>> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void configHttp(IHttpSetting setting, BaseParam param) {
        setting.setHost(HostConfig.getInstance().getHost("personal_host"));
        setting.setFunctionId("innovationLab");
        setting.setNotifyUser(false);
        setting.setEffect(1);
    }

    @Override
    protected PlatformResponseOthers createErrorEntity() {
        return null;
    }

    @Override
    public PlatformResponseOthers parseDataToEntity(String data) {
        IJsonParse jsonParser = UtilFactory.getInstance().getJsonParser();
        // With no JSON parser available the reply parses to null rather than throwing.
        if (jsonParser != null) {
            return jsonParser.parseJsonToObject(data, PlatformResponseOthers.class);
        }
        return null;
    }

    @Override
    public void doRequest(BaseParam param) {
        // Set before getData so the callback is in place when the answer comes back.
        setCommandCallBack(new InnovationLabCallBack(this));
        getData(param);
    }
}
