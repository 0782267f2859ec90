package app.camera;

/**
 * UI-thread step posted after the preview restarts with new capture settings; kind 5 receives the
 * capture flag of the settings task.
 */
public final class CameraHolder implements Runnable {

    public final int kind;
    public final CameraController controller;
    public final boolean flag;

    public CameraHolder(int kind, CameraController controller, boolean flag) {
        this.kind = kind;
        this.controller = controller;
        this.flag = flag;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }
}
