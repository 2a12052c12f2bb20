// Stand-in for Firebase: remote config settings (minimum fetch interval in seconds).
package a.c.e.z;

import a.c.e.z.m.k;

public final class h_2 {
    public final long b;

    public h_2(b_2 builder, Void unused) {
        this.b = builder.b;
    }

    public static final class b_2 {
        public long b = k.j;
    }
}
