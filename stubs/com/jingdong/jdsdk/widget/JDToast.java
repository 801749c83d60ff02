/*
 * Stand-in for the host's styled toast (com.jingdong.jdsdk.widget.JDToast), over android.widget.Toast.
 * The text is shown; the image kind (1 info, 2 success) is taken and not kept.
 */
package com.jingdong.jdsdk.widget;

import android.content.Context;
import android.widget.Toast;

public class JDToast {
    private final Context context;
    private CharSequence text = "";
    private int duration = Toast.LENGTH_SHORT;

    public JDToast(Context context, byte image) {
        this.context = context;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public void setImage(byte image) {
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void show() {
        Toast.makeText(context, text, duration).show();
    }
}
