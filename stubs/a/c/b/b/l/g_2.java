// Stand-in for Firebase: a task holding a result or a failure; continuations and listeners run on the given executor.
package a.c.b.b.l;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public abstract class g_2<T> {
    private boolean done;
    private T result;
    private Exception error;
    private final List<Runnable> waiting = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public static <T> g_2<T> done(T result) {
        g_2<T> task = new d0();
        task.setResult(result);
        return task;
    }

    public synchronized boolean j() {
        return done && error == null;
    }

    public synchronized T getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return error;
    }

    public void setResult(T value) {
        complete(value, null);
    }

    public void setException(Exception e) {
        complete(null, e);
    }

    private void complete(T value, Exception e) {
        List<Runnable> run;
        synchronized (this) {
            if (done) throw new IllegalStateException("Task is already complete");
            done = true;
            result = value;
            error = e;
            run = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : run) r.run();
    }

    private void whenDone(Executor executor, Runnable r) {
        synchronized (this) {
            if (!done) {
                waiting.add(() -> executor.execute(r));
                return;
            }
        }
        executor.execute(r);
    }

    /** Takes the outcome of the task a continuation returns. */
    private void follow(g_2<T> source) {
        source.whenDone(Runnable::run, () -> complete(source.getResult(), source.getException()));
    }

    public g_2<T> m(Executor executor, c_2<T> listener) {
        whenDone(executor, () -> listener.a(this));
        return this;
    }

    @SuppressWarnings("unchecked")
    public <R> g_2<R> f(Executor executor, Continuation<T, R> continuation) {
        g_2<R> next = new d0();
        whenDone(executor, () -> {
            try {
                next.follow(continuation.then(this));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next;
    }

    /**
     * Runs the continuation on whichever thread completes this task, or at once if it is already
     * done, unlike Play services tasks, whose onSuccessTask without an executor runs it on the
     * main thread.
     */
    public <R> g_2<R> k(SuccessContinuation<? super T, R> continuation) {
        return l(Runnable::run, continuation);
    }

    @SuppressWarnings("unchecked")
    public <R> g_2<R> l(Executor executor, SuccessContinuation<? super T, R> continuation) {
        g_2<R> next = new d0();
        whenDone(executor, () -> {
            if (getException() != null) {
                next.setException(getException());
                return;
            }
            try {
                next.follow(continuation.then(getResult()));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next;
    }
}
