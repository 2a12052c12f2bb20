// Stand-in for Firebase: stores remote config settings where the fetch handler reads them.
package a.c.e.z;

import android.util.Log;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import java.util.concurrent.Callable;

public final class e_2 implements Callable<Void> {
    private final FirebaseRemoteConfig config;
    private final h_2 settings;

    public e_2(FirebaseRemoteConfig config, h_2 settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        // Stores only the fetch interval; Firebase also stores the fetch timeout.
        config.g.h.a.edit().putLong("minimum_fetch_interval_in_seconds", settings.b).commit();
        Log.i("FirebaseRemoteConfig", "Minimum fetch interval: " + settings.b + " s");
        return null;
    }
}
