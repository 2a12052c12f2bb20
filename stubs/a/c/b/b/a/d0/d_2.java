// Stand-in for the mobile ads SDK: a rewarded ad's load callback; each event does nothing unless overridden.
package a.c.b.b.a.d0;

public class d_2 {
    /** Loaded. */
    public void b() {
    }

    /** Failed to load, with an error code. */
    public void a(int code) {
    }
}
