/*
 * Retry handler for the error panel: each click runs loadData, which hides the panel and requests
 * the card list again.
 */
package com.jd.lib.usermanager.cardmanager;

import android.view.View;

/**加载云内数据错误状态重新加载
*/
final class ReloadClickListener implements View.OnClickListener {
    final CardManagerActivity activity;

    ReloadClickListener(CardManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData();
    }
}
