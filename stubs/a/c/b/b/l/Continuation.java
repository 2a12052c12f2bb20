// Stand-in for Firebase: continuation given the finished task, returning the next task.
package a.c.b.b.l;

public interface Continuation<T, R> {
    g_2<R> then(g_2<T> task) throws Exception;
}
