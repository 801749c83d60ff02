/*
 * Collects strings, skipping null and empty ones, and turns them into a JSONArray in insertion
 * order. addItem returns the builder, so calls can be chained. Each toJsonArray call builds a new
 * array from the current items.
 */
package com.jd.lib.usermanager.core.a;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;

/**收集非空字符串并生成JSONArray
*/
public final class JsonArrayBuilder {
    private ArrayList<String> items = new ArrayList<>();

    public final JsonArrayBuilder addItem(String item) {
        if (!TextUtils.isEmpty(item)) {
            items.add(item);
        }
        return this;
    }

    public final JSONArray toJsonArray() {
        return new JSONArray(items);
    }
}
