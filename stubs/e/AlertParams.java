/*
 * Stand-in for appcompat's AlertController.AlertParams: the custom content of a dialog that
 * AlertDialogBuilder sets when it creates the dialog.
 */
package e;

import android.view.View;

public class AlertParams {

    /** A custom view, or null. */
    public View view;

    /** A layout id inflated as the custom view when view is null; 0 for none. */
    public int layout;
}
