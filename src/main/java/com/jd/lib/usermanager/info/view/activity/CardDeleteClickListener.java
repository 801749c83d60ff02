/*
 * One instance serves each button of the baby or car delete dialog. The confirming button sends a
 * delete request for the selected card through the activity's card view model. Both buttons close
 * the dialog and log the choice.
 */
package com.jd.lib.usermanager.info.view.activity;

import android.view.View;

import com.jd.lib.usermanager.aac.viewmodel.CardViewModel;
import com.jd.lib.usermanager.core.model.entity.HomeConfigFix;
import com.jd.lib.usermanager.model.param.CardParam;
import com.jingdong.common.ui.JDDialog;
import com.jingdong.jdsdk.mta.JDMtaUtils;

/**
 * 宝宝/爱车卡片删除弹框的确定(confirm)与取消按钮
 */
final class CardDeleteClickListener implements View.OnClickListener {
    final BaseCardActivity activity;
    final JDDialog dialog;
    final String functionId;
    final boolean confirm;

    CardDeleteClickListener(BaseCardActivity activity, JDDialog dialog, String functionId, boolean confirm) {
        this.activity = activity;
        this.dialog = dialog;
        this.functionId = functionId;
        this.confirm = confirm;
    }

    @Override
    public final void onClick(View v) {
        if (confirm) {
            // The record is read when the button is pressed, not when the dialog was built,
            // because the activity reuses one dialog across cards. With no selection, nothing is
            // sent.
            HomeConfigFix record = activity.horizontalAdapter.getSelectedItem();
            if (record != null) {
                CardParam param = new CardParam();
                param.recordId = record.functionId;
                param.manageType = "delete";
                param.functionId = functionId;
                param.setActivity(activity);
                ((CardViewModel) activity.getViewModel()).updateCard(param);
            }
        }
        dialog.dismiss();
        // The event id is the page id plus a suffix; for example, MyJD_CarManagement_Delete_NO for
        // cancel.
        JDMtaUtils.onClickWithPageId(activity.getThisActivity(), activity.getPageId() + (confirm ? "_Delete_YES" : "_Delete_NO"),
                activity.getPageName(), activity.getPageId());
    }
}
