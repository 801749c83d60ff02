// Stand-in for the host's JSON parser (implementation of com.jingdong.common.protocol.parse.IJsonParse), over fastjson.
package com.jingdong.common.protocol.parse;

import com.alibaba.fastjson.JSON;
import com.jd.framework.json.JDJSON;

import java.util.List;

public class FastJsonParse implements IJsonParse {

    @Override
    public <T> T parseJsonToObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    @Override
    public Object toJsonObject(String json) {
        return JDJSON.parseObject(json);
    }

    @Override
    public <T> List<T> parseJsonToArray(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }
}
