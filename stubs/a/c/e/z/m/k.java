// Stand-in for Firebase: remote config fetch handler; the server is the JSON file named by system property remote.config.file.
package a.c.e.z.m;

import a.c.b.b.l.d0;
import a.c.b.b.l.g_2;
import android.content.SharedPreferences;
import android.util.Log;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executor;
import org.json.JSONException;
import org.json.JSONObject;

public final class k {
    /** Minimum fetch interval in seconds when none is stored: 12 hours. */
    public static final long j = 12 * 3600L;
    public final Executor c;
    /** Fetched values, not yet active. */
    public final ConfigStore f = new ConfigStore("Fetched");
    public final Settings h;

    public k(Executor c, SharedPreferences settings) {
        this.c = c;
        this.h = new Settings(settings);
    }

    /** Fetches unless the last fetch in {@code last} is younger than the interval. */
    public static g_2<f_2> b(k handler, long minimumFetchIntervalSeconds, g_2<f_2> last) {
        f_2 previous = last.getResult();
        long now = System.currentTimeMillis();
        if (previous != null && now - previous.b < minimumFetchIntervalSeconds * 1000) {
            Log.i("FirebaseRemoteConfig", "Fetch skipped: last fetch is younger than " + minimumFetchIntervalSeconds + " s");
            return last;
        }
        String path = System.getProperty("remote.config.file");
        try {
            if (path == null) throw new IOException("No connection: remote.config.file is not set");
            File file = new File(path);
            JSONObject values = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            return handler.f.e(new f_2(values, now, path, file.lastModified()));
        } catch (IOException | JSONException e) {
            Log.w("FirebaseRemoteConfig", "Fetch failed", e);
            @SuppressWarnings("unchecked")
            g_2<f_2> failed = new d0();
            failed.setException(e);
            return failed;
        }
    }

    public static final class Settings {
        public final SharedPreferences a;

        Settings(SharedPreferences a) {
            this.a = a;
        }
    }
}
