/*
 * Process-wide holder of the last innovation lab response, created lazily under a lock. The
 * response stays until it is replaced or resetData clears it. The feedback and notice getters
 * return null while no response is held.
 */
package com.jd.lib.usermanager.platform.floor.usermanager;

import com.jd.lib.usermanager.core.a.RedDotHelper;
import com.jd.lib.usermanager.platform.model.usermanager.PlatformResponseOthers;

/**
 * 创新实验室数据: the last lab answer, kept while the lab page lives.
 */
public class InnovationLabManager {
    private static InnovationLabManager instance;

    private PlatformResponseOthers innovationLabData;

    public static synchronized InnovationLabManager getInstance() {
        if (instance == null) {
            instance = new InnovationLabManager();
        }
        return instance;
    }

    public PlatformResponseOthers getInnovationLabData() {
        return innovationLabData;
    }

    public void setInnovationLabData(PlatformResponseOthers innovationLabData) {
        this.innovationLabData = innovationLabData;
    }

    public PlatformResponseOthers.FeedBackEntity getFeedBackInfo() {
        return innovationLabData == null ? null : innovationLabData.feedBackInfo;
    }

    public PlatformResponseOthers.NotifyEntity getNotifyData() {
        return innovationLabData == null ? null : innovationLabData.notifyData;
    }

    /**
     * Records the notice as seen, in the red-dot store that RedDotTimeUtil reads.
     */
    public void updateNotifyData(long updateRedDotTime, String functionId) {
        // The functionId and time go to RedDotHelper; the held response is not changed.
        RedDotHelper.updateVersion(functionId, updateRedDotTime);
    }

    /**
     * After this, every getter returns null until a new response is set.
     */
    public void resetData() {
        innovationLabData = null;
    }
}
