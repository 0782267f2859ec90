/*
 * A plain View with no drawing or state of its own, built from a Context alone.
 */
package app.camera;

import android.content.Context;
import android.view.View;

/** A view that BackgroundTask kind 12 lays over the whole activity window, on its decor view. */
public final class DecorOverlayView extends View {

    public DecorOverlayView(Context context) {
        super(context);
    }
}
