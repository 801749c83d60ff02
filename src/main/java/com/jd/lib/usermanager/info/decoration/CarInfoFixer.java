/*
 * Copies the default car's itemId into the one row of a car info card that matches the
 * car-selection screen now open. The brand, series, year and model screens each map to a fixed
 * functionId. Groups are scanned in order, and the first matching row in the first group that has
 * one is written, after which the method stops.
 */
package com.jd.lib.usermanager.info.decoration;

import android.content.Context;
import android.text.TextUtils;

import com.jd.lib.usermanager.core.model.entity.HomeConfigFix;
import com.jd.lib.usermanager.info.view.activity.CarBrandActivity;
import com.jd.lib.usermanager.info.view.activity.CarModelActivity;
import com.jd.lib.usermanager.info.view.activity.CarSeriesActivity;
import com.jd.lib.usermanager.info.view.activity.CarYearActivity;

import java.util.List;

public final class CarInfoFixer {

    /**
     * 把默认车辆的itemId写入与当前页面对应的子项
     *
     * @param baseActivity 当前页面，决定要匹配的 functionId
     * @param card         车辆的信息卡
     * @param defaultCar   默认车辆
     * @return 是否找到并写入了对应子项
     */
    public static boolean fillItemIds(Context baseActivity, HomeConfigFix card, HomeConfigFix defaultCar) {
        // Returns false for a null card or defaultCar; card.childItem itself must be non-null.
        if (card != null && defaultCar != null) {
            for (HomeConfigFix fix : card.childItem) {
                List<HomeConfigFix> items = fix.showItem;
                if (items == null)
                    continue;
                if (defaultCar == null) {
                    continue;
                }
                boolean isOk = false;
                // 根据当前页面确定要匹配的 functionId
                String functionId = "";
                // Any other Context leaves functionId empty, so nothing is written and the result
                // is false. The mapping depends only on the context, so it is the same for every
                // group.
                if (baseActivity instanceof CarBrandActivity) {
                    functionId = "brandName";
                } else if (baseActivity instanceof CarSeriesActivity) {
                    functionId = "seriesName";
                } else if (baseActivity instanceof CarYearActivity) {
                    functionId = "seriesYear";
                } else if (baseActivity instanceof CarModelActivity) {
                    functionId = "modelName";
                }
                if (!TextUtils.isEmpty(functionId)) {
                    for (HomeConfigFix item : items) {
                        // Only the first matching row in a group is written; with two brandName
                        // rows in one group, the second keeps its itemId.
                        if (TextUtils.equals(item.functionId, functionId)) { // 找到对应的子项
                            // 写入默认车的itemID
                            item.itemId = defaultCar.itemId;
                            isOk = true;
                            break;
                        }
                    }
                }

                // Returning at the first group with a match leaves later groups unchanged.
                if (isOk) {
                    return true;
                }
            }
        }

        return false;
    }
}
