/*
 * Reacts to Android thermal status changes. At critical or above (status over 3) it warns once and
 * stops an active recording, at severe (3) it warns on every callback, and at lower levels it only
 * resets thermalLevel.
 */
package app.camera;

import android.os.PowerManager;

import lv.brivirio.mcpro24fps.red.R;

/**
 * Listener for {@code PowerManager.OnThermalStatusChangedListener}.
 * Inspects the new thermal level and raises a heat warning via
 * {@link CameraController#showAlert}, tracking it in {@link CameraController#thermalLevel}.
 */
public final class ThermalStatusListener implements PowerManager.OnThermalStatusChangedListener {
    public final CameraController owner;

    public ThermalStatusListener(CameraController owner) {
        this.owner = owner;
    }

    @Override
    public final void onThermalStatusChanged(int status) {
        if (status > 3) {
            // thermalLevel works as a latch so the critical warning fires only once, and it is
            // cleared when the status drops to severe or lower.
            if (owner.thermalLevel == 0) {
                if (owner.isRecording) {
                    owner.showAlert(R.string.d_v240905_152558erheat_stop_recording_alertion, 1);
                    owner.stopRecording();
                } else {
                    owner.showAlert(R.string.d_v240905_152558erheat_alertion, 1);
                }
                owner.thermalLevel = 1;
            }
        } else if (status > 2) {
            if (owner.isRecording) {
                // Recording is not stopped at this level; only the message differs.
                owner.showAlert(R.string.d_i240905_152558gh_heat_stop_recording_alertihn, 1);
            } else {
                owner.showAlert(R.string.d_i240905_152558gh_heat_alertihn, 1);
            }
            owner.thermalLevel = 0;
        } else {
            owner.thermalLevel = 0;
        }
    }
}
