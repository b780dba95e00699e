// Stand-in for Firebase Realtime Database (not served by any registry): a small working store
// that holds the remote settings as a JSON tree in memory. The tree is loaded on first use from
// the file that the system property "firebase.database.file" names, or else from the
// firebase-database.json resource beside this file (stubs/). It opens no connection.
package com.google.firebase.database;

import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class FirebaseDatabase {
    private static FirebaseDatabase instance;
    final JSONObject root;

    private FirebaseDatabase(JSONObject root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            String file = System.getProperty("firebase.database.file");
            try (InputStream in = file != null ? new FileInputStream(file)
                    : FirebaseDatabase.class.getResourceAsStream("/firebase-database.json")) {
                // Read once and cached; later writes change only this memory copy, never the file,
                // unlike Firebase, which saves them on its server.
                instance = new FirebaseDatabase(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            } catch (IOException | org.json.JSONException e) {
                throw new IllegalStateException("Cannot read the database file", e);
            }
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }
}
