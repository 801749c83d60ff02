/*
 * Shows a looping indeterminate loading indicator over a fixed logo background, set up the same
 * way by both constructors. It requests a 34 dp square with the RelativeLayout centering rule,
 * with dp converted to pixels by DPIUtil.
 */
package com.jd.lib.usermanager.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jingdong.common.R;
import com.jingdong.jdsdk.utils.DPIUtil;

/**
 * 加载框
 */
public class JDProgressBar extends ProgressBar {

    public JDProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public JDProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                DPIUtil.dip2px(34.0F), DPIUtil.dip2px(34.0F));
        layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(layoutParam);

        setBackgroundResource(R.drawable.load_logo);
        setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_small));
        // Indeterminate mode animates the drawable set above instead of showing a progress value.
        setIndeterminate(true);
    }
}
