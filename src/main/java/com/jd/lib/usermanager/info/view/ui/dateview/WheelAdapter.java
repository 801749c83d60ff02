package com.jd.lib.usermanager.info.view.ui.dateview;

/**
 * 滚轮数据源
 */
public interface WheelAdapter {
    int getItemsCount();

    String getItem(int index);
}
