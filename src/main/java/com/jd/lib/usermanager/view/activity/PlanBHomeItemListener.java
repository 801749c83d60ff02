/*
 * Handles taps on the archive grid. When the horizontal adapter reports the item's functionId as
 * addable, only a toast showing archiveContent appears. Otherwise the item is opened through the
 * navigator, the click is reported, and the dialog is dismissed. Any exception, such as one from
 * an out-of-range position, is rethrown only in debug builds.
 */
package com.jd.lib.usermanager.view.activity;

import com.jd.lib.usermanager.presenter.navigator.UserManagerNavigator;
import com.jd.lib.usermanager.info.adapter.GridCardAdapter;
import com.jingdong.common.BuildConfig;
import com.jingdong.common.entity.personal.HomeConfig;
import com.jingdong.jdsdk.widget.ToastUtils;

import java.util.List;

final class PlanBHomeItemListener implements GridCardAdapter.OnGridItemClickListener {
    final UserManagerActivity activity;

    PlanBHomeItemListener(UserManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGridItemClick(List<HomeConfig> configList, int position) {
        try {
            HomeConfig config = configList.get(position);
            if (activity.horizontalAdapter.isAddable(config.functionId)) {
                ToastUtils.shortToast(activity.archiveContent);
            } else {
                //统一跳转
                ((UserManagerNavigator) activity.getNavigator()).jump(activity, config, -1);

                // The report flag is true here, while HomeItemClickListener passes false for taps
                // on the horizontal list.
                UserManagerActivity.reportArchiveClick(activity, true, config.functionId);
                activity.dismissDialog();
            }
        } catch (Exception e) {
            if (BuildConfig.DEBUG) {
                throw e;
            }
        }
    }
}
