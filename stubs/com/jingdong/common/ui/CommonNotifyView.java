/*
 * Stand-in for the host's notice bar (com.jingdong.common.ui.CommonNotifyView): a line of text and a
 * close button. Tapping the bar runs the root listener; the close button runs the close listener and
 * then fades the bar out, telling the animator listener.
 */
package com.jingdong.common.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jingdong.jdsdk.utils.DPIUtil;

public class CommonNotifyView extends LinearLayout {
    private static final long HIDE_DURATION = 300L;

    private TextView textView;
    private TextView closeView;
    private View.OnClickListener onCloseClickListener;
    private Animator.AnimatorListener animatorListener;

    public CommonNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#FFF4E5"));
        int padding = DPIUtil.dip2px(10);
        setPadding(padding, padding / 2, padding, padding / 2);

        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#A65A00"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        addView(textView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        closeView = new TextView(context);
        closeView.setText("关闭");
        closeView.setTextColor(Color.parseColor("#666666"));
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        closeView.setPadding(padding, 0, 0, 0);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCloseClickListener != null) {
                    onCloseClickListener.onClick(v);
                }
                hide();
            }
        });
        addView(closeView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setOnRootClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        onCloseClickListener = listener;
    }

    public void setAnimatorListener(Animator.AnimatorListener listener) {
        animatorListener = listener;
    }

    /**
     * Fades the bar out; the animator listener, when set, hides it at the end.
     */
    public void hide() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        animator.setDuration(HIDE_DURATION);
        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }
        final boolean hideHere = animatorListener == null;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (hideHere) {
                    setVisibility(GONE);
                }
                // ready to be shown again
                setAlpha(1f);
            }
        });
        animator.start();
    }
}
