// Stand-in for the host's JSON facade (com.jd.framework.json.JDJSON), written over fastjson.
package com.jd.framework.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.lang.reflect.Type;

public class JDJSON {

    public static <T> T parseObject(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    public static <T> T parseObject(String text, Type type, Feature... features) {
        return JSON.parseObject(text, type, features);
    }

    public static JDJSONObject parseObject(String text) {
        JSONObject object = JSON.parseObject(text);
        return object == null ? null : new JDJSONObject(object);
    }

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }
}
