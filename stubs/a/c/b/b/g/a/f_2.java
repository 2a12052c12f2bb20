// Stand-in for the mobile ads SDK: a request configuration; -1 leaves a value unset.
package a.c.b.b.g.a;

public class f_2 {
    public int a = -1;
    public int b = -1;

    public f_2() {
    }

    public f_2(f_2 configuration) {
        a = configuration.a;
        b = configuration.b;
    }
}
