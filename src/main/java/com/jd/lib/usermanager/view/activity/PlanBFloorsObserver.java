/*
 * Receives the floor list for UserManagerPlanBActivity. It adds or removes the logout floor to
 * match the login state, then hands the list to the adapter.
 */
package com.jd.lib.usermanager.view.activity;

import android.arch.lifecycle.Observer;

import com.jd.lib.usermanager.platform.base.BaseFloorEntity;

import java.util.List;

final class PlanBFloorsObserver implements Observer<List<BaseFloorEntity>> {
    final UserManagerPlanBActivity activity;

    PlanBFloorsObserver(UserManagerPlanBActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<BaseFloorEntity> datas) {
        // A null list, or an adapter that does not exist yet, is ignored.
        if (datas != null) {
            if (activity.floorAdapter != null) {
                // 列表为空时沿用当前数据刷新
                if (datas.size() == 0) {
                    // An empty result keeps the list already shown. The logout floor is still
                    // re-applied, so a change in login state shows even when no new floors arrive.
                    List<BaseFloorEntity> last = activity.floorAdapter.getDataList();
                    UserManagerPlanBActivity.applyExitLoginEntry(last);
                    activity.floorAdapter.swapAdapter(last);
                } else {
                    UserManagerPlanBActivity.applyExitLoginEntry(datas);
                    activity.floorAdapter.swapAdapter(datas);
                }
            }
        }
    }
}
