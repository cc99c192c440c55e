// Stand-in for the Firebase Realtime Database: a path into the in-memory tree of
// FirebaseDatabase.
package com.google.firebase.database;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stores each write at once in memory, without the server sync or child-key checks Firebase makes.
 */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        synchronized (database) {
            Map<String, Object> node = database.root;
            String[] keys = path.substring(1).split("/");
            for (int i = 0; i < keys.length - 1; i++) {
                Object next = node.get(keys[i]);
                if (!(next instanceof Map)) {
                    next = new LinkedHashMap<String, Object>();
                    node.put(keys[i], next);
                }
                node = (Map<String, Object>) next;
            }
            node.put(keys[keys.length - 1], value);
        }
        Log.i("FirebaseDatabase", path.substring(1) + " = " + value);
    }
}
