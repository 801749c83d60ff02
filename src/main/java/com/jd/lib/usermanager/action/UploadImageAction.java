/*
 * Uploads an image with a POST request, function id "uploadImage", to the "personal_host" host.
 * The parsed UploadImageSuccessEntity is posted to a LiveData through UploadImageCallBack.
 * requestUploadImage registers a callback that carries the param, then calls getData with the same
 * param. configHttp reads the image field from that param. The param's photo is later copied onto
 * the success entity by the callback.
 */
package com.jd.lib.usermanager.action;

import com.jd.lib.usermanager.model.entity.UploadImageSuccessEntity;
import com.jd.lib.usermanager.model.param.UploadImageParam;
import com.jingdong.common.impl.UtilFactory;
import com.jingdong.common.network.BaseAction;
import com.jingdong.common.network.BaseParam;
import com.jingdong.common.protocol.http.IHttpSetting;
import com.jingdong.common.protocol.parse.IJsonParse;
import com.jingdong.jdsdk.config.HostConfig;
import com.jingdong.sdk.aac.data.BaseLiveData;

public final class UploadImageAction extends BaseAction<UploadImageParam, UploadImageSuccessEntity> {
    final BaseLiveData<UploadImageSuccessEntity> liveData;

    public UploadImageAction(BaseLiveData<UploadImageSuccessEntity> baseLiveData) {
        this.liveData = baseLiveData;
    }

    public final void cancleIO() {

    }

    public final void configHttp(IHttpSetting iHttpSetting, BaseParam baseParam) {
        UploadImageParam uploadImageParam = (UploadImageParam) baseParam;
        // With a null param nothing is configured, not even the host or the POST method.
        if (uploadImageParam != null) {
            iHttpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
            // The image value is sent as given, with no encryption step like the one in the
            // profile update.
            iHttpSetting.putJsonParam("image", uploadImageParam.image);
            iHttpSetting.setFunctionId("uploadImage");
            iHttpSetting.setPost(true);
            iHttpSetting.setNotifyUser(true);
        }
    }

    protected final Object createErrorEntity() {
        // No error entity is built. UploadImageCallBack.executeErrorCommand ignores its argument
        // and posts null regardless.
        return null;
    }

    public final void doRequest(BaseParam baseParam) {
        requestUploadImage((UploadImageParam) baseParam);
    }

    public final Object parseDataToEntity(String data) {
        IJsonParse jsonParser = UtilFactory.getInstance().getJsonParser();
        // A missing parser yields null, which the success callback then posts as null.
        if (jsonParser == null) {
            return null;
        }
        return jsonParser.parseJsonToObject(data, UploadImageSuccessEntity.class);
    }

    public final void clearState(int state) {
    }

    public final void requestUploadImage(UploadImageParam uploadImageParam) {
        setCommandCallBack(new UploadImageCallBack(this, uploadImageParam));
        getData(uploadImageParam);
    }
}
