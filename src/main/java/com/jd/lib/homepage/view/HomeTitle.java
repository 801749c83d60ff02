/*
 * Title bar for a profile page that fades in as the page scrolls. The owner sets the color key,
 * calls initStatusBar to reserve room under a tinted status bar, and feeds scroll offsets to
 * onScroll. onScroll blends the bar color by how far the header has been scrolled and swaps the
 * back icon and title visibility. updateStyle holds the two end states, and setStatusBarColor
 * tints the added status bar view, if one exists.
 */
package com.jd.lib.homepage.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.core.util.ColorUtil;
import com.jingdong.common.BaseActivity;
import com.jingdong.common.unification.statusbar.UnStatusBarTintUtil;

public class HomeTitle extends RelativeLayout {
	private static final String TAG = HomeTitle.class.getSimpleName();
	private View rootView;
	private SimpleDraweeView backView;
	private TextView titleView;
	private View dividerView;
	BackListener backListener;
	private String colorKey;
	private int statusBarHeight;
	private View statusBarView;
	/**
	 * The last color set on statusBarView. It starts at 0, the same value as Color.TRANSPARENT, so
	 * an early transparent request is skipped; initStatusBar has already made the view
	 * transparent.
	 */
	private int statusBarColor;
	public HomeTitle(Context context) {
		this(context, null);
	}

	public interface BackListener {
		void onBackClick();
	}

	public HomeTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.user_manager_head, this, true);
		// In the layout editor the views are not looked up, so methods that touch them need a real
		// run.
		if (!isInEditMode()) {
			rootView = findViewById(R.id.home_title_root);
			backView = (SimpleDraweeView) findViewById(R.id.user_manager_title_back);
			titleView = (TextView) findViewById(R.id.user_manager_title_name);
			dividerView = findViewById(R.id.home_title_bottom_divider);
			backView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicks do nothing until setBackListener supplies a listener.
					if (backListener != null) {
						backListener.onBackClick();
					}
				}
			});
		}
	}

	public final void setTitle(String title) {
		titleView.setText(title);
	}

	public final void setBackListener(BackListener listener) {
		backListener = listener;
	}

	public final void initStatusBar(Activity activity) {
		// The activity must be a BaseActivity or the cast throws. Without tint no status bar view
		// is created, and setStatusBarColor then does nothing.
		if (((BaseActivity) activity).isStatusBarTintEnable()) {
			//获取状态栏高度
			statusBarHeight = UnStatusBarTintUtil.getStatusBarHeight(activity);
			statusBarView = new View(activity);
			//加入到内部顶部
			RelativeLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
			lp.addRule(ALIGN_PARENT_TOP, TRUE);
			statusBarView.setBackgroundColor(Color.TRANSPARENT);
			// Added after the inflated layout, so it lies over the content at the top edge.
			addView(statusBarView, lp);

			//内容下移
			((LayoutParams) rootView.getLayoutParams()).height += statusBarHeight;
			// Top padding grows by the status bar height, as the height did just above, so the
			// content keeps its room and sits below the status bar. Each call adds another view
			// and more height, so call this once.
			rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop() + statusBarHeight, rootView.getPaddingRight(), rootView.getPaddingBottom());
		}
		// The bar starts in the top style whether or not tint is enabled.
		updateStyle(true);
	}

	/**
	 * With top true, the bar is see-through, the title hidden, the back icon the white selector
	 * and the status bar transparent. With false, the bar is opaque, the title shown and the
	 * status bar 0xFF484848.
	 */
	public final void updateStyle(boolean top) {
		int color;
		if (top) {
			color = ColorUtil.parseColorWithAlpha(colorKey, 0.0f);
			titleView.setVisibility(TextView.INVISIBLE);
			backView.setImageResource(com.jingdong.common.R.drawable.common_title_back_white_selector);
			setStatusBarColor(Color.TRANSPARENT);
		} else {
			color = ColorUtil.parseColorWithAlpha(colorKey, 1.0f);
			titleView.setVisibility(TextView.VISIBLE);
			backView.setImageResource(com.jingdong.common.R.drawable.common_title_back_selector);
			setStatusBarColor(0xFF484848);
		}
		// A color of 0 from ColorUtil leaves the background as it was.
		if (color != 0) {
			rootView.setBackgroundColor(color);
		}
	}


	public final void onScroll(PersonalPageHomeActivity activity, int scrollY) {
		if (activity == null) return;
		// A header height of 0 or less keeps the top style, so the alpha division below never
		// divides by zero.
		int topHeight = activity.getFirstChildHeight();
		if (topHeight <= 0) {
			updateStyle(true);
			return;
		}
		// The title fade threshold is 65% of the header: a 400px header gives 260.
		int outStart = (int) (topHeight * 0.65F);
		int color;
		if (scrollY <= 0) {
			updateStyle(true);
			return;
		} else if (scrollY > 0 && scrollY <= topHeight) {
			// Bar alpha follows the scroll linearly: scrollY 200 of a 400px header gives 0.5, and
			// the title stays hidden until scrollY passes 260.
			float alpha = scrollY / (float) topHeight;
			color = ColorUtil.parseColorWithAlpha(colorKey, alpha);
			if (scrollY > outStart) {
				// The visibility check starts the fade once when the threshold is crossed, not on
				// every scroll event.
				if (titleView.getVisibility() == TextView.INVISIBLE || titleView.getVisibility() == TextView.GONE) {
					titleView.setVisibility(TextView.VISIBLE);
					Animation animation = new AlphaAnimation(0.0F, 1.0F);
					animation.setInterpolator(new DecelerateInterpolator());
					animation.setDuration(200);
					AnimationSet animationSet = new AnimationSet(false);
					animationSet.addAnimation(animation);
					backView.setImageResource(com.jingdong.common.R.drawable.common_title_back_selector);
					backView.setAnimation(animationSet);
					titleView.setAnimation(animationSet);
				}
			} else {
				// This mirrors the fade-in when scrolling back under the threshold. Here only the
				// title is animated, and it is set invisible right after the animation is
				// attached.
				if (titleView.getVisibility() == TextView.VISIBLE) {
					Animation animation = new AlphaAnimation(1.0F, 0.0F);
					animation.setInterpolator(new AccelerateInterpolator());
					animation.setDuration(200);
					AnimationSet animationSet = new AnimationSet(false);
					animationSet.addAnimation(animation);
					backView.setImageResource(com.jingdong.common.R.drawable.common_title_back_white_selector);
					titleView.setAnimation(animationSet);
					titleView.setVisibility(TextView.INVISIBLE);
				}
			}
			rootView.setBackgroundColor(color);
			// Inside the header range the status bar already takes the dark color, while the bar
			// itself is still partly transparent.
			setStatusBarColor(0xFF484848);
		} else if (scrollY > topHeight) {
			// Past the header the full opaque style applies; for example, scrollY 500 with a 400px
			// header.
			updateStyle(false);
		}
	}

	private void setStatusBarColor(int color) {
		// The call is skipped when no status bar view exists or the color has not changed.
		if (statusBarView != null && statusBarColor != color) {
			statusBarView.setBackgroundColor(color);
			this.statusBarColor = color;
		}
	}

	/**
	 * Each later style update reads this, so set it before initStatusBar if the first style should
	 * use it.
	 */
	public final void setColorKey(String colorKey) {
		this.colorKey = colorKey;
	}

}
