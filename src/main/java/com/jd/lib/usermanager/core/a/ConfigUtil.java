package com.jd.lib.usermanager.core.a;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.jingdong.app.util.image.JDDisplayImageOptions;
import com.jingdong.common.entity.personal.HomeConfig;
import com.jingdong.common.utils.JDImageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 账户页配置工具: filters the config tree (groups in chindItem, rows in their showItem), finds the
 * header entry, merges account texts into the rows and shows the avatar.
 */
public final class ConfigUtil {

    /** The archive entry: shown in the archive strip and its dialog, not as a list group. */
    private static final String ARCHIVE_ENTRY = "danganrukou";

    /** Rows whose text comes from the user's account (see AccountInfoInteractor.loadAccountInfo). */
    private static final List<String> ACCOUNT_ITEMS = Arrays.asList("shimingrenzheng", "zhanghuanquan",
            "zengshuizizhi", "xiaobaixinyong", "guanlianzhanghao", "wodedingzhi");

    public interface ItemFilter {
        boolean accept(HomeConfig item);
    }

    /**
     * Rejects null items, the archive entry, and items whose non-empty platList lacks "android".
     * An empty platList means every platform. contains is a substring test.
     */
    private static final ItemFilter ITEM_FILTER = new ItemFilter() {
        @Override
        public boolean accept(HomeConfig item) {
            return item != null && !TextUtils.equals(ARCHIVE_ENTRY, item.functionId)
                    && (TextUtils.isEmpty(item.platList) || item.platList.contains("android"));
        }
    };

    private static final ItemFilter BASIC_ITEM_FILTER = new ItemFilter() {
        @Override
        public boolean accept(HomeConfig item) {
            // The same rules, minus the account rows. Groups are filtered too, so a group with one
            // of these functionIds is dropped as well.
            return ITEM_FILTER.accept(item) && !ACCOUNT_ITEMS.contains(item.functionId);
        }
    };

    public static ItemFilter getItemFilter() {
        return ITEM_FILTER;
    }

    /** Rows for a user without a usable account: the account rows are left out. */
    public static ItemFilter getBasicItemFilter() {
        return BASIC_ITEM_FILTER;
    }

    /**
     * Keeps the groups and rows the filter accepts (items for this platform, not the archive entry).
     */
    public static HomeConfig filterItems(HomeConfig root, ItemFilter filter) {
        // Mutates and returns the same root. chindItem and each showItem are replaced by filtered
        // lists, so anyone sharing the root sees the change.
        if (root == null || root.chindItem == null) {
            return root;
        }
        ArrayList<HomeConfig> groups = new ArrayList<>();
        for (HomeConfig group : root.chindItem) {
            // A rejected group is dropped with all its rows. Rows are checked only inside groups
            // that pass.
            if (!filter.accept(group)) {
                continue;
            }
            // A group with a null showItem is kept unchanged.
            if (group.showItem != null) {
                ArrayList<HomeConfig> rows = new ArrayList<>();
                for (HomeConfig row : group.showItem) {
                    if (filter.accept(row)) {
                        rows.add(row);
                    }
                }
                group.showItem = rows;
            }
            groups.add(group);
        }
        root.chindItem = groups;
        return root;
    }

    public static HomeConfig filterBasicItems(HomeConfig root, ItemFilter filter) {
        return filterItems(root, filter);
    }

    /**
     * The header entry: the root itself for an empty key, else the group or row with that
     * functionId.
     */
    public static HomeConfig findEntryConfig(HomeConfig root, String key) {
        // An empty key returns the root, and an unknown key returns null. A group is matched
        // before its own rows, and the first match wins.
        if (root == null || TextUtils.isEmpty(key)) {
            return root;
        }
        if (root.chindItem != null) {
            for (HomeConfig group : root.chindItem) {
                if (group == null) {
                    continue;
                }
                if (TextUtils.equals(key, group.functionId)) {
                    return group;
                }
                if (group.showItem != null) {
                    for (HomeConfig row : group.showItem) {
                        if (row != null && TextUtils.equals(key, row.functionId)) {
                            return row;
                        }
                    }
                }
            }
        }
        return null;
    }

    /** A colour that does not parse leaves the text colour as it is. */
    public static void setTextColor(TextView textView, String color) {
        if (textView == null || TextUtils.isEmpty(color)) {
            return;
        }
        // Color.parseColor throws IllegalArgumentException on an unknown format. It is caught so
        // that a bad colour does not break the binding.
        try {
            textView.setTextColor(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            // keep the current colour
        }
    }

    public static void displayAvatar(ImageView imageView, String url, int defaultRes) {
        // The same default drawable is shown while loading, on failure and for an empty url.
        // imageView must not be null.
        Drawable defaultDrawable = ContextCompat.getDrawable(imageView.getContext(), defaultRes);
        JDDisplayImageOptions options = new JDDisplayImageOptions()
                .showImageOnFail(defaultDrawable)
                .showImageForEmptyUri(defaultDrawable)
                .showImageOnLoading(defaultDrawable);
        JDImageUtils.displayImage(url, imageView, options, false);
    }

    /**
     * Copies the account texts (content, color) onto the rows of the same functionId, in place, so
     * that an adapter holding this root shows them after a refresh. A row the answer leaves empty
     * keeps its configured text only if it had one at first load (validFunctionIds).
     */
    public static HomeConfig mergeAccountInfo(HomeConfig root, List<HomeConfig> userAccountInfoList, Set<String> validFunctionIds) {
        if (root == null || root.chindItem == null || userAccountInfoList == null) {
            return root;
        }
        // Keyed by functionId, so a later duplicate in the list replaces an earlier one.
        Map<String, HomeConfig> infos = new HashMap<>();
        for (HomeConfig info : userAccountInfoList) {
            if (info != null) {
                infos.put(info.functionId, info);
            }
        }
        for (HomeConfig group : root.chindItem) {
            if (group == null || group.showItem == null) {
                continue;
            }
            for (HomeConfig row : group.showItem) {
                HomeConfig info = row == null ? null : infos.get(row.functionId);
                if (info == null) {
                    continue;
                }
                // A colour is taken only together with non-empty content; a colour on its own is
                // ignored.
                if (!TextUtils.isEmpty(info.content)) {
                    row.content = info.content;
                    if (!TextUtils.isEmpty(info.color)) {
                        row.color = info.color;
                    }
                } else if (validFunctionIds == null || !validFunctionIds.contains(row.functionId)) {
                    row.content = "";
                }
            }
        }
        return root;
    }
}
