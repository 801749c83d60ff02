/*
 * Retry button on the error page: each tap reloads the card data.
 */
package com.jd.lib.usermanager.info.view.activity;

import android.view.View;

/**
 * 网络错误重试
 */
final class RetryClickListener implements View.OnClickListener {
    final BaseCardActivity activity;

    RetryClickListener(BaseCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.loadCardData();
    }
}
