/*
 * A plain Dialog whose only addition is release, which clears its cancel, dismiss and show
 * listeners; once release has run, a later dismiss no longer reaches the old dismiss listener.
 */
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
        // The listeners hold the screen that opened the dialog.
        setOnCancelListener(null);
        setOnDismissListener(null);
        setOnShowListener(null);
    }
}
