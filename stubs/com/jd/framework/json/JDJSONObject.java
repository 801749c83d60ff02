// Stand-in for the host's JSON object (com.jd.framework.json.JDJSONObject): a fastjson JSONObject with opt* readers.
package com.jd.framework.json;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class JDJSONObject extends JSONObject {

    public JDJSONObject() {
        super();
    }

    public JDJSONObject(Map<String, Object> map) {
        super(map);
    }

    /** The value as text, or "" when the key is missing or null. */
    public String optString(String key) {
        Object value = get(key);
        return value == null ? "" : value.toString();
    }

    /** The value as an int, or 0 when the key is missing or not a number. */
    public int optInt(String key) {
        try {
            Integer value = getInteger(key);
            return value == null ? 0 : value;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
