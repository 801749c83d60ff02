/*
 * Sends a tapped wheel option to scrollWheelTo with true, while ScrollToIndexTask passes false
 * when the dialog opens.
 */
package com.jd.lib.usermanager.info.view.activity;

import com.jd.lib.usermanager.info.adapter.ResourceAdapter;

/**
 * 点击滚轮选项：滚到中间并选中
 */
final class WheelItemClickListener implements ResourceAdapter.OnResourceClickListener {
    final BaseCardActivity activity;

    WheelItemClickListener(BaseCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceClick(int position) {
        BaseCardActivity.scrollWheelTo(activity, position, true);
    }
}
