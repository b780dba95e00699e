// Stand-in for Firebase's DatabaseReference: a path into the in-memory JSON tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Map;

public final class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase database, String[] path) {
        super(database, path, null, null);
    }

    public DatabaseReference child(String name) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = name;
        return new DatabaseReference(database, childPath);
    }

    /** Writes each value under this path, creating the nodes on the way, and completes at once. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        synchronized (database) {
            try {
                JSONObject node = database.root;
                for (String name : path) {
                    JSONObject next = node.optJSONObject(name);
                    if (next == null) {
                        next = new JSONObject();
                        node.put(name, next);
                    }
                    node = next;
                }
                for (Map.Entry<String, Object> entry : update.entrySet()) {
                    // A key holding slashes is stored as one child name, unlike Firebase, which
                    // splits it into a deeper path.
                    node.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                return Tasks.forException(e);
            }
        }
        return Tasks.forResult(null);
    }
}
