// Stand-in for the mobile ads SDK: its feature flags, all on once loaded.
package a.c.b.b.g.a;

import android.content.Context;

public class d0 {
    public static final String G2 = "init_available";
    private static boolean loaded;

    public static void a(Context context) {
        loaded = true;
    }

    public boolean a(String flag) {
        return loaded;
    }
}
