package com.jd.lib.usermanager.info.view.ui.wheelview.model;

/**
 * 性别选择项：显示文字与服务端性别值(0-男 1-女 2-保密)
 */
public class GenderWheelViewModel implements WheelViewModel {
    private String label;
    private int value;

    public GenderWheelViewModel(String label, int value) {
        this.label = label;
        this.value = value;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public int getValue() {
        return value;
    }
}
