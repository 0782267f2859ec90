package app.camera;

/**
 * The preview renderer the controller hands to each new preview surface view as its render
 * callbacks.
 */
public interface PickerListener extends RenderCallbacks {
}
