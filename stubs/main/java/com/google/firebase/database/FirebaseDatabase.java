/*
 * Stand-in for the Firebase Realtime Database client, which is not served here; the database is a
 * server that can't be had. It keeps one JSON tree in this process's memory.
 */
package com.google.firebase.database;

import com.google.gson.JsonObject;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** Holds the tree's root under the name "root". */
    final JsonObject holder = new JsonObject();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
