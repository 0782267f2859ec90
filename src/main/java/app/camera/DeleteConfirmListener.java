package app.camera;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.Toast;

import java.io.FileNotFoundException;

/**
 * Listener for delete confirmation.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final View.OnClickListener target;
    public final int action;

    public DeleteConfirmListener(View.OnClickListener target, int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * On click action.
     *
     * @param dialog - DialogInterface
     * @param which  - int
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Actions 0 and 1 require target to be a DeleteClickListener, and any other action
        // requires a ButtonClickListener. A mismatched type throws ClassCastException.
        switch (action) {
            case 0:
                //For close dialog
                ((DeleteClickListener) target).host.activity.hideSystemBars();
                break;
            case 1:
                //For confirm deletion
                DeleteClickListener listener = (DeleteClickListener) target;
                Context context = listener.context;
                CameraController host = listener.host;
                ContentResolver contentResolver = context.getContentResolver();
                try {
                    // A failed delete (false or FileNotFoundException) is reported to the user, as
                    // a message, and keeps the row.
                    if (DocumentsContract.deleteDocument(contentResolver, ((DeleteClickListener) target).fileUri)) {
                        listener.container.setVisibility(View.GONE);
                    } else {
                        host.showMessage("Problem with file deleting", Toast.LENGTH_SHORT);
                    }
                } catch (FileNotFoundException ignore) {
                    host.showMessage("Problem with file deleting", Toast.LENGTH_SHORT);
                }
                // The dialog is closed either way.
                host.activity.hideSystemBars();
                break;
            default:
                //For close dialog
                host = ((ButtonClickListener) target).controller;
                host.activity.hideSystemBars();
                break;
        }
    }
}
