/*
 * Shows the detail of one innovation-lab function: the title and large image of the home part
 * whose function id equals the "functionId" extra. The lookup uses the data held by
 * InnovationLabManager, and it runs before any layout is set. With no match, the page closes at
 * once.
 */
package com.jd.lib.usermanager.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.usermanager.R;
import com.jd.lib.usermanager.platform.floor.usermanager.InnovationLabManager;
import com.jd.lib.usermanager.platform.model.usermanager.PlatformResponseOthers;
import com.jingdong.common.BaseActivity;
import com.jingdong.common.utils.JDImageUtils;

/**
 * 创新实验室功能详情: the function named by the extra "functionId" from the lab data (title and large image).
 */
public class InnovationLabDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlatformResponseOthers.HomePart homePart = findHomePart(getIntent().getStringExtra("functionId"));
        if (homePart == null) {
            // Also reached when the matching function has no home part, because findHomePart then
            // returns null.
            finish();
            return;
        }
        setContentView(R.layout.activity_innovation_lab_detail);
        setTitleBack((ImageView) findViewById(R.id.title_back));
        TextView titleView = findViewById(R.id.titleText);
        // A missing title leaves the layout's own text in place.
        if (homePart.title != null) {
            titleView.setText(homePart.title.value);
        }
        JDImageUtils.displayImage(homePart.funcImgBig, (ImageView) findViewById(R.id.innovation_lab_detail_image));
    }

    private static PlatformResponseOthers.HomePart findHomePart(String functionId) {
        PlatformResponseOthers data = InnovationLabManager.getInstance().getInnovationLabData();
        if (data == null || data.home == null || data.home.functions == null) {
            return null;
        }
        for (PlatformResponseOthers.FunctionEntity function : data.home.functions) {
            // TextUtils.equals treats two nulls as equal, so a missing extra matches a function
            // whose id is also null. Null entries are skipped and the first match wins.
            if (function != null && TextUtils.equals(function.functionId, functionId)) {
                return function.homePart;
            }
        }
        return null;
    }
}
