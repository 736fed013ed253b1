// Stand-in for the Firebase Realtime Database (not served; its server can't be had): one in-memory
// JSON tree for the process.
package com.google.firebase.database;

import com.google.gson.JsonObject;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    final JsonObject root = new JsonObject();

    /**
     * This works without an initialised FirebaseApp, unlike Firebase, which throws.
     */
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
