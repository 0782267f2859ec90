/*
 * Sets up a window so content can draw under the display cutout, and makes hidden system bars come
 * back briefly on an edge swipe. prepareWindow changes the window's layout attributes;
 * configureInsetsController works on a controller the caller supplies.
 */
package insets;

import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

/**
 * Window setup for hiding the system bars on API 30 and later.
 */
public final class WindowInsetsHelper {

    private WindowInsetsHelper() {
    }

    /** Lets the content run under the display cutout before the bars are hidden. */
    public static void prepareWindow(Window window) {
        window.getAttributes().layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    /** Hidden bars come back for a moment on a swipe from the edge. */
    public static void configureInsetsController(WindowInsetsController controller) {
        // A null controller leaves the behaviour unchanged, so callers need not check for null
        // first.
        if (controller != null) {
            controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }
}
