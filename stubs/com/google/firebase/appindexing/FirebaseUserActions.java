/*
 * Stand-in for Firebase App Indexing's FirebaseUserActions (the library is not served): nothing
 * is reported; the actions that have started and not yet ended are kept in memory.
 */
package com.google.firebase.appindexing;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class FirebaseUserActions {

    private static final FirebaseUserActions instance = new FirebaseUserActions();

    private final List<Action> started = new ArrayList<>();

    public static FirebaseUserActions getInstance(Context context) {
        return instance;
    }

    public Task<Void> start(Action action) {
        synchronized (started) {
            started.add(action);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> end(Action action) {
        synchronized (started) {
            started.remove(action);
        }
        return Tasks.forResult(null);
    }
}
