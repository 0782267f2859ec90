/*
 * A View that draws one line of white text at its top left, built from fields the capture results
 * set. Each setter stores a value, marks needsRedraw and posts an invalidate, which may be called
 * from any thread. onDraw clears the flag and rebuilds the line, reading the focus distance label
 * from CameraController's static field.
 */
package app.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The info readouts over the preview that the capture results update: measured frame rate, focus
 * distance, exposure time and ISO. needsRedraw marks a change not yet drawn.
 */
public final class InfoOverlayView extends View {
    public String fpsText = "";
    public boolean focusDistanceVisible = false;
    /**
     * An em dash is shown until a capture result supplies a value.
     */
    public String exposureText = "\u2014";
    public String isoText = "\u2014";
    public boolean needsRedraw = true;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public InfoOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        // 12 sp through the system's scaled density, so the text follows the font-size setting.
        paint.setTextSize(DisplayUtils.toPixels(12.0F));
    }

    public void setFpsText(String text) {
        this.fpsText = text;
        this.needsRedraw = true;
        postInvalidate();
    }

    public void setFocusDistanceVisible(boolean visible) {
        this.focusDistanceVisible = visible;
        this.needsRedraw = true;
        postInvalidate();
    }

    /** One line: frame rate, exposure time, ISO and, while shown, the focus distance. */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cleared before drawing, so a change made while this draw runs sets it again.
        needsRedraw = false;
        String text = fpsText + "  " + exposureText + "  " + isoText;
        if (focusDistanceVisible && CameraController.focusDistanceLabel != null) {
            text += "  " + CameraController.focusDistanceLabel;
        }
        // The baseline sits at minus the ascent, so the tops of the letters touch the view's top
        // edge.
        canvas.drawText(text, 0.0F, -paint.ascent(), paint);
    }
}
