// Stand-in for Firebase: the app, holding the application Context recorded by FirebaseInitProvider.
package a.c.e;

import android.content.Context;

public final class c_2 {
    private static c_2 instance;
    public final Context context;

    private c_2(Context context) {
        this.context = context;
    }

    /** Called when the process starts (by FirebaseInitProvider); a new start gets fresh state. */
    public static synchronized void init(Context context) {
        instance = new c_2(context.getApplicationContext());
    }

    public static synchronized c_2 b() {
        if (instance == null) throw new IllegalStateException("FirebaseInitProvider has not started");
        return instance;
    }
}
