package app.camera;

import android.content.DialogInterface;
import android.widget.CheckBox;

import lv.brivirio.mcpro24fps.red.R;
import app.store.AppStorage;

/**
 * Positive-button handler of the curve alert. The curve is applied whether or not the alert is
 * turned off.
 */
public final class CurveAlertClickListener implements DialogInterface.OnClickListener {
    public final int position;
    public final CameraController owner;

    public CurveAlertClickListener(CameraController cameraSettings, int position) {
        this.owner = cameraSettings;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CameraController cameraSettings = this.owner;
        // Ticking "skip" keeps the alert from showing again, both in this session and in storage.
        if (((CheckBox) cameraSettings.curveAlert.findViewById(R.id.skip)).isChecked()) {
            CameraController.skipCurveAlert = true;
            AppStorage appStorage = cameraSettings.storage;
            appStorage.putBoolean("dont_show_curve_alert", CameraController.skipCurveAlert);
        }
        CameraController.applyCurve(cameraSettings, this.position);
        // The UI is restored only after the curve has been applied.
        cameraSettings.activity.hideSystemBars();
    }
}
