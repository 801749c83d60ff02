/*
 * Turns the gender wheel choice into an update request sent through the personal info view model.
 */
package com.jd.lib.usermanager.info.view.activity;

import com.jd.lib.usermanager.info.view.ui.WheelBottomSheetDialog;
import com.jd.lib.usermanager.info.view.ui.wheelview.model.GenderWheelViewModel;
import com.jd.lib.usermanager.model.param.UpdateUserInfoParam;

/**
 * 选中性别后提交修改，结果由UpdateUserInfoObserver处理
 */
final class GenderSelectionListener implements WheelBottomSheetDialog.OnWheelSelectListener<GenderWheelViewModel> {
    final PersonalInfoSecActivity activity;

    GenderSelectionListener(PersonalInfoSecActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(GenderWheelViewModel model) {
        // A null model sends no request.
        if (model != null) {
            UpdateUserInfoParam param = new UpdateUserInfoParam();
            // The wheel's numeric value is sent as text. updateInfoState "sex" names the field
            // being changed.
            param.sex = String.valueOf(model.getValue());
            param.updateInfoState = "sex";
            param.setActivity(activity);
            activity.getPersonalInfoViewModel().updateUserInfo(param);
        }
    }
}
