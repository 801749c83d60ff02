/*
 * Cancel button of the size-record delete dialog. It closes the dialog without deleting anything
 * and logs a "delete NO" click with the activity's page name and id.
 */
package com.jd.lib.usermanager.info.view.activity;

import android.view.View;

import com.jingdong.jdsdk.mta.JDMtaUtils;

/**
 * 尺码管理取消删除点击
 */
final class CardSizeCancelClickListener implements View.OnClickListener {
    final CardSizeActivity activity;

    CardSizeCancelClickListener(CardSizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.deleteDialog.dismiss();
        JDMtaUtils.onClickWithPageId(activity.getThisActivity(), "MyJD_SizeManagement_Delete_NO", activity.getPageName(), activity.getPageId());
    }
}
