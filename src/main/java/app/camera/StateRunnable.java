package app.camera;

/**
 * The white-balance wheels' follow-up work (WhiteBalanceWheelListener): 0 after a green-wheel
 * change and 1 after any other wheel's change, both on the UI thread; 2 when the green wheel stops
 * and 3 when a wheel snaps, both on the executor.
 */
public final class StateRunnable implements Runnable {
    public final WhiteBalanceWheelListener owner;
    public final int code;

    public StateRunnable(WhiteBalanceWheelListener owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public final void run() {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }
}
