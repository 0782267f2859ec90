package app.camera;

/**
 * Told by a preview surface view when its surface goes away (onStart) or is created (onStop).
 */
public interface RenderCallbacks {

    void onStart();

    void onStop();
}
