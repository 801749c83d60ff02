/*
 * Scrolls the dialog's wheel to a given row, such as the field's current value.
 */
package com.jd.lib.usermanager.info.view.activity;

/**
 * 打开弹框后把当前值滚到中间
 */
final class ScrollToIndexTask implements Runnable {
    final BaseCardActivity activity;
    final int position;

    ScrollToIndexTask(BaseCardActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        // Passes false, unlike a wheel item tap, which passes true.
        BaseCardActivity.scrollWheelTo(activity, position, false);
    }
}
