/*
 * Stand-in for the host's toast helper (com.jingdong.jdsdk.widget.ToastUtils), over android.widget.Toast.
 */
package com.jingdong.jdsdk.widget;

import android.content.Context;
import android.widget.Toast;

import com.jingdong.jdsdk.JdSdk;

public class ToastUtils {

    public static void shortToast(String message) {
        shortToast(JdSdk.getInstance().getApplication(), message);
    }

    public static void shortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void shortToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
