// Stand-in for the mobile ads SDK: its shared parts, the main-looper handler ads answer on and the flags.
package a.c.b.b.g.a;

import android.os.Handler;
import android.os.Looper;

public final class ok2 {
    public static final ok2 j = new ok2();

    public final Handler b = new Handler(Looper.getMainLooper());
    public final d0 f = new d0();
}
