/*
 * Sends a user-profile update request to the host configured under "personal_host" and delivers
 * the parsed result to a LiveData through UpdateUserInfoCallBack. requestUpdateUserInfo registers
 * a callback that holds the param, then calls getData with that same param. configHttp stores the
 * param in updateParam and sets the host and function id. onReady later reads updateParam to add
 * the nickname, sex and birthday JSON fields, and adds nothing while updateParam is still null.
 * parseDataToEntity returns null when no JSON parser is available.
 */
package com.jd.lib.usermanager.action;

import android.text.TextUtils;

import com.jd.lib.usermanager.model.entity.UpdateUserInfoSuccessEntity;
import com.jd.lib.usermanager.model.param.UpdateUserInfoParam;
import com.jingdong.common.entity.DesCommonUtils;
import com.jingdong.common.impl.UtilFactory;
import com.jingdong.common.network.BaseAction;
import com.jingdong.common.network.BaseParam;
import com.jingdong.common.protocol.http.IHttpConfig;
import com.jingdong.common.protocol.http.IHttpSetting;
import com.jingdong.common.protocol.parse.IJsonParse;
import com.jingdong.common.utils.PersonalInfoManager;
import com.jingdong.jdsdk.config.HostConfig;
import com.jingdong.sdk.aac.data.BaseLiveData;

public final class UpdateUserInfoAction extends BaseAction<UpdateUserInfoParam, UpdateUserInfoSuccessEntity> {
    final BaseLiveData<UpdateUserInfoSuccessEntity> liveData;
    /**
     * Set only by configHttp and read only by onReady. A null param passed to configHttp leaves
     * any earlier value in place.
     */
    private UpdateUserInfoParam updateParam;

    public UpdateUserInfoAction(BaseLiveData<UpdateUserInfoSuccessEntity> baseLiveData) {
        this.liveData = baseLiveData;
    }

    public final void cancleIO() {

    }

    public final void configHttp(IHttpSetting iHttpSetting, BaseParam baseParam) {
        UpdateUserInfoParam updateUserInfoParam = (UpdateUserInfoParam) baseParam;
        // A null param returns before the host or function id is set, so the request goes out
        // unconfigured by this action.
        if (updateUserInfoParam == null) {
            return;
        }
        this.updateParam = updateUserInfoParam;

        iHttpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        iHttpSetting.setNotifyUser(true);
        iHttpSetting.setFunctionId("updateUserInfo");
    }

    /**
     * Returns an empty entity rather than null, so the error path still has an object to tag with
     * the param and post.
     */
    protected final Object createErrorEntity() {
        return new UpdateUserInfoSuccessEntity();
    }

    public final void doRequest(BaseParam baseParam) {
        requestUpdateUserInfo((UpdateUserInfoParam) baseParam);
    }

    // Each field is 3DES-encrypted when the server asks for it; once encryption fails, later fields go in plain text.
    @Override
    public final void onReady(IHttpConfig iHttpConfig) {
        if (this.updateParam == null) {
            return;
        }
        // The server-provided flag is read once per request and narrowed field by field. It only
        // ever goes from 1 to 0, never back.
        int enc = PersonalInfoManager.getInstance().getEnc();
        String nickname = this.updateParam.nickname;
        String sex = this.updateParam.sex;
        String birthday = this.updateParam.birthday;
        // Null or empty fields are left out entirely, together with their "enc" entry. If all
        // three are empty, no JSON parameters are added.
        if (!TextUtils.isEmpty(nickname)) {
            if (enc == 1) {
                try {
                    nickname = DesCommonUtils.encryptThreeDESECB(nickname, DesCommonUtils.key);
                } catch (Exception e) {
                    enc = 0;
                }
            } else {
                // Any flag value other than 1 is sent as 0, and the fields are then sent
                // unencrypted.
                enc = 0;
            }
            iHttpConfig.putJsonParam("enc", enc);
            iHttpConfig.putJsonParam("nickname", nickname);
        }
        if (!TextUtils.isEmpty(sex)) {
            if (enc == 1) {
                try {
                    sex = DesCommonUtils.encryptThreeDESECB(sex, DesCommonUtils.key);
                } catch (Exception e) {
                    enc = 0;
                }
            } else {
                enc = 0;
            }
            iHttpConfig.putJsonParam("enc", enc);
            iHttpConfig.putJsonParam("usex", sex);
        }
        if (!TextUtils.isEmpty(birthday)) {
            if (enc == 1) {
                try {
                    birthday = DesCommonUtils.encryptThreeDESECB(birthday, DesCommonUtils.key);
                } catch (Exception e) {
                    enc = 0;
                }
            } else {
                enc = 0;
            }
            iHttpConfig.putJsonParam("enc", enc);
            // birthday is non-empty inside this block, so the empty-string fallback only covers a
            // null result from the encryption call.
            iHttpConfig.putJsonParam("birthday", birthday == null ? "" : birthday);
        }
    }

    public final Object parseDataToEntity(String data) {
        IJsonParse jsonParser = UtilFactory.getInstance().getJsonParser();
        if (jsonParser == null) {
            return null;
        }
        return jsonParser.parseJsonToObject(data, UpdateUserInfoSuccessEntity.class);
    }

    public final void clearState(int state) {
    }

    public final void requestUpdateUserInfo(UpdateUserInfoParam updateUserInfoParam) {
        setCommandCallBack(new UpdateUserInfoCallBack(this, updateUserInfoParam));
        getData(updateUserInfoParam);
    }
}
