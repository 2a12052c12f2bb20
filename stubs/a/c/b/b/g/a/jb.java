// Stand-in for the mobile ads SDK: the mediation adapters (none here).
package a.c.b.b.g.a;

public class jb {
}
