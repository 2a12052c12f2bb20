// Stand-in for Firebase: task executors.
package a.c.b.b.l;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class i_2 {
    /** Runs on the main thread. */
    public static final Executor a = r -> new Handler(Looper.getMainLooper()).post(r);
}
