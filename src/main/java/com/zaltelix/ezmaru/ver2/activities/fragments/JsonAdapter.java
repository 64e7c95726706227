package com.zaltelix.ezmaru.ver2.activities.fragments;

import com.google.gson.Gson;

/**
 * Reads JSON text into an object of the given class (public fields named as the JSON keys).
 */
public class JsonAdapter<T> {
    private final Class<T> type;

    public JsonAdapter(Class<T> type) {
        this.type = type;
    }

    public T fromJson(String json) {
        return new Gson().fromJson(json, type);
    }
}
