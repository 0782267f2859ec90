/*
 * Callable that writes a session id and timestamp through the controller's log writer. It skips
 * the write while the controller's exception handler is handling an exception, and it always
 * returns null.
 */
package app.store;

import java.util.concurrent.Callable;

public final class SessionTask implements Callable {
    public final CrashController owner;
    public final long timestamp;
    public final String sessionId;

    public SessionTask(CrashController owner, long timestamp, String sessionId) {
        this.owner = owner;
        this.timestamp = timestamp;
        this.sessionId = sessionId;
    }

    @Override
    public final Object call() {
        CrashController controller = this.owner;
        ExceptionHandler handler = controller.exceptionHandler;

        // A missing handler counts as not handling, so the write goes ahead.
        if (handler == null || !handler.handlingException.get()) {
            controller.logStore.logWriter.write(this.sessionId, this.timestamp);
        }

        return null;
    }
}
