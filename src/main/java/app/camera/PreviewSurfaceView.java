/*
 * Provides a SurfaceView that remembers its SurfaceHolder while the surface exists. The
 * constructor registers the view as the holder's callback, so surfaceCreated and surfaceDestroyed
 * set and clear the field. The two boolean flags are only stored by their setters; nothing in this
 * class reads them.
 */
package app.camera;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The preview view of the presentation window on an external display, created with the preview
 * source it shows (null when none was started). Nothing reads the source back from the view, so
 * it is not kept.
 */
public final class PreviewSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /** Set on the old view just before a new one replaces it. */
    public boolean newCreation;
    public boolean testInfo;
    public SurfaceHolder holder;

    public PreviewSurfaceView(Context context, PreviewSource source) {
        super(context);
        // Without this registration the surface callbacks never reach this view, and holder stays
        // null for good.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Until here getSurfaceHolder returns null.
        this.holder = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The buffer size is set by whoever renders into the surface.
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing it makes getSurfaceHolder return null again once the surface is gone, so a
        // caller can tell that there is no surface to draw into.
        this.holder = null;
    }

    public SurfaceHolder getSurfaceHolder() {
        return holder;
    }

    public void setNewCreation(boolean newCreation) {
        this.newCreation = newCreation;
    }

    public void setTestinfo(boolean testInfo) {
        this.testInfo = testInfo;
    }
}
