package app.camera;

import android.content.ContentResolver;
import android.content.DialogInterface;

/**
 * {@link android.content.DialogInterface.OnClickListener} for the file delete
 * dialog: kind 0 only refreshes, otherwise the file is deleted and its
 * container hidden.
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
                    // If the delete fails, the message is shown, but the container is still hidden
                    // and the list refreshed, so the row disappears either way.
                    resolver.delete(host.fileUri, null, null);
                } catch (Exception e) {
                    host.host.showMessage("Problem with file deleting", 0);
                }
                // 8 is View.GONE.
                host.container.setVisibility(8);
                host.host.notifyChanged();
                break;
            }
        }
    }
}
