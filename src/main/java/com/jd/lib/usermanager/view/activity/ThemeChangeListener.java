/*
 * Refreshes the activity's title bar when the app theme changes. Both callback arguments are
 * ignored.
 */
package com.jd.lib.usermanager.view.activity;

import com.jingdong.common.unification.title.theme.IThemeChangeListener;

/**
 * 主题变更时刷新标题栏
 */
final class ThemeChangeListener implements IThemeChangeListener {
    final UserManagerPlanBActivity activity;

    ThemeChangeListener(UserManagerPlanBActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onThemeChange(boolean changeSkin, String newSkinUrl) {
        // The title may still be unbound, so it is checked before it is notified.
        if (activity.commonTitle != null) {
            activity.commonTitle.notifyChange();
        }
    }
}
