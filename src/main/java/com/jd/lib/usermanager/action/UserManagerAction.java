/*
 * Requests "myjdSetBusiness" floor data from "personal_host" and parses the response into a
 * PlatformResponse through a Gson wrapper. requestFloors installs UserManagerCallBack, which turns
 * the response into the floor list posted on liveData, then calls getData. For static-resource
 * requests, configHttp picks a cache mode from preference-stored timestamps. The callback writes
 * those same timestamps (last update time and forced-update time) after a successful static fetch,
 * so each static request's cache choice depends on the previous one's result.
 */
package com.jd.lib.usermanager.action;

import android.text.TextUtils;

import com.jd.lib.usermanager.model.param.UserManagerParam;
import com.jd.lib.usermanager.platform.base.BaseFloorEntity;
import com.jd.lib.usermanager.platform.floor.usermanager.common.APICacheKeyUtil;
import com.jd.lib.usermanager.platform.model.usermanager.GsonParseWrapper;
import com.jd.lib.usermanager.platform.model.usermanager.PlatformResponse;
import com.jingdong.common.network.BaseAction;
import com.jingdong.common.network.BaseParam;
import com.jingdong.common.protocol.http.IHttpConfig;
import com.jingdong.common.protocol.http.IHttpSetting;
import com.jingdong.common.utils.PersonalPreferenceUtil;
import com.jingdong.jdsdk.config.HostConfig;
import com.jingdong.jdsdk.utils.PackageInfoUtil;
import com.jingdong.sdk.aac.data.BaseLiveData;
import com.jingdong.sdk.oklog.OKLog;

import java.util.List;

public final class UserManagerAction extends BaseAction<UserManagerParam, PlatformResponse> {
    /**
     * Typed as a list of floors although the action's response type is PlatformResponse. The
     * callback does the conversion before posting.
     */
    final BaseLiveData<List<BaseFloorEntity>> liveData;

    public UserManagerAction(BaseLiveData baseLiveData) {
        this.liveData = baseLiveData;
    }

    public final void cancleIO() {

    }

    public final void clearState(int state) {

    }

    public final void configHttp(IHttpSetting iHttpSetting, BaseParam baseParam) {
        boolean isStaticResource;
        UserManagerParam userManagerParam = (UserManagerParam) baseParam;
        // The function id is set even for a null param. In that case only the host follows, with
        // no cache mode and no staticResource field.
        iHttpSetting.setFunctionId("myjdSetBusiness");
        if (userManagerParam != null) {
            // Only the value 1 counts as static. Any other value, including 0, takes the
            // non-static path.
            if (userManagerParam.staticResource == 1) {
                isStaticResource = true;
            } else {
                isStaticResource = false;
            }
            if (isStaticResource) {
                long myJdSetBusinessRequestInterval = PersonalPreferenceUtil.getMyJdSetBusinessRequestInterval();
                long myJdSetBusinessFourceUpdateTime = PersonalPreferenceUtil.getMyJdSetBusinessFourceUpdateTime();
                // A forced refresh is pending when the stored forced-update time is non-zero and
                // newer than the local copy. For example, 500 against a local 300 gives true, and
                // 0 always gives false.
                boolean needRefresh = myJdSetBusinessFourceUpdateTime != 0 && myJdSetBusinessFourceUpdateTime > PersonalPreferenceUtil.getMyJdSetBusinessLocalFourceUpdateTime();
                iHttpSetting.setLocalFileCache(true);
                // The local file cache lifetime is 86,400,000 ms, which is one day.
                iHttpSetting.setLocalFileCacheTime(86400000L);
                iHttpSetting.setMd5(APICacheKeyUtil.getApiCacheKey());
                String versionName = PackageInfoUtil.getVersionName();
                String jdHomeCacheVersion = PersonalPreferenceUtil.getJdHomeCacheVersion();
                // Time since the last successful static fetch, whose timestamp UserManagerCallBack
                // records.
                long elapsedMillis = System.currentTimeMillis() - PersonalPreferenceUtil.getMyJdSetBusinessLocalUpdateTimestamp();
                // Mode 0 is chosen only when there is no forced refresh, the elapsed time is
                // within the interval, and the app version equals the cached version. For example,
                // an interval of 3,600,000 with 4,000,000 elapsed selects mode 2.
                if (!needRefresh && elapsedMillis <= myJdSetBusinessRequestInterval && TextUtils.equals(versionName, jdHomeCacheVersion)) {
                    needRefresh = false;
                } else {
                    needRefresh = true;
                }
                if (needRefresh) {
                    iHttpSetting.setCacheMode(2);
                } else {
                    iHttpSetting.setCacheMode(0);
                }
            } else {
                // Non-static requests always use mode 2, without consulting the timestamps.
                iHttpSetting.setCacheMode(2);
            }
            if (isStaticResource) {
                // The flag is sent to the server as the string "1" or "0", not as a number.
                iHttpSetting.putJsonParam("staticResource", "1");
            } else {
                iHttpSetting.putJsonParam("staticResource", "0");
            }
        }
        iHttpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
    }

    protected final Object createErrorEntity() {
        return null;
    }

    public final void doRequest(BaseParam baseParam) {
        requestFloors((UserManagerParam) baseParam);
    }

    @Override
    public final void onReady(IHttpConfig iHttpConfig) {
        super.onReady(iHttpConfig);
    }

    public final Object parseDataToEntity(String data) {
        PlatformResponse platformResponse = null;
        GsonParseWrapper parser = GsonParseWrapper.getInstance();
        if (parser != null) {
            platformResponse = parser.parseJsonToObject(data, PlatformResponse.class);
            if (OKLog.D) {
                Object[] formatArgs = new Object[1];
                // toString is built only when debug logging is on.
                formatArgs[0] = platformResponse == null ? "null" : platformResponse.toString();
                OKLog.d("UserManagerAction", String.format("response: %s", formatArgs));
            }
        }
        return platformResponse;
    }

    public final void requestFloors(UserManagerParam userManagerParam) {
        setCommandCallBack(new UserManagerCallBack(this, userManagerParam));
        getData(userManagerParam);
    }
}
