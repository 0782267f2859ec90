/*
 * Runs the OpenGL ES 2 preview on the camera thread. start creates the EGL display, context and
 * window surfaces for the record, encoder and display outputs, an external OES texture and a
 * SurfaceTexture bound to it. onFrameAvailable then latches each camera frame once and draws it
 * into every surface with the frame's timestamp, and reset and release tear everything down on
 * that same thread. renderReady and suspended gate drawing, while paused skips only the encoder
 * surface, so the preview keeps running during a pause.
 */
package app.camera;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

/**
 * The GPU preview session: the camera renders into surfaceTexture, and the renderer draws the
 * frames into the EGL window surface. The counters are zeroed before each capture setup.
 */
public final class CameraSession implements SurfaceTexture.OnFrameAvailableListener {

    /**
     * frameCount counts frames handled by the draw loop; droppedCount counts frames skipped before
     * setup or while suspended.
     */
    public boolean paused;
    public boolean suspended;
    public boolean renderReady;
    public long frameCount;
    public long droppedCount;
    public long startNanos;
    public SurfaceTexture surfaceTexture;
    public EglContext eglContext;
    public GlFilterRenderer renderer;

    /**
     * The EGL rendering context; eglContext only holds the display and the display surface.
     */
    public EGLContext context = EGL14.EGL_NO_CONTEXT;
    /** The record surface's and the encoder's window surfaces with their sizes. */
    public final List<EGLSurface> outputs = new ArrayList<>();
    public final List<Size> outputSizes = new ArrayList<>();
    /** The encoder's window surface, left out while the session is paused. */
    public EGLSurface encoderOutput = EGL14.EGL_NO_SURFACE;
    public final float[] textureMatrix = new float[16];
    /**
     * Name of the external OES texture the SurfaceTexture fills with camera frames.
     */
    public int texture;
    /** The camera thread's handler: frames are drawn there. */
    public Handler handler;

    /**
     * Sets up EGL on the calling thread (the camera thread, where the frames are drawn): a window
     * surface for each of outputs that is not null (the last one is the external display's), the
     * camera's texture and its SurfaceTexture.
     */
    public void start(Handler handler, Surface[] outputs, Size[] sizes) {
        this.handler = handler;
        eglContext = new EglContext(this);
        eglContext.eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        EGL14.eglInitialize(eglContext.eglDisplay, version, 0, version, 1);
        // EGL_RECORDABLE_ANDROID lets the same config render into a MediaCodec input surface.
        int[] attributes = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGLExt.EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Only the first matching config is taken, and it is used for the context and every window
        // surface so they stay compatible.
        EGL14.eglChooseConfig(eglContext.eglDisplay, attributes, 0, configs, 0, 1, count, 0);
        context = EGL14.eglCreateContext(eglContext.eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        for (int i = 0; i < outputs.length; i++) {
            if (outputs[i] != null) {
                EGLSurface surface = EGL14.eglCreateWindowSurface(eglContext.eglDisplay, configs[0], outputs[i],
                        new int[]{EGL14.EGL_NONE}, 0);
                // The last entry becomes the display surface and stays out of outputs, index 1 is
                // also kept as the encoder surface, and null entries leave no trace. Example:
                // {record, encoder, null} gives outputs [record, encoder], encoderOutput = encoder
                // and no display surface; with only two entries, index 1 is both the display
                // surface and encoderOutput.
                if (i == outputs.length - 1) {
                    eglContext.eglSurface = surface;
                } else {
                    this.outputs.add(surface);
                    outputSizes.add(sizes[i]);
                }
                if (i == 1) {
                    encoderOutput = surface;
                }
            }
        }
        // A context must be current before glGenTextures, so the first output, or the display
        // surface when there is none, is bound for that.
        EGLSurface first = this.outputs.isEmpty() ? eglContext.eglSurface : this.outputs.get(0);
        EGL14.eglMakeCurrent(eglContext.eglDisplay, first, first, context);
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        texture = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
        renderer = new GlFilterRenderer();
        // The display size is the last sizes entry, matching the display surface's place as the
        // last outputs entry.
        renderer.displaySize = sizes[sizes.length - 1];
        renderer.updateCropRect();
        surfaceTexture = new SurfaceTexture(texture);
        // Passing the handler makes the frame callback run on the camera thread, where this
        // context is current.
        surfaceTexture.setOnFrameAvailableListener(this, handler);
        startNanos = System.nanoTime();
        // renderReady is set last so onFrameAvailable draws only once the texture, renderer and
        // surfaces exist.
        renderReady = true;
    }

    /** Draws each camera frame into every output; a paused session leaves the encoder out. */
    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        if (!renderReady || suspended) {
            droppedCount++;
            return;
        }
        // The outputs, then the external display's surface when there is one.
        int count = outputs.size() + (eglContext.eglSurface != EGL14.EGL_NO_SURFACE ? 1 : 0);
        for (int i = 0; i < count; i++) {
            boolean display = i == outputs.size();
            EGLSurface target = display ? eglContext.eglSurface : outputs.get(i);
            EGL14.eglMakeCurrent(eglContext.eglDisplay, target, target, context);
            if (i == 0) {
                // The newest camera frame is latched once per callback, on the first target, so
                // every output draws the same frame and transform, including while the encoder
                // surface is skipped.
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(textureMatrix);
            }
            if (paused && target == encoderOutput) {
                continue;
            }
            Size size = display ? renderer.displaySize : outputSizes.get(i);
            renderer.draw(this.texture, textureMatrix, size.getWidth(), size.getHeight(), display);
            // The camera timestamp becomes the presentation time of the swapped frame, which the
            // encoder uses as its sample time.
            EGLExt.eglPresentationTimeANDROID(eglContext.eglDisplay, target, surfaceTexture.getTimestamp());
            EGL14.eglSwapBuffers(eglContext.eglDisplay, target);
        }
        frameCount++;
    }

    /**
     * Drops the rendering state before the presentation view is rebuilt. The EGL objects are freed
     * on the thread that draws, after the frame it may be drawing.
     */
    public void reset() {
        renderReady = false;
        // From another thread, release is posted to the camera thread, where the context is
        // current; on that thread it runs at once.
        if (handler != null && handler.getLooper() != Looper.myLooper()) {
            handler.post(this::release);
        } else {
            release();
        }
    }

    public void release() {
        if (surfaceTexture != null) {
            // The listener is removed first so no frame callback reaches a released
            // SurfaceTexture.
            surfaceTexture.setOnFrameAvailableListener(null);
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (eglContext == null) {
            return;
        }
        // The context is unbound first because EGL defers deleting a surface or context that is
        // still current.
        EGL14.eglMakeCurrent(eglContext.eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        for (EGLSurface surface : outputs) {
            EGL14.eglDestroySurface(eglContext.eglDisplay, surface);
        }
        outputs.clear();
        outputSizes.clear();
        encoderOutput = EGL14.EGL_NO_SURFACE;
        if (eglContext.eglSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(eglContext.eglDisplay, eglContext.eglSurface);
            eglContext.eglSurface = EGL14.EGL_NO_SURFACE;
        }
        EGL14.eglDestroyContext(eglContext.eglDisplay, context);
        context = EGL14.EGL_NO_CONTEXT;
    }
}
