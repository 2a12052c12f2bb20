// Stand-in for the mobile ads SDK: carries a native ad loader's event listener.
package a.c.b.b.g.a;

import a.c.b.b.a.c_2;

public class kj2 {
    final c_2 a;

    public kj2(c_2 a) {
        this.a = a;
    }
}
