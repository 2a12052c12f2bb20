// Stand-in for the mobile ads SDK: carries a native ad loader's ad listener.
package a.c.b.b.g.a;

import a.c.b.b.a.u.j_2;

public class l5 {
    final j_2.a_2 a;

    public l5(j_2.a_2 a) {
        this.a = a;
    }
}
