package app.camera;

import android.app.Dialog;
import android.content.Context;

/**
 * The progress dialog shown while capture settings are rebuilt; released and dismissed once the
 * preview runs again.
 */
public final class CaptureProgressDialog extends Dialog {

    public CaptureProgressDialog(Context context) {
        super(context);
    }

    /** Frees what the dialog holds for its progress display before it is dismissed. */
    public void release() {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }
}
