// Stand-in for the Firebase Realtime Database (not served; its server can't be had): the value of a
// node when it was read.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
    private final JsonElement node;

    DataSnapshot(JsonElement node) {
        this.node = node == null ? null : node.deepCopy();
    }

    public <T> T getValue(Class<T> type) {
        // Gson maps fields here, whereas Firebase maps through getters, setters and public fields.
        return node == null ? null : new Gson().fromJson(node, type);
    }
}
