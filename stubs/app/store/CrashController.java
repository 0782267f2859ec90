// Stand-in for the crash reporter's controller (sessions, log store, report manager, background worker).
// Crash reporting is switched off: the log writes nothing and no report is sent.
package app.store;

import app.async.AsyncResult;
import app.tasks.CompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CrashController {
    public ExceptionHandler exceptionHandler;
    public final LogStore logStore = new LogStore();
    public final Worker worker = new Worker();
    public final ReportManager reportManager = new ReportManager();
    public final CompletionSource reportsHandled = new CompletionSource();
    public AppStorage crashMarker;
    public Object nativeComponent;

    /** Nothing is prepared: with crash reporting off there are no reports. */
    public static void prepareReports(CrashController controller) {
    }

    /** The session log. */
    public static class LogStore {
        public final LogWriter logWriter = new LogWriter();
    }

    /** Writes nothing: crash reporting is switched off. */
    public static class LogWriter {
        public void write(String sessionId, long timestamp) {
        }
    }

    /** Runs the controller's work one task at a time on its own thread. */
    public static class Worker {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public AsyncResult submit(Callable task) {
            AsyncResult result = new AsyncResult();
            executor.execute(() -> {
                try {
                    result.complete(task.call());
                } catch (Exception e) {
                    result.completeExceptionally(e);
                }
            });
            return result;
        }
    }

    /** Holds the report store; sends nothing. */
    public static class ReportManager {
        public Object reportStore;

        public void sendReports(Object settings, Executor executor) {
        }
    }
}
