/*
 * Opens a confirmation dialog before a file is deleted. The listener carries the host, context,
 * file Uri and row container, so the dialog's button listeners can reach them through this object.
 * Action 0 wires the buttons to DeleteConfirmListener (positive 1, negative 0) and cancel to
 * DialogCancelListener 0; any other action wires them to DialogClickListener3 and cancel to
 * DialogCancelListener 1.
 */
package app.camera;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import e.AlertDialogBuilder;
import lv.brivirio.mcpro24fps.red.R;

/**
 * Listener for delete files click.
 */
public final class DeleteClickListener implements View.OnClickListener {
    /**
     * The row for this file; DeleteConfirmListener hides it with View.GONE only when the delete
     * succeeds.
     */
    public final LinearLayout container;
    public final CameraController host;
    public final Context context;
    /**
     * Document Uri passed to DocumentsContract.deleteDocument once the user confirms.
     */
    public final Uri fileUri;
    /**
     * Selects the listener set for the dialog buttons: 0 for DeleteConfirmListener, any other
     * value for DialogClickListener3.
     */
    public final int action;

    public DeleteClickListener(CameraController host, Context context, Uri fileUri, LinearLayout container, int action) {
        this.action = action;
        this.host = host;
        this.context = context;
        this.fileUri = fileUri;
        this.container = container;
    }

    /**
     * Delete file click action.
     *
     * @param view - Clicked View
     */
    @Override
    public final void onClick(View view) {

        AlertDialogBuilder dialog;

        switch (action) {
            case 0:
                //Confirm deletion -----------------
                dialog = new AlertDialogBuilder(host.activity);
                dialog.setTitle(R.string.dl_240905_152558delete_question_titleief);
                dialog.setMessage(R.string.dl_240905_152558delete_question_messageief);
                // Code 1 makes DeleteConfirmListener delete the file, and code 0 only hides the
                // system bars again.
                dialog.setPositiveButton(R.string.dlt240905_152558eeed, new DeleteConfirmListener(this, 1));
                dialog.setNegativeButton(R.string.do240905_152558n, new DeleteConfirmListener(this, 0));
                dialog.setOnCancelListener(new DialogCancelListener(this, 0));
                dialog.setIcon(android.R.drawable.ic_dialog_alert);
                // The shown dialog is kept on the host, so the controller holds a reference to the
                // dialog that is open.
                host.dialogHost = dialog.show();
                //End of confirm deletion -----------------

                break;
            // Same title, message, icon and button texts as case 0; only the listeners that handle
            // the buttons and cancel differ.
            default:

                //Confirm deletion -----------------
                dialog = new AlertDialogBuilder(host.activity);
                dialog.setTitle(R.string.dl_240905_152558delete_question_titleief);
                dialog.setMessage(R.string.dl_240905_152558delete_question_messageief);
                dialog.setPositiveButton(R.string.dlt240905_152558eeed, new DialogClickListener3(this, 1));
                dialog.setNegativeButton(R.string.do240905_152558n, new DialogClickListener3(this, 0));
                dialog.setOnCancelListener(new DialogCancelListener(this, 1));
                dialog.setIcon(android.R.drawable.ic_dialog_alert);
                host.dialogHost = dialog.show();
                //End of confirm deletion -----------------
                break;
        }
    }
}
