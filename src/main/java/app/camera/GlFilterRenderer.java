package app.camera;

import android.util.Size;

/**
 * GPU filter renderer of a camera session. previewSize is the size of the frames it renders, read
 * by the histogram.
 */
public final class GlFilterRenderer {

    public static Size previewSize;

    /** Recomputes the crop rectangle from the current preview and display sizes. */
    public void updateCropRect() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }
}
