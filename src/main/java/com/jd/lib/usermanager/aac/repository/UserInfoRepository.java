/*
 * Keeps the LiveData for personal info, image uploads and user info updates, and starts the
 * network actions that fill the last two. Image uploads reuse one UploadImageAction bound to
 * uploadImageLiveData. Each accepted update builds a new UpdateUserInfoAction bound to
 * updateUserInfoLiveData. personalInfoLiveData is only created and exposed here; nothing in this
 * class posts to it.
 */
package com.jd.lib.usermanager.aac.repository;

import android.text.TextUtils;

import com.jd.lib.usermanager.action.UpdateUserInfoAction;
import com.jd.lib.usermanager.action.UploadImageAction;
import com.jd.lib.usermanager.model.entity.UpdateUserInfoSuccessEntity;
import com.jd.lib.usermanager.model.entity.UploadImageSuccessEntity;
import com.jd.lib.usermanager.model.param.UpdateUserInfoParam;
import com.jd.lib.usermanager.model.param.UploadImageParam;
import com.jingdong.common.utils.PersonalInfoManager;
import com.jingdong.sdk.aac.data.BaseLiveData;
import com.jingdong.sdk.aac.repository.BaseRepository;

/**
 * 个人资料仓库
 */
public final class UserInfoRepository extends BaseRepository {

    /**
     * 上传图片相关的action实体
     */
    private UploadImageAction uploadImageRequest;

    /**
     * 个人资料相关的实体
     */
    private BaseLiveData<PersonalInfoManager> personalInfoLiveData;
    private BaseLiveData<UploadImageSuccessEntity> uploadImageLiveData;
    private BaseLiveData<UpdateUserInfoSuccessEntity> updateUserInfoLiveData;

    public UserInfoRepository(String name) {
        super(name);
        personalInfoLiveData = new BaseLiveData<>();
        uploadImageLiveData = new BaseLiveData<>();
        updateUserInfoLiveData = new BaseLiveData<>();
    }

    public final BaseLiveData<PersonalInfoManager> getPersonalInfoLiveData() {
        // All three fields are set in the constructor; the fallback returns a fresh LiveData that
        // no action posts to.
        return personalInfoLiveData != null ? personalInfoLiveData : new BaseLiveData<>();
    }


    public final BaseLiveData<UploadImageSuccessEntity> getUploadImageLiveData() {
        return uploadImageLiveData != null ? uploadImageLiveData : new BaseLiveData<>();
    }

    public final BaseLiveData<UpdateUserInfoSuccessEntity> getUpdateUserInfoLiveData() {
        return updateUserInfoLiveData != null ? updateUserInfoLiveData : new BaseLiveData<>();
    }

    /**
     * 更新用户信息（昵称、性别或生日至少有一项）
     */
    public final void updateUserInfo(UpdateUserInfoParam param) {
        // A null param, or one whose nickname, sex and birthday are all empty, sends nothing and
        // posts nothing; sex "1" with the other two empty is still sent.
        if (param != null && (!TextUtils.isEmpty(param.nickname)
                || !TextUtils.isEmpty(param.sex) || !TextUtils.isEmpty(param.birthday))) {
            new UpdateUserInfoAction(updateUserInfoLiveData).requestUpdateUserInfo(param);
        }
    }

    /**
     * 上传图片
     */
    public final void uploadImage(UploadImageParam param) {
        // The upload action is made once and reused, so every upload result goes to the same
        // uploadImageLiveData.
        if (uploadImageRequest == null) {
            uploadImageRequest = new UploadImageAction(uploadImageLiveData);
        }
        uploadImageRequest.requestUploadImage(param);
    }
}
