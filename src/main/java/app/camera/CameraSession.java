package app.camera;

import android.graphics.SurfaceTexture;

/**
 * The GPU preview session: the camera renders into surfaceTexture, and the renderer draws the
 * frames into the EGL window surface. The counters are zeroed before each capture setup.
 */
public final class CameraSession {

    public boolean paused;
    public boolean suspended;
    public boolean renderReady;
    public long frameCount;
    public long droppedCount;
    public long startNanos;
    public SurfaceTexture surfaceTexture;
    public EglContext eglContext;
    public GlFilterRenderer renderer;

    /** Drops the rendering state before the presentation view is rebuilt. */
    public void reset() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }
}
