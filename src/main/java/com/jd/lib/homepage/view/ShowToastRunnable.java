package com.jd.lib.homepage.view;

import android.text.TextUtils;

import com.jingdong.jdsdk.widget.ToastUtils;

/**
 * 提示文字；以“_invisible”结尾的是不显示的标记（如"reach_end_invisible"）
 */
class ShowToastRunnable implements Runnable {
    private final FriendRelationActivity activity;
    private final String text;

    ShowToastRunnable(FriendRelationActivity activity, String text) {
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
