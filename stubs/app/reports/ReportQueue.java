// Stand-in for the crash reporter's rate-limited report queue. Crash reporting is switched off: a
// report is dropped, never sent, and its completion source gets null.
package app.reports;

import app.store.StoreRecord;
import app.tasks.CompletionSource;

import java.util.concurrent.atomic.AtomicInteger;

public class ReportQueue {
    public final Counters counters = new Counters();
    public double ratePerMinute = 10.0;
    public double retryBase = 2.0;

    public void sendReport(StoreRecord report, CompletionSource source) {
        source.complete(null);
    }

    /** Nothing has been sent, so the back-off step stays 0. */
    public double getStep() {
        return 0.0;
    }

    /** The queue's drop counters. */
    public static class Counters {
        public final Object droppedOnDemand = new AtomicInteger();
    }
}
