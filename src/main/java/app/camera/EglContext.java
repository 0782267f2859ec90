/*
 * Pairs a session with its EGL display and surface, both starting as EGL's no-display and
 * no-surface values until a caller assigns them.
 */
package app.camera;

import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

/**
 * The EGL display and window surface a camera session renders into.
 */
public final class EglContext {

    public final CameraSession session;
    public EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;

    public EglContext(CameraSession session) {
        this.session = session;
    }
}
