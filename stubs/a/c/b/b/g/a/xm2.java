// Stand-in for the mobile ads SDK: the process-wide settings of its initialisation.
package a.c.b.b.g.a;

import android.content.Context;

public class xm2 {
    private static xm2 instance;

    public final Object b = new Object();
    /** Initialisation started, finished. */
    public boolean d;
    public boolean e;
    public SettingsManager c;
    public final f_2 g = new f_2();
    public an2 h;

    public static synchronized xm2 c() {
        if (instance == null) instance = new xm2();
        return instance;
    }

    /** The version of the stand-in. */
    public String a() {
        return "1.0.0";
    }

    public void b(Context context) {
        if (c == null) c = new SettingsManager();
    }
}
