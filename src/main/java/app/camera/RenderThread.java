package app.camera;

import android.view.SurfaceHolder;

/**
 * Draws the exposure overlay on its surface until requestStop(): the parts the view's getters say
 * are on (dial, histogram, false-colour legend, clip markers, info boxes, REC and Bluetooth marks,
 * grid).
 */
public final class RenderThread extends Thread {
    public final ExposureOverlayView view;
    public final SurfaceHolder holder;
    public volatile boolean stopRequested = false;

    public RenderThread(ExposureOverlayView view, SurfaceHolder holder) {
        super("RenderThread");
        this.view = view;
        this.holder = holder;
    }

    /** Asks the drawing loop to end after the frame it is drawing. */
    public void requestStop() {
        this.stopRequested = true;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("Overlays: the exposure overlay drawing, histogram, crop guides, highlight, info text");
    }
}
