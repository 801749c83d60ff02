package com.jd.lib.usermanager.info.view.ui;

import com.jd.lib.usermanager.info.view.ui.dateview.OnWheelChangedListener;
import com.jd.lib.usermanager.info.view.ui.dateview.WheelView;

/**
 * 月份变化时重算当月天数
 */
final class MonthChangedListener implements OnWheelChangedListener {
    final DatePickerLayout layout;

    MonthChangedListener(DatePickerLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onChanged(WheelView wheel, int oldValue, int newValue) {
        YearChangedListener.updateDays(layout);
    }
}
