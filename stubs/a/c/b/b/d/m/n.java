// Stand-in for the mobile ads SDK: argument checks.
package a.c.b.b.d.m;

public final class n {
    public static void i(Object obj, String message) {
        if (obj == null) throw new NullPointerException(message);
    }
}
