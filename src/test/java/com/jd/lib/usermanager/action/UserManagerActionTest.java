/*
 * Tests how UserManagerAction picks the HTTP cache mode for floor requests, reading the mode
 * through a stub IHttpSetting that records only setCacheMode. Static requests (param 1) get mode 0
 * while the stored interval has not passed since the last local update and no new forced-update
 * time is set; otherwise they get mode 2, as non-static requests (param 0) always do here. Before
 * each test the stub server is reset and the floors are registered again.
 */
package com.jd.lib.usermanager.action;

import android.os.Looper;

import com.jd.lib.usermanager.model.param.UserManagerParam;
import com.jd.lib.usermanager.platform.floor.usermanager.common.UserManagerFloorManager;
import com.jingdong.common.protocol.http.IHttpSetting;
import com.jingdong.common.utils.CommonUtil;
import com.jingdong.jdsdk.utils.PackageInfoUtil;
import com.jingdong.sdk.aac.data.BaseLiveData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserManagerActionTest {

    /** Keeps the cache mode that the action chooses. */
    private static final class Setting implements IHttpSetting {
        /**
         * -1 marks that setCacheMode was never called, so an unset mode cannot be mistaken for 0.
         */
        int cacheMode = -1;

        public void setFunctionId(String functionId) {
        }

        public void setHost(String host) {
        }

        public void putJsonParam(String key, Object value) {
        }

        public void setEffect(int effect) {
        }

        public void setNotifyUser(boolean notifyUser) {
        }

        public void setCacheMode(int cacheMode) {
            this.cacheMode = cacheMode;
        }

        public void setLocalFileCache(boolean localFileCache) {
        }

        public void setLocalFileCacheTime(long localFileCacheTime) {
        }

        public void setMd5(String md5) {
        }

        public void setPost(boolean post) {
        }
    }

    private final UserManagerAction action = new UserManagerAction(new BaseLiveData());

    @Before
    public void reset() {
        StubServer.reset();
        UserManagerFloorManager.getInstance().registerFloors();
    }

    /**
     * A fresh recorder is made for each call, so one call's mode cannot leak into the next.
     */
    private int cacheMode(int staticResource) {
        Setting setting = new Setting();
        action.configHttp(setting, new UserManagerParam(staticResource));
        return setting.cacheMode;
    }

    private int staticCacheMode() {
        return cacheMode(1);
    }

    @Test
    public void staticFloorsComeFromTheCacheUntilTheIntervalOrAForcedUpdate() {
        // The interval is 3600000 ms, one hour, and the cache version is set to the running app's
        // version name.
        CommonUtil.getJdSharedPreferences().edit()
                .putLong("myjd_set_business_request_interval", 3600000L)
                .putString("jd_home_cache_version", PackageInfoUtil.getVersionName()).commit();

        action.requestFloors(new UserManagerParam(1));
        // Draining the main looper lets the request's posted callbacks run before the mode is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, staticCacheMode());
        assertEquals(2, cacheMode(0));

        CommonUtil.getJdSharedPreferences().edit()
                .putLong("myjd_set_business_local_update_timestamp", System.currentTimeMillis() - 7200000L).commit();
        assertEquals(2, staticCacheMode());

        action.requestFloors(new UserManagerParam(1));
        shadowOf(Looper.getMainLooper()).idle();
        // After a fresh completed request, a new forced-update time of 5 on its own brings back
        // mode 2, and the next completed request returns static requests to mode 0.
        CommonUtil.getJdSharedPreferences().edit().putLong("myjd_set_business_force_update_time", 5L).commit();
        assertEquals(2, staticCacheMode());
        action.requestFloors(new UserManagerParam(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, staticCacheMode());
    }
}
