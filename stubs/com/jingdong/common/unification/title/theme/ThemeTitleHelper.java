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
}
