// Stand-in for the mobile ads SDK: the status kept when initialisation is unavailable.
package a.c.b.b.g.a;

public class an2 {
    public an2(xm2 settings) {
    }
}
