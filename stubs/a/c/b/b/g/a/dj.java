// Stand-in for the mobile ads SDK: carries a rewarded ad's load callback.
package a.c.b.b.g.a;

import a.c.b.b.a.d0.d_2;

public class dj {
    final d_2 a;

    public dj(d_2 a) {
        this.a = a;
    }
}
