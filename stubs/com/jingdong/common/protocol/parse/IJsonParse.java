// Stand-in for the host's JSON parser contract (com.jingdong.common.protocol.parse.IJsonParse);
// FastJsonParse is the fastjson implementation UtilFactory hands out.
package com.jingdong.common.protocol.parse;

import java.util.List;

public interface IJsonParse {

    <T> T parseJsonToObject(String json, Class<T> clazz);

    /** The JSON text as an object tree (a com.jd.framework.json.JDJSONObject for an object). */
    Object toJsonObject(String json);

    <T> List<T> parseJsonToArray(String json, Class<T> clazz);
}
