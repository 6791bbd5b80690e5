/*
 * Stand-in for the Firebase Realtime Database client: the subtree read at a path.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    private final JsonElement value;

    DataSnapshot(JsonElement value) {
        this.value = value;
    }

    /** The subtree read into the class, or null where nothing is stored. */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        return new Gson().fromJson(value, valueType);
    }
}
