/*
 * Runs the step that code selects: saving a changed mecha gamma to preferences, or applying the
 * audio level.
 */
package app.camera;

/**
 * WheelChangeListener's follow-up work when a wheel stops: 0 the mecha focus gamma and 1 the
 * mecha zoom gamma (on the UI thread), 2 the audio level (on the executor).
 */
public final class SettingsTaskRunnable implements Runnable {
    public final WheelChangeListener owner;
    public final int code;

    public SettingsTaskRunnable(WheelChangeListener owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public final void run() {
        CameraController controller = owner.owner;
        switch (code) {
            case 0:
                // A gamma is kept for the mecha profile when the scroll changed it.
                if (owner.scrollStartGamma != CameraController.focusGamma) {
                    controller.preferences.edit().putInt("mechafocus_gamma_a_" + CameraController.mechaProfile,
                            CameraController.focusGamma).apply();
                }
                return;
            case 1:
                if (owner.scrollStartGamma != CameraController.zoomGamma) {
                    // As with focus, the value is stored under mechazoom_gamma_a_ plus the
                    // profile. apply() updates memory at once and writes to disk in the
                    // background.
                    controller.preferences.edit().putInt("mechazoom_gamma_a_" + CameraController.mechaProfile,
                            CameraController.zoomGamma).apply();
                }
                return;
            // Code 2 and any other code fall through to here.
            default:
                controller.applyAudioLevel();
        }
    }
}
