package app.camera;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

/**
 * {@link android.content.DialogInterface.OnClickListener} for the file delete
 * dialog: kind 0 only refreshes, otherwise the file is deleted and its
 * container hidden.
 * A failed delete keeps the container shown.
 */
public final class DialogClickListener3 implements DialogInterface.OnClickListener {
    public final int kind;
    public final DeleteClickListener host;

    public DialogClickListener3(DeleteClickListener host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                // host.host is the outer screen; host.context is only used to resolve content.
                host.host.notifyChanged();
                break;
            }
            default: {
                ContentResolver resolver = host.context.getContentResolver();
                try {
                    // If the delete fails, the message is shown and the row stays; the dialog's
                    // close is handled either way.
                    if (resolver.delete(host.fileUri, null, null) > 0) {
                        host.container.setVisibility(View.GONE);
                    } else {
                        host.host.showMessage("Problem with file deleting", Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    host.host.showMessage("Problem with file deleting", Toast.LENGTH_SHORT);
                }
                host.host.notifyChanged();
                break;
            }
        }
    }
}
