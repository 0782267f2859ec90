/*
 * Runs one of two white-balance steps chosen by code: stopping the result tracking, or applying
 * the wheels' white balance.
 */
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
        // Only code 2 turns tracking off. Every other code, including unknown ones, applies the
        // white balance with true, as the wheel listeners do.
        switch (code) {
            case 2:
                // Turning the green wheel, the white balance stops following the results.
                owner.owner.whiteBalanceTracking = false;
                return;
            default:
                // 0 and 1 after a wheel's change, 3 when it snapped: the wheels' white balance on
                // the request.
                owner.owner.applyWhiteBalance(true);
        }
    }
}
