/*
 * Runs the controller's progress finish step on the UI thread and, for a nonzero mode, its
 * progress-value step as well.
 */
package app.camera;

/**
 * Posted to the UI thread by ProgressTimerTask after a tick of the second position: mode 0 when
 * postUpdate is set, 1 when notifyOnLimit is. ResetTask is its counterpart for the first position.
 */
public final class SecondProgressPostTask implements Runnable {
    public final ProgressTimerTask owner;
    public final int mode;

    public SecondProgressPostTask(ProgressTimerTask owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void run() {
        CameraController.finishProgress(owner.controller);
        // Any nonzero mode applies the value, not only 1; finishProgress always runs first.
        if (mode != 0) {
            CameraController.applyProgressValue(owner.controller);
        }
    }
}
