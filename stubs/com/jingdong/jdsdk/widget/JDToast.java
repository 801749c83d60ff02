/*
 * Stand-in for the host's styled toast (com.jingdong.jdsdk.widget.JDToast), over android.widget.Toast.
 * The image kind (1 info, 2 success) is kept; the text is shown.
 */
package com.jingdong.jdsdk.widget;

import android.content.Context;
import android.widget.Toast;

public class JDToast {
    private final Context context;
    private byte image;
    private CharSequence text = "";
    private int duration = Toast.LENGTH_SHORT;

    public JDToast(Context context, byte image) {
        this.context = context;
        this.image = image;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public void setImage(byte image) {
        this.image = image;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void show() {
        Toast.makeText(context, text, duration).show();
    }
}
