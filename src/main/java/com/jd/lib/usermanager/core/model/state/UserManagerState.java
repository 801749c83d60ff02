package com.jd.lib.usermanager.core.model.state;

import android.text.TextUtils;

import com.jingdong.common.entity.personal.HomeConfig;
import com.jingdong.common.entity.personal.HomeConfigResponse;
import com.jingdong.common.utils.CommonUtil;

/**
 * 账户页状态: the last home config response and the root config the page shows.
 */
public class UserManagerState extends UserManagerBaseState {
    private HomeConfigResponse configResponse;
    private HomeConfig rootHomeConfig;

    public void setConfigResponse(HomeConfigResponse configResponse) {
        this.configResponse = configResponse;
    }

    /**
     * The jdHomeConfig entry of the stored response with this functionId, or null.
     */
    public HomeConfig getConfigItem(String functionId) {
        // Returns null until a response has been set.
        if (configResponse == null || configResponse.jdHomeConfig == null) {
            return null;
        }
        for (Object item : configResponse.jdHomeConfig) {
            // Entries that are not HomeConfig are skipped, and the first match wins.
            if (item instanceof HomeConfig && TextUtils.equals(((HomeConfig) item).functionId, functionId)) {
                return (HomeConfig) item;
            }
        }
        return null;
    }

    /**
     * A config taken from a received response is current: the next request may read the local
     * file until the host announces a newer change (see HomeConfigPresenter.refresh).
     */
    public void handleConfig(HomeConfig config) {
        // Copies the change-notice time into myJdHomeModifyTime, so refresh() reads the cache
        // until a newer notice arrives. For example, notice 500 against stored 300 goes to the
        // network; after this call both are 500, so the cache is used.
        long changeTime = CommonUtil.getJdSharedPreferences().getLong("JdChangeNotityModifyTime", 0);
        CommonUtil.getJdSharedPreferences().edit().putLong("myJdHomeModifyTime", changeTime).apply();
    }

    public void setRootHomeConfig(HomeConfig rootHomeConfig) {
        this.rootHomeConfig = rootHomeConfig;
    }

    public HomeConfig getRootHomeConfig() {
        return rootHomeConfig;
    }
}
