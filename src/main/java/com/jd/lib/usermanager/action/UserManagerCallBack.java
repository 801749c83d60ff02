/*
 * Handles the floor response. Non-static requests get their floors cleaned, sorted and posted to
 * liveData. Static requests only record preference timestamps that UserManagerAction.configHttp
 * reads for its next cache decision. Exposure events are sent only for requests whose
 * staticResource is exactly 0, for two particular setting nodes. Errors post an empty list.
 */
package com.jd.lib.usermanager.action;

import android.text.TextUtils;

import com.jd.lib.usermanager.model.param.UserManagerParam;
import com.jd.lib.usermanager.platform.base.BaseFloorEntity;
import com.jd.lib.usermanager.platform.floor.usermanager.common.NotifyUtil;
import com.jd.lib.usermanager.platform.floor.usermanager.common.PlatformEntityComparator;
import com.jd.lib.usermanager.platform.model.usermanager.FloorCommonSettingEntity;
import com.jd.lib.usermanager.platform.model.usermanager.PlatformResponse;
import com.jd.lib.usermanager.core.a.ClickTracker;
import com.jingdong.common.network.CommandCallBack;
import com.jingdong.common.utils.PersonalPreferenceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class UserManagerCallBack implements CommandCallBack<PlatformResponse> {
    final UserManagerAction action;
    final UserManagerParam param;

    UserManagerCallBack(UserManagerAction userManagerAction, UserManagerParam userManagerParam) {
        this.action = userManagerAction;
        this.param = userManagerParam;
    }

    public final void executeErrorCommand(PlatformResponse response) {
        if (this.action.liveData != null) {
            // Errors post an empty list rather than null, so observers always receive a list.
            this.action.liveData.postValue(new ArrayList());
        }
    }

    public final void executeSucCommand(PlatformResponse platformResponse) {
        boolean shouldUpdate = true;
        // A null param is treated as non-static. With null or empty floors nothing is posted at
        // all, not even an empty list.
        if (this.param == null || this.param.staticResource != 1) {
            if (!(platformResponse.floors == null || platformResponse.floors.isEmpty())) {
                // Sorting and removals happen on a copy, so the response's own list keeps its
                // order and entries. removeHiddenNotice still changes the shared floor objects.
                ArrayList floors = new ArrayList();
                floors.addAll(platformResponse.floors);
                Iterator it = floors.iterator();
                while (it.hasNext()) {
                    BaseFloorEntity floor = (BaseFloorEntity) it.next();
                    // Null entries are dropped before sorting, so the comparator never receives
                    // null.
                    if (floor == null) {
                        it.remove();
                    } else {
                        NotifyUtil.removeHiddenNotice(floor);
                    }
                }
                Collections.sort(floors, new PlatformEntityComparator());
                if (this.action.liveData != null) {
                    this.action.liveData.postValue(floors);
                }
            }
        } else {
            // Stores now as the last update time, which configHttp measures against the request
            // interval.
            PersonalPreferenceUtil.putMyJdSetBusinessLocalUpdateTimestamp(System.currentTimeMillis());
            long myJdSetBusinessFourceUpdateTime = PersonalPreferenceUtil.getMyJdSetBusinessFourceUpdateTime();
            // The local forced-update time is advanced only when the stored value is non-zero and
            // newer. For example, 500 against a local 300 stores 500, so the next configHttp sees
            // no pending forced refresh.
            if (myJdSetBusinessFourceUpdateTime == 0 || myJdSetBusinessFourceUpdateTime <= PersonalPreferenceUtil.getMyJdSetBusinessLocalFourceUpdateTime()) {
                shouldUpdate = false;
            }
            if (shouldUpdate) {
                PersonalPreferenceUtil.putMyJdSetBusinessLocalFourceUpdateTime(myJdSetBusinessFourceUpdateTime);
            }
        }
        // Runs only when staticResource is exactly 0, so a null param or other non-1 values get
        // floors posted but no exposure events.
        if (this.param != null && this.param.staticResource == 0 && platformResponse.floors != null && !platformResponse.floors.isEmpty() && this.param.getActivity() != null) {
            ArrayList floors = new ArrayList();
            floors.addAll(platformResponse.floors);
            Iterator it = floors.iterator();
            while (it.hasNext()) {
                BaseFloorEntity floor = (BaseFloorEntity) it.next();
                if (floor instanceof FloorCommonSettingEntity) {
                    List<FloorCommonSettingEntity.CommonSettingNode> nodeList = ((FloorCommonSettingEntity) floor).getNodeList();
                    if (nodeList != null && nodeList.size() > 0) {
                        for (int i = 0; i < nodeList.size(); i++) {
                            FloorCommonSettingEntity.CommonSettingNode commonSettingNode = nodeList.get(i);
                            if (commonSettingNode != null) {
                                // Only nodes with functionId "zhanghuanquan" or "huiyuanplus" and
                                // a non-null expoMta send exposure data, once per matching node
                                // per successful response.
                                if (TextUtils.equals(commonSettingNode.functionId, "zhanghuanquan")) {
                                    if (commonSettingNode.expoMta != null) {
                                        ClickTracker.sendExposureData(this.param.getActivity(), commonSettingNode.expoMta.eventId, commonSettingNode.expoMta.eventParam, commonSettingNode.expoMta.pageId);
                                    }
                                } else if (TextUtils.equals(commonSettingNode.functionId, "huiyuanplus") && commonSettingNode.expoMta != null) {
                                    ClickTracker.sendExposureData(this.param.getActivity(), commonSettingNode.expoMta.eventId, commonSettingNode.expoMta.eventParam, commonSettingNode.expoMta.pageId);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
