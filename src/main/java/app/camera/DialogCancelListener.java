/*
 * When a dialog is cancelled, hides the system bars of the activity reached through the stored
 * click listener. dialogType decides that listener's concrete type: 0 and 1 expect a
 * DeleteClickListener, 2 a ClickForwarder whose target is a CameraTask, and any other value a
 * ButtonClickListener. A mismatch throws ClassCastException.
 */
package app.camera;

import android.content.DialogInterface;
import android.view.View;

import ui.ClickForwarder;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final int dialogType;

    public final View.OnClickListener clickListener;

    public DialogCancelListener(View.OnClickListener clickListener, int dialogType) {
        this.dialogType = dialogType;
        this.clickListener = clickListener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        switch (dialogType) {
            default:
                ((ButtonClickListener)this.clickListener).controller.activity.hideSystemBars();
                break;
            case 0:
                ((DeleteClickListener)this.clickListener).host.activity.hideSystemBars();
                break;
            case 1:
                ((DeleteClickListener)this.clickListener).host.activity.hideSystemBars();
                break;
            case 2:
                ((CameraTask)((ClickForwarder)this.clickListener).target).parent.camera.activity.hideSystemBars();
                break;
        }
    }
}
