// Stand-in for the Firebase Realtime Database, which needs Google's servers: one in-memory tree
// per process. Each write is stored at its path and logged as "path = value" under the tag
// FirebaseDatabase, so a run or a test can see what was written.
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    final Map<String, Object> root = new LinkedHashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }
}
