// Stand-in for Firebase: completion listener of a task.
package a.c.b.b.l;

public interface c_2<T> {
    void a(g_2<T> task);
}
