/*
 * Adds nothing to AlertDialogBuilder; it passes the context straight to the parent constructor.
 */
package app.common;

import android.content.Context;

import e.AlertDialogBuilder;

/**
 * The alert dialog builder under the name the settings import uses (BackgroundTask kind 15).
 */
public class DialogBuilder extends AlertDialogBuilder {

    public DialogBuilder(Context context) {
        super(context);
    }
}
