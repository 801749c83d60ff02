/*
 * Turns the innovation lab response into a (success, type) pair posted on the action's live data;
 * on success the response itself is kept in InnovationLabManager.
 */
package com.jd.lib.usermanager.action;

import android.util.Pair;

import com.jd.lib.usermanager.aac.viewmodel.InnovationLabViewModel;
import com.jd.lib.usermanager.platform.floor.usermanager.InnovationLabManager;
import com.jd.lib.usermanager.platform.model.usermanager.PlatformResponseOthers;
import com.jingdong.common.network.CommandCallBack;

final class InnovationLabCallBack implements CommandCallBack<PlatformResponseOthers> {

    final InnovationLabAction action;

    InnovationLabCallBack(InnovationLabAction action) {
        this.action = action;
    }

    @Override
    public void executeErrorCommand(PlatformResponseOthers object) {
        action.liveData.postValue(new Pair<>(false, InnovationLabViewModel.TYPE_ERROR));
    }

    /**
     * The page picks the safe block or the functions from the stored answer.
     */
    @Override
    public void executeSucCommand(PlatformResponseOthers object) {
        // Stored before the pair is posted, so an observer reacting to TYPE_SUCCESS reads the new
        // data from the manager.
        InnovationLabManager.getInstance().setInnovationLabData(object);
        action.liveData.postValue(new Pair<>(true, InnovationLabViewModel.TYPE_SUCCESS));
    }
}
