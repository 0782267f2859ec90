/*
 * Stand-in for appcompat's AlertDialog.Builder under its obfuscated member names: l title,
 * h message, k positive button, i negative button, j cancel listener, n show (the dialog shown).
 */
package e;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class j_2 extends AlertDialogBuilder {

    public j_2(Context context) {
        super(context);
    }

    public void l(int titleId) {
        setTitle(titleId);
    }

    public void h(int messageId) {
        setMessage(messageId);
    }

    public void k(int textId, DialogInterface.OnClickListener listener) {
        setPositiveButton(textId, listener);
    }

    public void i(int textId, DialogInterface.OnClickListener listener) {
        setNegativeButton(textId, listener);
    }

    public void j(DialogInterface.OnCancelListener listener) {
        setOnCancelListener(listener);
    }

    public AlertDialog n() {
        return show();
    }
}
