// Stand-in for Firebase: activates the fetched remote config values.
package a.c.e.z;

import a.c.b.b.l.SuccessContinuation;
import a.c.b.b.l.g_2;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class b_2 implements SuccessContinuation<Object, Boolean> {
    private final FirebaseRemoteConfig config;

    public b_2(FirebaseRemoteConfig config) {
        this.config = config;
    }

    @Override
    public g_2<Boolean> then(Object result) {
        return config.a();
    }
}
