/*
 * Runs a reset queued on a CameraController with the stored code, name and flag, but only while a
 * reset is still pending.
 */
package app.camera;

public final class DelayedResetRunnable implements Runnable {
    public final CameraController owner;
    public final String name;
    public final boolean flag;
    public final int code;

    public DelayedResetRunnable(CameraController owner, String name, boolean flag, int code) {
        this.owner = owner;
        this.name = name;
        this.flag = flag;
        this.code = code;
    }

    public final void run() {
        if (owner.pendingReset > 0) {
            // Cleared before applying, so a later queued runnable skips unless pendingReset is
            // raised again.
            owner.pendingReset = 0;
            owner.applyReset(code, name, flag);
        }
    }
}
