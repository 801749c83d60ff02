package com.jd.lib.usermanager.info.view.ui.dateview;

import android.text.TextUtils;

/**
 * min..max 的数字滚轮数据源; format 为空时显示数字本身
 */
public class NumberRangeAdapter implements WheelAdapter {
    private int minValue;
    private int maxValue;
    private String format;

    public NumberRangeAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NumberRangeAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        return TextUtils.isEmpty(format) ? String.valueOf(value) : String.format(format, value);
    }
}
