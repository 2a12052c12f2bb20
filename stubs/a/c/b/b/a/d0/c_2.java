// Stand-in for the mobile ads SDK: a rewarded ad's show callback; each event does nothing unless overridden.
package a.c.b.b.a.d0;

public class c_2 {
    /** Closed. */
    public void a() {
    }

    /** Failed to show, with an error code. */
    public void b(int code) {
    }

    /** Opened. */
    public void c() {
    }

    /** Reward earned. */
    public void d(a_2 item) {
    }
}
