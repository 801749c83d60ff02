/*
 * Confirm button of the size-record delete dialog. It builds a delete request for the item
 * selected in the horizontal adapter and hands it to the view model's updateCard. It then closes
 * the dialog and logs a "delete YES" click.
 */
package com.jd.lib.usermanager.info.view.activity;

import android.view.View;

import com.jd.lib.usermanager.core.model.entity.HomeConfigFix;
import com.jd.lib.usermanager.model.param.CardParam;
import com.jingdong.jdsdk.mta.JDMtaUtils;

/**
 * 尺码管理删除确认点击
 */
final class CardSizeDeleteClickListener implements View.OnClickListener {
    final CardSizeActivity activity;

    CardSizeDeleteClickListener(CardSizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        HomeConfigFix homeConfigFix = activity.horizontalAdapter.getSelectedItem();
        // With no selected item no request is sent, but the dialog is still dismissed and the
        // click is still logged.
        if (homeConfigFix != null) {
            CardParam param = new CardParam();
            // The record id sent to the server is the selected entry's functionId field.
            param.recordId = homeConfigFix.functionId;
            param.manageType = "delete";
            param.functionId = "manageSizeRecord";
            param.setActivity(activity);
            activity.getViewModel().updateCard(param);
        }
        activity.deleteDialog.dismiss();
        JDMtaUtils.onClickWithPageId(activity.getThisActivity(), "MyJD_SizeManagement_Delete_YES", activity.getPageName(), activity.getPageId());
    }
}
