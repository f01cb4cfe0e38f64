package com.beltabex.mobicommons.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Stand-in for the chat service's JSON helper: reads JSON with Gson.
 */
public class GsonUtils {

    private GsonUtils() {
    }

    /**
     * Returns the JSON read as the given type, or null for null or empty text.
     */
    public static Object getObjectFromJson(String json, Type type) {
        return new Gson().fromJson(json, type);
    }
}
