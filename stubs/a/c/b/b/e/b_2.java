// Stand-in for the mobile ads SDK: wraps an object handed to the ads service.
package a.c.b.b.e;

public class b_2 {
    public final Object a;

    public b_2(Object a) {
        this.a = a;
    }
}
