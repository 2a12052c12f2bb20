// Stand-in for Firebase: analytics that logs events and user properties and keeps them for the running process.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;
    private final Context context;
    public final List<Pair<String, Bundle>> events = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, Object> userProperties = Collections.synchronizedMap(new LinkedHashMap<>());
    public final UserProperties a_6 = new UserProperties();

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) instance = new FirebaseAnalytics(app);
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Keeps every event unchecked in memory and logcat, where Firebase Analytics validates it
        // and sends it to its servers.
        events.add(Pair.create(name, params));
        Log.i(TAG, "Event: " + name + " " + params);
    }

    public final class UserProperties {
        public void f(String origin, String name, Object value, boolean flag) {
            userProperties.put(name, value);
            Log.i(TAG, "User property: " + name + "=" + value + " (origin " + origin + ", flag " + flag + ")");
        }
    }
}
