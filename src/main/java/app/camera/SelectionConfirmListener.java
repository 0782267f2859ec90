/*
 * Applies a value captured when the dialog was built, once the dialog's button is pressed.
 */
package app.camera;

import android.content.DialogInterface;

/**
 * The positive button of the warning that SpinnerSelectionListener shows before a limited value:
 * applies the value the user picked.
 */
public final class SelectionConfirmListener implements DialogInterface.OnClickListener {
    public final CameraController owner;
    public final int value;

    public SelectionConfirmListener(CameraController owner, int value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Neither the dialog nor the button index is read, so every click applies the same stored
        // value.
        CameraController.applyValue(owner, value);
    }
}
