package com.jd.lib.usermanager.core.util;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * Colour keys ("#rrggbb") turned into colours.
 */
public final class ColorUtil {

    /**
     * The colour of colorKey with alpha (0..1) applied; 0 when the key is empty or not a colour.
     */
    public static int parseColorWithAlpha(String colorKey, float alpha) {
        if (TextUtils.isEmpty(colorKey)) {
            return 0;
        }
        try {
            // alpha is clamped to 0..1 before scaling. For example, 0.5 gives 128 (0x80), so
            // #ff0000 becomes 0x80ff0000.
            int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
            // The mask drops the key's own alpha before the new alpha is applied.
            return (Color.parseColor(colorKey) & 0x00ffffff) | (a << 24);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
