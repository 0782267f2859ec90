/*
 * A Runnable over a CaptureSettingsTask with two kinds: kind 0 refreshes the camera's state, and
 * any other kind runs a new CaptureSettingsTask of kind 1 built from the parent's camera, name and
 * flag.
 */
package app.camera;

/**
 * Steps of a capture-settings rebuild: kind 0 runs on the UI thread, kind 1 on the executor.
 */
public final class CameraTask implements Runnable {

    public final int kind;
    public final CaptureSettingsTask parent;

    public CameraTask(CaptureSettingsTask parent, int kind) {
        this.kind = kind;
        this.parent = parent;
    }

    @Override
    public void run() {
        if (kind == 0) {
            // The screen shows its busy mark while the rebuild runs.
            parent.camera.updateState();
        } else {
            new CaptureSettingsTask(parent.camera, parent.name, parent.flag, 1).run();
        }
    }
}
