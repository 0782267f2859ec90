/*
 * Stand-in for appcompat's AlertDialog.Builder (its obfuscated builder): hands on to the
 * platform's android.app.AlertDialog.Builder. Its params carry a custom view or a layout id, set
 * on the dialog when it is created.
 */
package e;

import android.app.AlertDialog;
import android.content.Context;

public class AlertDialogBuilder extends AlertDialog.Builder {

    /** The dialog's custom content: a view, or else a layout to inflate. */
    public final AlertParams params = new AlertParams();

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertDialog create() {
        if (params.view != null) {
            setView(params.view);
        } else if (params.layout != 0) {
            setView(params.layout);
        }
        return super.create();
    }
}
