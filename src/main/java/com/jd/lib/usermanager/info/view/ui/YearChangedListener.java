package com.jd.lib.usermanager.info.view.ui;

import com.jd.lib.usermanager.info.view.ui.dateview.NumberRangeAdapter;
import com.jd.lib.usermanager.info.view.ui.dateview.OnWheelChangedListener;
import com.jd.lib.usermanager.info.view.ui.dateview.WheelView;

/**
 * 年份变化时按闰年重算当月天数
 */
final class YearChangedListener implements OnWheelChangedListener {
    final DatePickerLayout layout;

    YearChangedListener(DatePickerLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onChanged(WheelView wheel, int oldValue, int newValue) {
        updateDays(layout);
    }

    /**
     * 按选中的年月重建"日"滚轮(31/30/29/28天)，超出的日期落到月末
     */
    static void updateDays(DatePickerLayout layout) {
        int year = layout.minYear + layout.yearWheel.currentItem;
        String month = String.valueOf(layout.monthWheel.currentItem + 1);
        int days;
        if (layout.longMonths.contains(month)) {
            days = 31;
        } else if (layout.shortMonths.contains(month)) {
            days = 30;
        } else if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {
            days = 29;
        } else {
            days = 28;
        }
        layout.dayWheel.setAdapter(new NumberRangeAdapter(1, days, ""));
        layout.dayWheel.setCurrentItem(Math.min(layout.dayWheel.currentItem, days - 1));
    }
}
