package com.garreza.peach.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class GsonUtil {
    private static final Gson gson = new Gson();

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    /**
     * A JSON object as a map (nested objects as maps, numbers as Double).
     */
    @SuppressWarnings("unchecked")
    public static <T> Map<String, T> GsonToMaps(String json) {
        Map<String, Object> map = gson.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
        return (Map<String, T>) (Map) map;
    }
}
