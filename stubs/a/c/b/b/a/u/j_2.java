// Stand-in for the mobile ads SDK: a native ad's texts.
package a.c.b.b.a.u;

public abstract class j_2 {
    public abstract String getHeadline();

    public abstract String getCallToAction();

    public interface a_2 {
        void c(j_2 ad);
    }
}
