/*
 * Stand-in for the host's store of the personal-center cards the user turned off
 * (com.jingdong.common.utils.PersonalCardUtils), kept in the host's shared preferences.
 */
package com.jingdong.common.utils;

import java.util.HashSet;
import java.util.Set;

public class PersonalCardUtils {
    private static final String KEY_CARD_CANCEL_IDS = "personal_card_cancel_ids";

    /**
     * Set when the card settings were shown, so the personal center reloads its cards.
     */
    public static boolean isRefreshCardSet;

    public static HashSet<String> getCardCancelList() {
        Set<String> stored = CommonUtil.getJdSharedPreferences().getStringSet(KEY_CARD_CANCEL_IDS, null);
        return stored == null ? new HashSet<String>() : new HashSet<String>(stored);
    }

    public static void putCardCancelId(String functionId) {
        HashSet<String> ids = getCardCancelList();
        ids.add(functionId);
        CommonUtil.getJdSharedPreferences().edit().putStringSet(KEY_CARD_CANCEL_IDS, ids).commit();
    }

    public static void removeCardCancelId(String functionId) {
        HashSet<String> ids = getCardCancelList();
        ids.remove(functionId);
        CommonUtil.getJdSharedPreferences().edit().putStringSet(KEY_CARD_CANCEL_IDS, ids).commit();
    }

    /**
     * The text, or "" for null.
     */
    public static String getString(String text) {
        return text == null ? "" : text;
    }
}
