package app.camera;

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
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }
}
