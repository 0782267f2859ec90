/*
 * Hides the system bars through the owning controller's activity whenever a dialog it is attached
 * to is cancelled, whatever case index it was built with.
 */
package app.camera;

import android.content.DialogInterface;

/**
 * DialogInterface.OnCancelListener that hides the owner's overlay when a
 * dialog is cancelled. Every case does the same thing.
 */
public final class CancelDismissListener implements DialogInterface.OnCancelListener {

    /**
     * Any int is accepted; values outside 0 to 14 reach the default branch, which has the same
     * effect.
     */
    public final int caseIndex;
    /**
     * Its activity is dereferenced at cancel time, so owner.activity must be set before any
     * attached dialog can be cancelled.
     */
    public final CameraController owner;

    public CancelDismissListener(CameraController owner, int caseIndex) {
        this.owner = owner;
        this.caseIndex = caseIndex;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Label order does not matter in a Java switch, so default placed before case 14 still
        // catches only unmatched values.
        switch (caseIndex) {
            case 0:
                owner.activity.hideSystemBars();
                return;
            case 1:
                owner.activity.hideSystemBars();
                return;
            case 2:
                owner.activity.hideSystemBars();
                return;
            case 3:
                owner.activity.hideSystemBars();
                return;
            case 4:
                owner.activity.hideSystemBars();
                return;
            case 5:
                owner.activity.hideSystemBars();
                return;
            case 6:
                owner.activity.hideSystemBars();
                return;
            case 7:
                owner.activity.hideSystemBars();
                return;
            case 8:
                owner.activity.hideSystemBars();
                return;
            case 9:
                owner.activity.hideSystemBars();
                return;
            case 10:
                owner.activity.hideSystemBars();
                return;
            case 11:
                owner.activity.hideSystemBars();
                return;
            case 12:
                owner.activity.hideSystemBars();
                return;
            case 13:
                owner.activity.hideSystemBars();
                return;
            default:
                owner.activity.hideSystemBars();
                return;
            case 14:
                owner.activity.hideSystemBars();
                return;
        }
    }
}
