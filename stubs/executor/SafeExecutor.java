// Stand-in for the data-transport SafeLoggingExecutor: hands work on to the wrapped executor.
package executor;

import java.util.concurrent.Executor;

public final class SafeExecutor implements Executor {
    public final Executor delegate;

    public SafeExecutor(int kind, Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        // The task is passed on unwrapped, unlike SafeLoggingExecutor, which catches and logs the
        // task's exceptions.
        delegate.execute(command);
    }
}
