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
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }
}
