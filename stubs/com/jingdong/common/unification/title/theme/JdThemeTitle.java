/*
 * Stand-in for the host's themed page title (com.jingdong.common.unification.title.theme.JdThemeTitle):
 * a background image, a back button on the left, the title text in the middle and a layout on the
 * right for the page's own buttons. notifyChange applies the host's (single) title theme again.
 */
package com.jingdong.common.unification.title.theme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jingdong.common.R;
import com.jingdong.jdsdk.utils.DPIUtil;

public class JdThemeTitle extends RelativeLayout {
    private ImageView titleBgImageView;
    private LinearLayout leftLayout;
    private ImageView left1ImageView;
    private TextView leftTextView;
    private TextView titleTextView;
    private LinearLayout rightLayout;

    public JdThemeTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setMinimumHeight(DPIUtil.dip2px(44));
        int padding = DPIUtil.dip2px(10);

        titleBgImageView = new ImageView(context);
        titleBgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(titleBgImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        leftLayout = new LinearLayout(context);
        leftLayout.setOrientation(LinearLayout.HORIZONTAL);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftLayout.setPadding(padding, 0, padding, 0);
        left1ImageView = new ImageView(context);
        left1ImageView.setImageResource(R.drawable.common_title_back_selector);
        left1ImageView.setContentDescription("返回");
        int iconSize = DPIUtil.dip2px(20);
        leftLayout.addView(left1ImageView, new LinearLayout.LayoutParams(iconSize, iconSize));
        leftTextView = new TextView(context);
        leftTextView.setText("返回");
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        leftLayout.addView(leftTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutParams leftParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftLayout, leftParams);

        titleTextView = new TextView(context);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        titleTextView.setSingleLine(true);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleTextView, titleParams);

        rightLayout = new LinearLayout(context);
        rightLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout.setPadding(padding, 0, padding, 0);
        LayoutParams rightParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightLayout, rightParams);

        notifyChange();
    }

    /**
     * Applies the title theme: white background, dark text.
     */
    public void notifyChange() {
        titleBgImageView.setImageDrawable(null);
        titleBgImageView.setBackgroundColor(Color.WHITE);
        titleTextView.setTextColor(Color.parseColor("#262626"));
        leftTextView.setTextColor(Color.parseColor("#262626"));
    }

    public void setLeftIv1ClickListener(View.OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // a fixed bar height: the full-height background and side layouts must not stretch the title
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(DPIUtil.dip2px(44), MeasureSpec.EXACTLY));
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getTitleBgImageView() {
        return titleBgImageView;
    }

    public ImageView getLeft1ImageView() {
        return left1ImageView;
    }

    public ViewGroup getRightLayout() {
        return rightLayout;
    }
}
