// Stand-in for Firebase: the one concrete task class, raw so callers can cast to it without type arguments.
package a.c.b.b.l;

@SuppressWarnings("rawtypes")
public class d0 extends g_2 {
}
