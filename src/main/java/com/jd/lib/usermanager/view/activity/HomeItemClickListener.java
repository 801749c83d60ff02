/*
 * Handles taps on the horizontal archive list and on its trailing end item. An item tap is dropped
 * when ClickThrottle.isWithinInterval() returns true. Otherwise the tap is reported and then
 * routed by the item's functionId: three ids open fixed card activities through one explicit
 * intent, "zhinengshebei" goes to DeepLinkDeviceHelper, and every other id goes through the
 * activity's navigator. A tap on the end item triggers the activity's notice-cover handling and
 * logs a click event.
 */
package com.jd.lib.usermanager.view.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.jd.lib.usermanager.core.a.ClickThrottle;
import com.jd.lib.usermanager.core.a.DeepLinkDeviceHelper;
import com.jd.lib.usermanager.presenter.navigator.UserManagerNavigator;
import com.jd.lib.usermanager.info.adapter.HorizontalItemAdapter;
import com.jd.lib.usermanager.info.view.activity.CardBabyActivity;
import com.jd.lib.usermanager.info.view.activity.CardCarActivity;
import com.jd.lib.usermanager.info.view.activity.CardSizeActivity;
import com.jingdong.common.BuildConfig;
import com.jingdong.common.entity.personal.HomeConfig;
import com.jingdong.jdsdk.mta.JDMtaUtils;

import java.util.List;

final class HomeItemClickListener implements HorizontalItemAdapter.OnHorizontalClickListener {
    final UserManagerActivity activity;

    HomeItemClickListener(UserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(List<HomeConfig> homeConfigs, int position) {
        if (ClickThrottle.isWithinInterval()) {
            return;
        }
        try {
            // A null list or an out-of-range position throws here; the catch below rethrows it
            // only in debug builds.
            HomeConfig config = homeConfigs.get(position);
            // The click is reported before routing, so it is recorded even if the later start
            // fails.
            UserManagerActivity.reportArchiveClick(activity, false, config.functionId);
            Intent intent = new Intent();
            if (TextUtils.equals(config.functionId, "baobaodangan")) {
                intent.setClass(activity, CardBabyActivity.class);
            } else if (TextUtils.equals(config.functionId, "wodeaiche")) {
                intent.setClass(activity, CardCarActivity.class);
            } else if (TextUtils.equals(config.functionId, "wodechima")) {
                intent.setClass(activity, CardSizeActivity.class);
            } else if (TextUtils.equals(config.functionId, "zhinengshebei")) {
                DeepLinkDeviceHelper.startManageDevicesActivity(activity);
                return;
            } else {
                // This writes into the HomeConfig object held by the list that was passed in, so
                // the change stays on that entry for later taps.
                config.next = "0";
                ((UserManagerNavigator) activity.getNavigator()).jump(activity, config, -1);
                return;
            }
            // Only the three card branches reach this line; the device and navigator branches
            // return after starting their own navigation.
            activity.startActivity(intent);
        } catch (Exception e) {
            // Release builds swallow the exception, so a failed tap simply does nothing.
            if (BuildConfig.DEBUG) {
                throw e;
            }
        }
    }

    @Override
    public void onEndClick() {
        activity.onNoticeCoverClick();
        JDMtaUtils.onClickWithPageId(activity.getThisActivity(), "MyJD_Accountset_AddMoreFiles", UserManagerActivity.class.getName(), "MyJD_Accountset");
    }
}
