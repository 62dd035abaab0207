/*
 * Wraps one shared Gson instance that turns objects into JSON and turns JSON text back into a
 * String-keyed map.
 */
package com.solritor.core.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class JsonUtil {
    private static final Gson gson = new Gson();

    /**
     * 对象或 map 转 json 字符串
     */
    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * json 字符串转 map，空字符串返回 null
     */
    public static Map<String, Object> jsonToMap(String json) {
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic Map type at runtime. With Object
        // values, Gson reads JSON numbers as Double.
        return gson.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }
}
