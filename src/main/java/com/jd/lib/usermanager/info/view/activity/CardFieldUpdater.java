/*
 * Builds update requests for baby and car cards and sends them through the activity's card view
 * model. The selected card's functionId serves as the record id, and the tapped field's functionId
 * names the field.
 */
package com.jd.lib.usermanager.info.view.activity;

import android.text.TextUtils;

import com.jd.lib.usermanager.aac.viewmodel.CardViewModel;
import com.jd.lib.usermanager.core.model.entity.HomeConfigFix;
import com.jd.lib.usermanager.core.model.entity.InfoBaseCard;
import com.jd.lib.usermanager.model.param.CardParam;

/**
 * 宝宝/爱车卡片：提交弹框里选中的值或单个字段的新值
 */
final class CardFieldUpdater {

    private CardFieldUpdater() {
    }

    /**
     * 弹框确定：日期取"yyyy-MM-dd"，其余取选中项的labelId
     */
    static void updateFromDialog(BaseCardActivity activity, String functionId) {
        HomeConfigFix record = activity.horizontalAdapter.getSelectedItem();
        HomeConfigFix field = activity.selectedConfig;
        // With no selected card or no open field, nothing is sent, but the dialog is still hidden.
        if (record != null && field != null) {
            String content = null;
            // birthDay, matched ignoring case, takes the picker date. Any other field takes the
            // labelId of the wheel item.
            if ("birthDay".equalsIgnoreCase(field.functionId)) {
                content = activity.datePicker.formatSelectedDate("yyyy-MM-dd");
            } else {
                InfoBaseCard.ResourceItem item = activity.wheelAdapter.getSelectedItem();
                if (item != null) {
                    content = item.labelId;
                }
            }
            // A null content, from no wheel selection, is dropped inside update.
            update(activity, functionId, record.functionId, field.functionId, content);
        }
        // Runs on every path, so confirming always closes the dialog.
        activity.hideDialog();
    }

    static void update(BaseCardActivity activity, String functionId, String recordId, String field, String content) {
        // Empty or null content sends nothing, so a blank value never reaches the server.
        if (!TextUtils.isEmpty(content)) {
            CardParam param = new CardParam();
            param.recordId = recordId;
            param.content = content;
            param.manageType = "update";
            param.functionId = functionId;
            param.selectFunctionId = field;
            param.setActivity(activity);
            ((CardViewModel) activity.getViewModel()).updateCard(param);
        }
    }
}
