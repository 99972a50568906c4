/*
 * Stand-in for Firebase App Indexing's FirebaseAppIndex (the library is not served): there is
 * no on-device search index to reach, so the indexables are kept in memory, by URL.
 */
package com.google.firebase.appindexing;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseAppIndex {

    private static final FirebaseAppIndex instance = new FirebaseAppIndex();

    private final Map<String, Indexable> index = new LinkedHashMap<>();

    public static FirebaseAppIndex getInstance(Context context) {
        return instance;
    }

    public Task<Void> update(Indexable... indexables) {
        synchronized (index) {
            for (Indexable indexable : indexables) {
                index.put(indexable.url, indexable);
            }
        }
        return Tasks.forResult(null);
    }
}
