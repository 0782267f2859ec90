/*
 * Runs on the UI thread as one step of opening the camera. Only kind 2 acts: it shows a long toast
 * and sets the overlay's dirty flag, and every other kind does nothing.
 */
package app.camera;

import android.widget.Toast;

/**
 * UI-thread step of the camera open; kind 2 is posted when the camera has no manual exposure.
 */
public final class ControllerTask implements Runnable {

    public final int kind;
    public final CameraController controller;

    public ControllerTask(CameraController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void run() {
        if (kind == 2) {
            // Without manual exposure the ISO and shutter controls cannot act on this camera.
            controller.showToast("Manual exposure is not available on this camera", Toast.LENGTH_LONG);
            // The overlay may not exist yet, so the flag is set only when it does.
            if (controller.overlay != null) {
                controller.overlay.dirty = true;
            }
        }
    }
}
