// Stand-in for Firebase and the ad library: runs callables as tasks and logs.
package a.c.b.b.d.m;

import a.c.b.b.l.d0;
import a.c.b.b.l.g_2;
import android.util.Log;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Runs a callable on an executor, handing its result or exception to the returned task, and logs
 * under the tag Ads.
 */
public final class m {
    private static final String TAG = "Ads";

    @SuppressWarnings("unchecked")
    public static <T> g_2<T> g(Executor executor, Callable<T> callable) {
        g_2<T> task = new d0();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }

    public static void X(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void Y3(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void q4(String message) {
        Log.i(TAG, message);
    }

    public static void e4(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void j4(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
