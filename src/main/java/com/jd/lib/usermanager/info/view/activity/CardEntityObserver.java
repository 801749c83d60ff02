/*
 * Handles the car picker's save result. On success it shows a toast, brings the existing car card
 * page back and closes the current picker page. Any other result shows an error toast, with the
 * server message when there is one.
 */
package com.jd.lib.usermanager.info.view.activity;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.model.entity.CardEntity;

/**
 * 选车最后一步的保存结果：成功后关闭选车页面回到爱车卡片并刷新
 */
final class CardEntityObserver implements Observer<CardEntity> {
    final BaseCarActivity activity;

    CardEntityObserver(BaseCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(@Nullable CardEntity entity) {
        // Success needs the flag and a state ending in update_success. A null entity or a null
        // state falls to the error branch.
        if (entity != null && entity.isSuccess && entity.state != null && entity.state.endsWith("update_success")) {
            activity.showToast(activity.getString(R.string.personal_info_base_card_update_success), entity.message);
            Intent intent = new Intent(activity, CardCarActivity.class);
            // CLEAR_TOP with SINGLE_TOP removes the picker pages above the car card and hands the
            // card page this intent through onNewIntent, where it reloads.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
            activity.finish();
        } else {
            // A null entity still shows the error toast, with a null message.
            activity.showToast(activity.getString(R.string.personal_info_base_card_update_error), entity == null ? null : entity.message);
        }
    }
}
