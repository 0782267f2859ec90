/*
 * Reads the supported modes and the real size of its Display once, in the constructor, so later
 * display changes do not update them. The preview view and helper are assigned after construction,
 * and getPreviewSurface returns null until both the view and its holder exist.
 */
package app.camera;

import android.app.Activity;
import android.app.Presentation;
import android.graphics.Point;
import android.view.Display;
import android.view.Surface;

/**
 * The presentation on an external (HDMI) display: it shows a PreviewSurfaceView, offers the
 * display's modes for matching the capture size, and carries the texts of its message overlays.
 */
public final class PresentationWindow extends Presentation {

    public final Activity owner;
    public final Display.Mode[] displayModes;
    public final Point displaySize = new Point();
    public PreviewSurfaceView previewView;
    public CropOverlayView helper;
    public boolean testInfo;
    public String cameraId;
    public String title;

    public PresentationWindow(Activity owner, Display display) {
        super(owner, display);
        this.owner = owner;
        this.displayModes = display.getSupportedModes();
        display.getRealSize(displaySize);
    }

    /** The preview view's surface, or null while the view or its surface does not exist. */
    public Surface getPreviewSurface() {
        if (previewView == null || previewView.getSurfaceHolder() == null) {
            return null;
        }
        return previewView.getSurfaceHolder().getSurface();
    }
}
