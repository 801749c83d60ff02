/*
 * Loads the list of record floors from the "myRecordsBusiness" function and returns the floors of
 * a PlatformResponse parsed by GsonParseWrapper. doRequest installs a FloorListCallBack and calls
 * getData. The callback calls hasRecords to decide whether to post the list or null. As a result,
 * the liveData receives either null or a list whose first floor holds records.
 */
package com.jd.lib.usermanager.action;

import com.jd.lib.usermanager.platform.base.BaseFloorEntity;
import com.jd.lib.usermanager.platform.model.usermanager.GsonParseWrapper;
import com.jd.lib.usermanager.platform.model.usermanager.IDCardFloorEntity;
import com.jd.lib.usermanager.platform.model.usermanager.PlatformResponse;
import com.jingdong.common.network.BaseAction;
import com.jingdong.common.network.BaseParam;
import com.jingdong.common.protocol.http.IHttpSetting;
import com.jingdong.jdsdk.config.HostConfig;
import com.jingdong.sdk.aac.data.BaseLiveData;

import java.util.List;

public final class FloorListAction extends BaseAction<BaseParam, List<? extends BaseFloorEntity>> {

    BaseLiveData<List<? extends BaseFloorEntity>> liveData;

    public FloorListAction(BaseLiveData<List<? extends BaseFloorEntity>> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void configHttp(IHttpSetting setting, BaseParam param) {
        setting.setFunctionId("myRecordsBusiness");
        setting.setEffect(1);
        setting.setCacheMode(2);
        String host = HostConfig.getInstance().getHost("personal_host");
        setting.setHost(host);
    }

    @Override
    protected List<? extends BaseFloorEntity> createErrorEntity() {
        return null;
    }

    @Override
    public List<? extends BaseFloorEntity> parseDataToEntity(String data) {
        // This parser is GsonParseWrapper, not the shared JSON parser the other actions use. A
        // null wrapper or a null response yields null.
        GsonParseWrapper parser = GsonParseWrapper.getInstance();
        if (parser != null) {
            PlatformResponse resp = parser.parseJsonToObject(data, PlatformResponse.class);
            if (resp != null) {
                // Only the floors field is kept; any other response fields are discarded.
                return resp.floors;
            }
        }
        return null;
    }

    @Override
    public void clearState(int state) {

    }

    @Override
    public void cancleIO() {

    }

    @Override
    public void doRequest(BaseParam param) {
        setCommandCallBack(new FloorListCallBack(this));
        getData(param);
    }


    /**
     * Returns true only when the list is non-empty, its first element is an IDCardFloorEntity, and
     * that floor's data has a non-empty recordList. Later elements are never inspected, so
     * [otherFloor, idCardFloorWithRecords] returns false.
     */
    public static boolean hasRecords(List<? extends BaseFloorEntity> data) {
        if (data != null && data.size() > 0) {
            BaseFloorEntity floor = data.get(0);
            if (floor instanceof IDCardFloorEntity) {
                IDCardFloorEntity idCardFloor = (IDCardFloorEntity) floor;
                if (idCardFloor.data != null
                        && idCardFloor.data.recordList != null
                        && !idCardFloor.data.recordList.isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }
}
