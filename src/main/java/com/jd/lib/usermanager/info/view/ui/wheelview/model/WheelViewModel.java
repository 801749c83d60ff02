package com.jd.lib.usermanager.info.view.ui.wheelview.model;

/**
 * 滚轮选择项：显示文字
 */
public interface WheelViewModel {
    String getLabel();
}
