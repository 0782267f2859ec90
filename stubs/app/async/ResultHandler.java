// Stand-in for Play services' SuccessContinuation: turns a result into the next task.
package app.async;

public interface ResultHandler {
    AsyncResult onResult(Object result);
}
