/*
 * Holds only the controller reference and has no behaviour, so all work happens where it is
 * re-posted.
 */
package app.camera;

/**
 * Carries the controller whose external display changed; DispatchRunnable 21 re-posts it so that
 * setDisplayChanged runs on the UI thread.
 */
public final class DisplayChangeListener {

    public final CameraController owner;

    public DisplayChangeListener(CameraController owner) {
        this.owner = owner;
    }
}
