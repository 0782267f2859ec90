/*
 * Ends a progress display on the owner's controller through finishProgress. Mode 0 does only that.
 * Any other mode then also calls applyProgressValue. In both modes a pending restart becomes
 * restartRequested, and below Android 10 (API Q) restartPending is cleared, while on Q and later
 * it stays set.
 */
package app.camera;

import android.os.Build;

public final class ResetTask implements java.lang.Runnable {
    public final int mode;
    public final ProgressTimerTask owner;

    public ResetTask(ProgressTimerTask owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            ProgressTimerTask task = owner;
            CameraController.finishProgress(task.controller);
            if(task.controller.restartPending) {
                task.controller.restartRequested = true;
                // The SDK check means only devices below API Q consume the pending flag here.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    task.controller.restartPending = false;
                }
            }

        } else {
            ProgressTimerTask task = owner;
            CameraController.finishProgress(task.controller);
            CameraController.applyProgressValue(task.controller);
            if(task.controller.restartPending) {
                task.controller.restartRequested = true;
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    task.controller.restartPending = false;
                }
            }
        }
    }
}
