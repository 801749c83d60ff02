package com.jd.lib.homepage.view;

import android.text.TextUtils;

import com.jingdong.jdsdk.widget.ToastUtils;

/**
 * 提示文字；以“_invisible”结尾的是不显示的标记（如"reach_end_invisible"）
 */
class DelayedMessageRunnable implements Runnable {
    private final PersonalPageHomeActivity activity;
    private final String text;

    DelayedMessageRunnable(PersonalPageHomeActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(text) && !text.endsWith("_invisible")) {
            ToastUtils.shortToast(activity, text);
        }
    }
}
