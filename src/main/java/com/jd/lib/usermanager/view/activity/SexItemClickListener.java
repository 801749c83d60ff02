/*
 * Handles a tap on the sex list: the tapped row becomes the sex value sent through the activity's
 * view model. The same object observes the update LiveData to handle the answer. A success, with
 * code and result both "0", writes the value into PersonalInfoManager's cached user info and
 * closes the page with RESULT_OK. Any other answer toasts the server message, or a default failure
 * text when there is none.
 */
package com.jd.lib.usermanager.view.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.model.entity.UpdateUserInfoSuccessEntity;
import com.jd.lib.usermanager.model.param.UpdateUserInfoParam;
import com.jingdong.common.utils.PersonalInfoManager;
import com.jingdong.jdsdk.widget.ToastUtils;

/**
 * 性别列表点击：提交所选性别（行号即性别值 0 男 1 女 2 保密），成功后更新本地资料并关闭页面
 */
final class SexItemClickListener implements AdapterView.OnItemClickListener, Observer<UpdateUserInfoSuccessEntity> {
    final PersonalSelectActivity activity;

    SexItemClickListener(PersonalSelectActivity activity) {
        this.activity = activity;
        // Registering in the constructor ties the observation to the activity's lifecycle; each
        // new instance adds another observer.
        activity.getViewModel().getUpdateUserInfoLiveData().observe(activity, this);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UpdateUserInfoParam updateUserInfoParam = new UpdateUserInfoParam();
        updateUserInfoParam.sex = String.valueOf(position);
        // This tag lets onChanged ignore answers to other field updates that arrive through the
        // same LiveData.
        updateUserInfoParam.updateInfoState = "sex";
        updateUserInfoParam.setActivity(activity);
        activity.getViewModel().updateUserInfo(updateUserInfoParam);
    }

    @Override
    public final void onChanged(@Nullable UpdateUserInfoSuccessEntity status) {
        if (status == null || status.updateUserInfoParam == null || !TextUtils.equals(status.updateUserInfoParam.updateInfoState, "sex")) {
            return;
        }
        if (TextUtils.equals(status.code, "0") && TextUtils.equals(status.result, "0")) {
            PersonalInfoManager personalInfoManager = PersonalInfoManager.getInstance();
            if (personalInfoManager != null && personalInfoManager.isAvailable() && personalInfoManager.getUserInfoSns() != null) {
                // Parses back the string onItemClick sent; for example, row 2 was sent as "2" and
                // is stored as 2.
                personalInfoManager.getUserInfoSns().sex = Integer.parseInt(status.updateUserInfoParam.sex);
            }
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            ToastUtils.shortToast(TextUtils.isEmpty(status.message) ? activity.getString(R.string.lib_usermanager_update_fail) : status.message);
        }
    }
}
