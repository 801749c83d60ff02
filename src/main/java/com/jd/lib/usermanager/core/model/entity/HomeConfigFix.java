/*
 * Tree node for archive records: a record's childItem holds its groups, and each group's showItem
 * holds its fields. clone copies the whole tree through copyList, which clones every child, so
 * editing a copy changes none of the source's lists or nodes. getItemId goes from a record to its
 * indexed group, then across that group's fields.
 */
package com.jd.lib.usermanager.core.model.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 档案记录/字段节点（卡片记录、记录里的分组、分组里的字段）
 */
public class HomeConfigFix implements Serializable, Cloneable {

    /**
     * Fixed so serialization does not rely on an id computed from the class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 记录id（记录节点）或字段key（如 birthDay、sex、height、brandName）
     */
    public String functionId;
    public String labelName;
    public String labelImage;
    public String content;
    public String contentCode;
    /**
     * 车型、车系等选中项的id
     */
    public String itemId;
    public List<HomeConfigFix> childItem = new ArrayList<>();
    public List<HomeConfigFix> showItem = new ArrayList<>();

    public HomeConfigFix() {
    }

    /**
     * 深拷贝，子节点一并复制
     */
    @Override
    public Object clone() {
        HomeConfigFix copy;
        try {
            // super.clone copies fields shallowly; the strings can stay shared because they are
            // immutable, but both lists are replaced below.
            copy = (HomeConfigFix) super.clone();
        } catch (CloneNotSupportedException e) {
            // cannot happen: the class is Cloneable
            throw new AssertionError(e);
        }
        copy.childItem = copyList(childItem);
        copy.showItem = copyList(showItem);
        return copy;
    }

    private static List<HomeConfigFix> copyList(List<HomeConfigFix> list) {
        // A null list stays null and a null entry stays null, so the copy keeps the source's
        // shape.
        if (list == null) {
            return null;
        }
        List<HomeConfigFix> copy = new ArrayList<>(list.size());
        for (HomeConfigFix item : list) {
            copy.add(item == null ? null : (HomeConfigFix) item.clone());
        }
        return copy;
    }

    public static HomeConfigFix copyHomeConfigFix(HomeConfigFix config) {
        return config == null ? null : (HomeConfigFix) config.clone();
    }

    /**
     * 记录第 index 个分组里字段 functionId 的 itemId，没有时返回 ""
     */
    public static String getItemId(HomeConfigFix config, String functionId, int index) {
        // Every miss returns "" rather than null: a null record, an index outside 0..size-1 (with
        // two groups, index 2 fails), an unknown field, or a null itemId.
        if (config == null || config.childItem == null || index < 0 || index >= config.childItem.size()) {
            return "";
        }
        HomeConfigFix group = config.childItem.get(index);
        if (group == null || group.showItem == null) {
            return "";
        }
        for (HomeConfigFix item : group.showItem) {
            if (item != null && TextUtils.equals(item.functionId, functionId)) {
                return item.itemId == null ? "" : item.itemId;
            }
        }
        return "";
    }
}
