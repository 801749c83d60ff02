/*
 * Tells the title it was built with to refresh through notifyChange when the theme changes.
 * changeSkin and newSkinUrl are not read, and a null title makes the call a no-op.
 */
package com.jd.lib.usermanager.view.activity;

import com.jingdong.common.unification.title.theme.IThemeChangeListener;
import com.jingdong.common.unification.title.theme.JdThemeTitle;

final class UserManagerThemeChangeListener implements IThemeChangeListener {
    final UserManagerActivity activity;
    final JdThemeTitle title;

    UserManagerThemeChangeListener(UserManagerActivity activity, JdThemeTitle title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onThemeChange(boolean changeSkin, String newSkinUrl) {
        if (title != null) {
            title.notifyChange();
        }
    }
}
