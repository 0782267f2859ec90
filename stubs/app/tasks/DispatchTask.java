// Stand-in for the crash reporter's "send or delete cached reports" step. Crash reporting is switched
// off, so there is nothing to send: it completes at once.
package app.tasks;

import app.results.Results;

import java.util.concurrent.Callable;

public class DispatchTask implements Callable {
    public final Object owner;

    public DispatchTask(Object owner, int kind, Object value) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        return Results.completed(null);
    }
}
