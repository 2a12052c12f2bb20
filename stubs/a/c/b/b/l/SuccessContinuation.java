// Stand-in for Firebase: continuation given a successful task's result, returning the next task.
package a.c.b.b.l;

public interface SuccessContinuation<T, R> {
    g_2<R> then(T result) throws Exception;
}
