// Stand-in for the mobile ads SDK: the ad listener; each event does nothing unless overridden.
package a.c.b.b.a;

public class c_2 {
    /** Closed. */
    public void j() {
    }

    /** Loaded. */
    public void F() {
    }

    /** Failed to load, with an error code. */
    public void s(int code) {
    }

    /** Opened. */
    public void K() {
    }

    /** Clicked. */
    public void q() {
    }

    /** Banner loaded. */
    public void w() {
    }
}
