package com.jd.lib.usermanager.core.util;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.jd.lib.usermanager.R;

/**
 * 文字颜色: applies colour strings such as "#RRGGBB" sent by the server.
 */
public final class TextStyleUtil {

    /**
     * The colour, or the page's main text colour when it is empty or not a colour.
     */
    public static void applyTextColor(TextView textView, String color) {
        // A null view is ignored; a null, empty or unparseable colour falls back to the
        // personal_text_main resource colour.
        if (textView != null) {
            textView.setTextColor(parseColor(color, ContextCompat.getColor(textView.getContext(), R.color.personal_text_main)));
        }
    }

    /**
     * The colour, else the default colour, else the view keeps its own.
     */
    public static void setTextColor(TextView textView, String color, String defaultColor) {
        if (textView != null) {
            // Two fallbacks: "oops" with default "#333333" gives #333333; when both fail the view
            // keeps getCurrentTextColor().
            textView.setTextColor(parseColor(color, parseColor(defaultColor, textView.getCurrentTextColor())));
        }
    }

    /**
     * Null or empty returns the fallback without parsing; any format Color.parseColor rejects also
     * returns it.
     */
    private static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
