package com.jd.lib.homepage.view;

import android.content.Context;
import android.text.TextUtils;

import com.jingdong.jdsdk.widget.ToastUtils;

/**
 * 提示文字；以“_invisible”结尾的是不显示的标记（如"reach_end_invisible"）
 */
class DelayedMessageRunnable implements Runnable {
    private final Context context;
    private final String text;

    DelayedMessageRunnable(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public void run() {
        // Null or empty text and markers ending in "_invisible" are dropped. Anything else is
        // shown as a short toast.
        if (!TextUtils.isEmpty(text) && !text.endsWith("_invisible")) {
            ToastUtils.shortToast(context, text);
        }
    }
}
