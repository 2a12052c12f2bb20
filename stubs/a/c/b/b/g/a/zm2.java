// Stand-in for the mobile ads SDK: marks initialisation finished.
package a.c.b.b.g.a;

import android.content.Context;

public class zm2 implements Runnable {
    private final xm2 settings;

    public zm2(xm2 settings, Context context) {
        this.settings = settings;
    }

    @Override
    public void run() {
        synchronized (settings.b) {
            settings.e = true;
        }
    }
}
