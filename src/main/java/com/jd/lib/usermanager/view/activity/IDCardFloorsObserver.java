/*
 * Receives the floor list for IDCardListActivity. It hands the list to the adapter, marks whether
 * loading failed, and always hides the loading modal.
 */
package com.jd.lib.usermanager.view.activity;

import android.arch.lifecycle.Observer;

import com.jd.lib.usermanager.platform.base.BaseFloorEntity;

import java.util.List;

final class IDCardFloorsObserver implements Observer<List<? extends BaseFloorEntity>> {
    final IDCardListActivity activity;

    IDCardFloorsObserver(IDCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List<? extends BaseFloorEntity> datas) {
        // loadFailed ends up true when the data is null or there is no adapter to show it in. It
        // is reset to false only when the data is actually swapped in.
        if (datas != null) {
            if (activity.idCardAdapter != null) {
                activity.loadFailed = false;
                activity.idCardAdapter.swapAdapter(datas);
            } else {
                activity.loadFailed = true;
            }
        } else {
            activity.loadFailed = true;
        }
        // Runs on every outcome, so the modal never stays up after a result arrives.
        activity.onHideModal();
    }
}
