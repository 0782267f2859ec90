/*
 * Handles the confirming press on the curve alert dialog: if its skip check box is ticked, the
 * static skip flag is set and saved under "dont_show_curve_alert"; either way the curve at the
 * given position is then applied.
 */
package app.camera;

import android.content.DialogInterface;
import android.widget.CheckBox;

import lv.brivirio.mcpro24fps.red.R;
import app.store.AppStorage;

public final class CurveAlertClickListener implements DialogInterface.OnClickListener {
    public final int position;
    public final CameraController owner;

    public CurveAlertClickListener(CameraController controller, int position) {
        this.owner = controller;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CameraController controller = this.owner;
        if (((CheckBox) controller.curveAlert.findViewById(R.id.skip)).isChecked()) {
            CameraController.skipCurveAlert = true;
            AppStorage appStorage = controller.storage;
            appStorage.putBoolean("dont_show_curve_alert", CameraController.skipCurveAlert);
        }
        // The box changes only the stored flag; the curve is applied in both cases.
        CameraController.applyCurve(controller, this.position);
        controller.activity.hideSystemBars();
    }
}
