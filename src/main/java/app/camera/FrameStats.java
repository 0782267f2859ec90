/*
 * Public mutable counters with no locking; stop only clears started and leaves the counts as they
 * are.
 */
package app.camera;

/**
 * Frame counters of the running session: zeroed and started when the session becomes active,
 * stopped before the progress dialog is dismissed.
 */
public final class FrameStats {

    public long frameCount;
    public long droppedCount;
    public long elapsedNanos;
    public boolean started;

    public void stop() {
        started = false;
    }
}
