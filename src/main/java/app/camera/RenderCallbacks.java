/*
 * Two no-argument callbacks for a surface's loss and creation; neither one passes the surface.
 */
package app.camera;

/**
 * Told by a preview surface view when its surface goes away (onSurfaceDestroyed) or is created (onSurfaceCreated).
 */
public interface RenderCallbacks {

    void onSurfaceDestroyed();

    void onSurfaceCreated();
}
