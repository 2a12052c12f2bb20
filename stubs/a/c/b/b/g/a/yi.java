// Stand-in for the mobile ads SDK: carries a rewarded ad's show callback.
package a.c.b.b.g.a;

import a.c.b.b.a.d0.c_2;

public class yi {
    final c_2 a;

    public yi(c_2 a) {
        this.a = a;
    }
}
