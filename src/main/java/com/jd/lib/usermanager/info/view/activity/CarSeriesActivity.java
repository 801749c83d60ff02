/*
 * Series step of the car picker; beyond the inherited screen it only sets its own page title.
 */
package com.jd.lib.usermanager.info.view.activity;

import android.os.Bundle;

import com.jd.lib.usermanager.R;

/**
 * 选车：选择车系
 */
public class CarSeriesActivity extends BaseCarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText(getString(R.string.personal_info_base_card_car_series_title));
    }
}
