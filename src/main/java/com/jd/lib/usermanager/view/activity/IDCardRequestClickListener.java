/*
 * Retries the ID card request when the retry button is tapped.
 */
package com.jd.lib.usermanager.view.activity;

import android.view.View;

import com.jingdong.common.network.BaseParam;

/**
 * 重新请求按钮点击监听
 */
final class IDCardRequestClickListener implements View.OnClickListener {
    final IDCardListActivity idCardActivity;

    IDCardRequestClickListener(IDCardListActivity idCardActivity) {
        this.idCardActivity = idCardActivity;
    }

    @Override
    public final void onClick(View view) {
        // loadFailed is cleared before the request is sent. IDCardFloorsObserver sets it again
        // from the result.
        idCardActivity.loadFailed = false;
        BaseParam baseParam = new BaseParam();
        // The activity is attached to the request parameters so the view model can tie the request
        // to this screen.
        baseParam.setActivity(idCardActivity);
        idCardActivity.getViewModel().requestIDCardInfo(baseParam);
    }
}
