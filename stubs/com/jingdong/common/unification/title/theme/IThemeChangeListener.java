/*
 * Stand-in for the host's theme change callback (com.jingdong.common.unification.title.theme.IThemeChangeListener).
 */
package com.jingdong.common.unification.title.theme;

public interface IThemeChangeListener {

    void onThemeChange(boolean changeSkin, String newSkinUrl);
}
