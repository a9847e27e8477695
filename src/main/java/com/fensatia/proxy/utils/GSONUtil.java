/*
 * One shared Gson turns JSON text into a raw map and turns maps back into JSON.
 */
package com.fensatia.proxy.utils;

import com.google.gson.Gson;

import java.util.Map;

public class GSONUtil {
    private static final Gson gson = new Gson();

    @SuppressWarnings("unchecked")
    public static Map<String, Object> convertToMap(String json) {
        // Untyped numbers come back as Double, so 5 reads as 5.0.
        return gson.fromJson(json, Map.class);
    }

    public static String convertToString(Map<?, ?> map) {
        return gson.toJson(map);
    }
}
