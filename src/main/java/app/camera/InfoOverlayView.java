package app.camera;

import android.content.Context;
import android.view.View;

/**
 * The info readouts over the preview that the capture results update: measured frame rate, focus
 * distance, exposure time and ISO. needsRedraw marks a change not yet drawn.
 */
public final class InfoOverlayView extends View {
    public String fpsText = "";
    public boolean focusDistanceVisible = false;
    public String exposureText = "\u2014";
    public String isoText = "\u2014";
    public boolean needsRedraw = true;

    public InfoOverlayView(Context context) {
        super(context);
    }

    public void setFpsText(String text) {
        this.fpsText = text;
        this.needsRedraw = true;
    }

    public void setFocusDistanceVisible(boolean visible) {
        this.focusDistanceVisible = visible;
        this.needsRedraw = true;
    }
}
