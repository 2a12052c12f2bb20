// Stand-in for Firebase: push messaging, keeping the subscribed topics for the running process.
package com.google.firebase.messaging;

import a.c.b.b.l.g_2;
import a.c.e.c_2;
import android.util.Log;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final c_2 app;
    public final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<>());
    /** Resolves to this instance once it is ready. */
    public final g_2<FirebaseMessaging> f = g_2.done(this);

    private FirebaseMessaging(c_2 app) {
        this.app = app;
    }

    public static synchronized FirebaseMessaging getInstance(c_2 app) {
        if (instance == null || instance.app != app) instance = new FirebaseMessaging(app);
        return instance;
    }

    public void subscribe(String topic) {
        topics.add(topic);
        Log.i("FirebaseMessaging", "Subscribed to topic: " + topic);
    }
}
