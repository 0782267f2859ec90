package app.camera;

/** The list of recorded videos shown from the screen, and the controller it belongs to. */
public final class VideoListAdapter {
    public final CameraController controller;

    public VideoListAdapter(CameraController controller) {
        this.controller = controller;
    }
}
