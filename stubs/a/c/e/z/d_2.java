// Stand-in for Firebase: drops a fetch result.
package a.c.e.z;

import a.c.b.b.l.SuccessContinuation;
import a.c.b.b.l.g_2;

public final class d_2 {
    public static final SuccessContinuation<Object, Void> a_6 = result -> g_2.done(null);
}
