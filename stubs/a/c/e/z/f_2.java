// Stand-in for Firebase: drops the result of storing defaults.
package a.c.e.z;

import a.c.b.b.l.SuccessContinuation;
import a.c.b.b.l.g_2;

public final class f_2 {
    public static final SuccessContinuation<Object, Void> a_6 = result -> g_2.done(null);
}
