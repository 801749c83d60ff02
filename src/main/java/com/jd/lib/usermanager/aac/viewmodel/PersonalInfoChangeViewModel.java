/*
 * Backs the personal info edit page through one UserInfoRepository: three getters hand out its
 * live data for the current info, the update result and the image upload result, and the two
 * request methods pass their parameters to the matching repository calls. Every member goes to the
 * same repository instance this view model creates.
 */
package com.jd.lib.usermanager.aac.viewmodel;

import com.jd.lib.usermanager.aac.repository.UserInfoRepository;
import com.jd.lib.usermanager.model.entity.UpdateUserInfoSuccessEntity;
import com.jd.lib.usermanager.model.entity.UploadImageSuccessEntity;
import com.jd.lib.usermanager.model.param.UpdateUserInfoParam;
import com.jd.lib.usermanager.model.param.UploadImageParam;
import com.jingdong.common.utils.PersonalInfoManager;
import com.jingdong.sdk.aac.data.BaseLiveData;
import com.jingdong.sdk.aac.model.BaseViewModel;

/**
 * 个人资料修改（昵称、性别、生日、头像）
 */
public class PersonalInfoChangeViewModel extends BaseViewModel {

    private final UserInfoRepository repository = new UserInfoRepository("UserInfoRepository");

    public BaseLiveData<PersonalInfoManager> getPersonalInfoLiveData() {
        return repository.getPersonalInfoLiveData();
    }

    public BaseLiveData<UpdateUserInfoSuccessEntity> getUpdateUserInfoLiveData() {
        return repository.getUpdateUserInfoLiveData();
    }

    public BaseLiveData<UploadImageSuccessEntity> getUploadImageLiveData() {
        return repository.getUploadImageLiveData();
    }

    public void updateUserInfo(UpdateUserInfoParam param) {
        repository.updateUserInfo(param);
    }

    public void uploadImage(UploadImageParam param) {
        repository.uploadImage(param);
    }
}
