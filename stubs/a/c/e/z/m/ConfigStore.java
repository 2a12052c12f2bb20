// Stand-in for Firebase: holds one remote config container (defaults, fetched or active).
package a.c.e.z.m;

import a.c.b.b.l.g_2;
import android.util.Log;

public final class ConfigStore {
    private final String name;
    private volatile f_2 current;

    public ConfigStore(String name) {
        this.name = name;
    }

    public g_2<f_2> e(f_2 container) {
        current = container;
        Log.i("FirebaseRemoteConfig", name + ": " + container);
        return g_2.done(container);
    }

    public g_2<f_2> b() {
        return g_2.done(current);
    }
}
