/*
 * Passes card update and delete results to the page, which decides what to show for each.
 */
package com.jd.lib.usermanager.info.view.activity;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.jd.lib.usermanager.model.entity.CardEntity;

/**
 * 卡片修改/删除结果
 */
final class CardResultObserver implements Observer<CardEntity> {
    final BaseCardActivity activity;

    CardResultObserver(BaseCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(@Nullable CardEntity entity) {
        if (entity == null || entity.state == null) {
            return;
        }
        // Success needs both the suffix and the flag; for example, update_success with isSuccess
        // false is reported as a failed update.
        boolean success = entity.state.endsWith("_success") && entity.isSuccess;
        // States that contain neither update_ nor delete_ are ignored.
        if (entity.state.contains("update_")) {
            activity.onUpdateResult(success, entity.message);
        } else if (entity.state.contains("delete_")) {
            activity.onDeleteResult(success, entity.message);
        }
    }
}
