// Stand-in for Play services measurement's worker-thread scheduler: checks that a call runs on its worker thread.
package app.analytics;

public final class Scheduler {
    public Thread worker;

    public void checkOnWorkerThread() {
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
