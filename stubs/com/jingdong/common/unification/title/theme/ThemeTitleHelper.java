/*
 * Stand-in for the host's title theme registry (com.jingdong.common.unification.title.theme.ThemeTitleHelper):
 * pages register a listener under a key; the host tells them when it changes its title theme.
 */
package com.jingdong.common.unification.title.theme;

import java.util.LinkedHashMap;
import java.util.Map;

public class ThemeTitleHelper {
    private static final Map<IThemeChangeListener, String> LISTENERS = new LinkedHashMap<IThemeChangeListener, String>();

    public static synchronized void setThemeTitleChangeListener(String key, IThemeChangeListener listener) {
        if (listener != null) {
            LISTENERS.put(listener, key);
        }
    }

    public static synchronized void removeThemeTitleChangeListener(IThemeChangeListener listener) {
        LISTENERS.remove(listener);
    }

    /**
     * The light (white) title icon of this name, for dark page tops; only "back" is known.
     */
    public static int getLigthDrawable(String name) {
        return com.jingdong.common.R.drawable.common_title_back_light;
    }

    /**
     * The dark title icon of this name, for light page tops; only "back" is known.
     */
    public static int getDarkDrawable(String name) {
        return com.jingdong.common.R.drawable.common_title_back_selector;
    }
}
