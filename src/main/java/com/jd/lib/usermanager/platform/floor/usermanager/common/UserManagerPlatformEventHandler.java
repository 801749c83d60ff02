/*
 * Reports click events that floors send under a manage key, tagging them with the current page's
 * pageId. The constructor registers the handler, so it must use the key the adapter later
 * unregisters, UserManagerFloorData.mManageKey.
 */
package com.jd.lib.usermanager.platform.floor.usermanager.common;

import android.app.Activity;

import com.jd.lib.usermanager.core.a.ClickTracker;
import com.jingdong.common.BaseActivity;
import com.jingdong.common.frame.IMyActivity;
import com.jingdong.sdk.platform.mta.MtaParams;
import com.jingdong.sdk.platform.utils.PlatformEventUtils;

/**
 * 楼层事件处理: 注册在楼层的 manage key 下, 把楼层发出的点击埋点以页面的 pageId 上报
 */
public class UserManagerPlatformEventHandler implements PlatformEventUtils.EventHandler {
    private final IMyActivity myActivity;

    public UserManagerPlatformEventHandler(IMyActivity myActivity, String manageKey) {
        this.myActivity = myActivity;
        PlatformEventUtils.register(manageKey, this);
    }

    @Override
    public void onMtaEvent(MtaParams params) {
        Activity activity = myActivity.getThisActivity();
        // Activities that are not BaseActivity report an empty pageId.
        String pageId = activity instanceof BaseActivity ? ((BaseActivity) activity).getPageId() : "";
        ClickTracker.track(activity, params.eventId, params.eventParam, pageId);
    }
}
