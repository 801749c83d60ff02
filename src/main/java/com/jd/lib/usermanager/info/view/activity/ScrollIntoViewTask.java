/*
 * Resets the dialog's wheel list to its first row.
 */
package com.jd.lib.usermanager.info.view.activity;

/**
 * 关闭弹框后把选择列表滚回顶部，下次打开从第一项开始定位
 */
final class ScrollIntoViewTask implements Runnable {
    final BaseCardActivity activity;

    ScrollIntoViewTask(BaseCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // scrollToPosition jumps without animation.
        activity.wheelList.scrollToPosition(0);
    }
}
