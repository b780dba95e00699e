// Stand-in for Firebase's Query: the children of a path, filtered for real by one child's value.
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class Query {
    final FirebaseDatabase database;
    final String[] path;
    private final String orderBy;
    private final String equalTo;

    Query(FirebaseDatabase database, String[] path, String orderBy, String equalTo) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.equalTo = equalTo;
    }

    /**
     * A repeated call here just replaces the ordering, whereas Firebase throws when orderBy calls
     * are combined.
     */
    public Query orderByChild(String child) {
        return new Query(database, path, child, equalTo);
    }

    public Query equalTo(String value) {
        return new Query(database, path, orderBy, value);
    }

    /** Delivers a snapshot of what matches now, at once, as it is held in memory. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        JSONObject matches = new JSONObject();
        synchronized (database) {
            Object node = database.root;
            for (String name : path) {
                node = node instanceof JSONObject ? ((JSONObject) node).opt(name) : null;
            }
            if (node instanceof JSONObject) {
                JSONObject children = (JSONObject) node;
                for (Iterator<String> keys = children.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    JSONObject child = children.optJSONObject(key);
                    if (equalTo == null || (child != null && equalTo.equals(child.optString(orderBy, null)))) {
                        try {
                            matches.put(key, children.opt(key));
                        } catch (JSONException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }
        // The listener runs before this method returns and never reaches onCancelled, while
        // Firebase calls back later and may report a denied read.
        listener.onDataChange(new DataSnapshot(path.length == 0 ? null : path[path.length - 1], matches));
    }
}
