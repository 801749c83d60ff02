/*
 * A picker for either a date or a time of day, built from WheelView children. Each constructor
 * first computes the divider lines, then inflates a layout into this view; onFinishInflate then
 * looks up the five wheels. configure must run after that. In "date" mode it fills the year, month
 * and day wheels with number ranges, sizes the day range by month and leap year, and registers
 * year and month listeners. In "time" mode it fills the hour and minute wheels and hides the date
 * wheels. formatSelectedDate turns the date wheels' positions back into a Calendar and formats it.
 * dispatchDraw draws two lines across the wheels.
 */
package com.jd.lib.usermanager.info.view.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.info.view.ui.dateview.NumberRangeAdapter;
import com.jd.lib.usermanager.info.view.ui.dateview.WheelView;
import com.jingdong.jdsdk.utils.DPIUtil;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DatePickerLayout extends RelativeLayout {
	WheelView yearWheel, monthWheel, dayWheel;
	private WheelView hourWheel, minuteWheel;

	private int year, month, day;
	/**
	 * Filled from longMonthDays in configure and checked against the 1-based month as a string.
	 */
	List<String> longMonths; // 大月份的月份
		String[] longMonthDays = { "1", "3", "5", "7", "8",
			"10", "12" };

	/** 30天的月份集合 */
	List<String> shortMonths; // 小月
	/** 30天的月份集合 */
	String[] shortMonthDays = { "4", "6", "9", "11" };
	/**
	 * 最小的年份
	 */
	int minYear;

	/**
	 * When built from XML, the framework calls onFinishInflate afterwards, which finds the wheels
	 * that inflateLayout added.
	 */
	public DatePickerLayout (Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint(context);
		inflateLayout(context);
	}

	public DatePickerLayout (Context context) {
		super(context);
		initPaint(context);
		inflateLayout(context);
		// made in code, not inflated: nothing else calls onFinishInflate to find the wheels
		onFinishInflate();
	}

	private void inflateLayout(Context context) {
		LayoutInflater mInflater =
				(LayoutInflater) context.getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot true makes the layout's views children of this view, so findViewById on
		// this view reaches them.
		mInflater.inflate(R.layout.personal_base_card_date_picker_layout, this, true);
		this.setGravity(Gravity.CENTER);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The wheels stay null until this runs, and configure and formatSelectedDate use them
		// without checks.
		yearWheel = (WheelView) findViewById(R.id.year);
		monthWheel = (WheelView) findViewById(R.id.month);
		dayWheel = (WheelView) findViewById(R.id.day);
		hourWheel = (WheelView) findViewById(R.id.hour);
		minuteWheel = (WheelView) findViewById(R.id.mins);
	}

	/**
	 * context is cast to Activity, so it must be one; any timeType other than "date" or "time" is
	 * treated as "date".
	 */
	public final void configure(Context context, String timeType, final int fromYear, final int toYear, Calendar selectedCalendar) {
		if(TextUtils.isEmpty(timeType) || ! ("date".equals(timeType) || "time".equals(timeType)))
			timeType = "date";
		minYear = fromYear;
		Calendar c = selectedCalendar;
		if (selectedCalendar == null) {
			c = Calendar.getInstance();
		}

		((Activity) context).getWindow().getWindowManager();
		int textSize = DPIUtil.dip2px(22);

		if ("date".equals(timeType)) {
			// Years are clamped to 1900..2100, e.g. 1850..2050 becomes 1900..2050; a range left
			// inverted, such as 2200..2300 clamped to 2200..2100, resets to 1900..2100.
			int startYear = fromYear < 1900 ? 1900 : fromYear;
			int endYear = toYear > 2100 ? 2100 : toYear;

			if (startYear > endYear) {
				startYear = 1900;
				endYear = 2100;
			}
			// Must match the year wheel's first value, because formatSelectedDate rebuilds the
			// year as minYear plus the wheel index.
			minYear = startYear;

			int year = c.get(Calendar.YEAR);
			// Calendar.MONTH is 0-based, so it serves directly as the index on the 1..12 month
			// wheel.
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);
			longMonths = Arrays.asList(longMonthDays);
			shortMonths = Arrays.asList(shortMonthDays);
			yearWheel.setAdapter(new NumberRangeAdapter(startYear, endYear));
			yearWheel.prepare();
			yearWheel.setLabel("");
			// Index is the offset from startYear, e.g. a year five past startYear selects item 5.
			yearWheel.setCurrentItem(year - startYear);
			monthWheel.setAdapter(new NumberRangeAdapter(1, 12, ""));
			monthWheel.prepare();
			monthWheel.setLabel("");
			monthWheel.setCurrentItem(month);
			dayWheel.prepare();
			// Day count follows month + 1: 31 for long months, 30 for short, otherwise 29 in a
			// leap year and 28 in others, e.g. 1900 gives 28 and 2000 gives 29.
			if (longMonths.contains(String.valueOf(month + 1))) {
				dayWheel.setAdapter(new NumberRangeAdapter(1, 31, ""));
			} else if (shortMonths.contains(String.valueOf(month + 1))) {
				dayWheel.setAdapter(new NumberRangeAdapter(1, 30, ""));
			} else {
				if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {
					dayWheel.setAdapter(new NumberRangeAdapter(1, 29, ""));
				} else {
					dayWheel.setAdapter(new NumberRangeAdapter(1, 28, ""));
				}
			}
			dayWheel.setLabel("");
			// Day of month is 1-based and wheel indexes are 0-based.
			dayWheel.setCurrentItem(day - 1);
			YearChangedListener yearChangedListener = new YearChangedListener(this);
			MonthChangedListener monthChangedListener = new MonthChangedListener(this);
			// 添加"年"监听
			yearWheel.addChangingListener(yearChangedListener);
			// 添加"月"监听
			monthWheel.addChangingListener(monthChangedListener);
			// 22 dp converted to pixels is used for all three date wheels.
			dayWheel.textSize = textSize;
			monthWheel.textSize = textSize;
			yearWheel.textSize = textSize;
			dayWheel.setVisibility(VISIBLE);
			monthWheel.setVisibility(VISIBLE);
			yearWheel.setVisibility(VISIBLE);
			hourWheel.setVisibility(GONE);
			minuteWheel.setVisibility(GONE);
		} else if ("time".equals(timeType)) {
			// Hour 0..23 and minute 0..59 match the wheel indexes directly, since both ranges
			// start at 0.
			int hour = c.get(Calendar.HOUR_OF_DAY);
			int min = c.get(Calendar.MINUTE);
			hourWheel.setAdapter(new NumberRangeAdapter(0, 23, ""));
			hourWheel.prepare();
			hourWheel.setLabel("");
			hourWheel.setCurrentItem(hour);
			minuteWheel.setAdapter(new NumberRangeAdapter(0, 59, ""));
			minuteWheel.prepare();
			minuteWheel.setLabel("");
			minuteWheel.setCurrentItem(min);
			hourWheel.textSize = textSize;
			minuteWheel.textSize = textSize;
			dayWheel.setVisibility(GONE);
			monthWheel.setVisibility(GONE);
			yearWheel.setVisibility(GONE);
			hourWheel.setVisibility(VISIBLE);
			minuteWheel.setVisibility(VISIBLE);
		}
	}

	public final String formatSelectedDate(String pattern) {
		// Reads only the date wheels, so in "time" mode the hour and minute wheels do not reach
		// the result.
		year = minYear + yearWheel.currentItem;
		month = monthWheel.currentItem;
		day = dayWheel.currentItem + 1;

		// 获取选择后的日期
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.DAY_OF_MONTH, day);
		SimpleDateFormat format;
		// Uses the default locale; a malformed pattern throws IllegalArgumentException.
		format = new SimpleDateFormat(pattern);
		return format.format(cal.getTime());

	}

	private int dividerSpacing = 0;
	private int listHeight = 0;
	private int leftMargin;
	private int rightMargin;

	private Paint paint = new Paint();
	private int startX;
	private int startY;
	private int endX;
	private int endY;

	private void initPaint(Context context) {
		((Activity) context).getWindow().getWindowManager();
		int offset = DPIUtil.dip2px(15);
		int indicatorHeightOfParent = DPIUtil.dip2px(22);
		// The two lines are 22 dp + 15 dp = 37 dp apart.
		dividerSpacing = indicatorHeightOfParent + offset;
		listHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.personel_base_card_change_dialog_list_height);

		startX = leftMargin;
		// Centers the gap in the list height, e.g. list 300 px and spacing 111 px put the lines at
		// y 94 and 205.
		startY = (listHeight - dividerSpacing) / 2;
		// The margins are 0 unless set, so the lines run from x 0 to DPIUtil.getWidth().
		endX = DPIUtil.getWidth() - rightMargin;
		endY = startY;
		paint.setColor(ContextCompat.getColor(context, R.color.c_E1E1E1));
		paint.setStrokeWidth(DPIUtil.dip2px(1));
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Drawn after the children, so the lines lie on top of the wheels.
		super.dispatchDraw(canvas);
		canvas.drawLine(startX, startY, endX, endY, paint);
		canvas.drawLine(startX, startY + dividerSpacing, endX, endY + dividerSpacing, paint);
	}

}
