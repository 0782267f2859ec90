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
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }
}
