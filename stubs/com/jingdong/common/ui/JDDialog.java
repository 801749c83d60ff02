/*
 * Stand-in for the host's dialog (com.jingdong.common.ui.JDDialog): a message with a left and a
 * right button. A button without a listener closes the dialog.
 */
package com.jingdong.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jingdong.jdsdk.utils.DPIUtil;

public class JDDialog extends Dialog {
    public final TextView messageView;
    public final Button posButton;
    public final Button negButton;

    public JDDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = DPIUtil.dip2px(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding / 2);

        messageView = new TextView(context);
        messageView.setTextColor(Color.parseColor("#262626"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, padding / 2, 0, padding);
        root.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negButton = makeButton(context, Color.parseColor("#EEEEEE"), Color.parseColor("#262626"));
        posButton = makeButton(context, Color.parseColor("#E4393C"), Color.WHITE);
        LinearLayout.LayoutParams left = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        left.rightMargin = padding / 2;
        buttons.addView(negButton, left);
        buttons.addView(posButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        negButton.setOnClickListener(dismiss);
        posButton.setOnClickListener(dismiss);
    }

    private static Button makeButton(Context context, int background, int textColor) {
        Button button = new Button(context);
        button.setBackgroundColor(background);
        button.setTextColor(textColor);
        button.setAllCaps(false);
        return button;
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setLeftButtonText(CharSequence text) {
        negButton.setText(text);
    }

    public void setRightButtonText(CharSequence text) {
        posButton.setText(text);
    }

    public void setOnLeftButtonClickListener(View.OnClickListener listener) {
        negButton.setOnClickListener(listener);
    }

    public void setOnRightButtonClickListener(View.OnClickListener listener) {
        posButton.setOnClickListener(listener);
    }
}
