/*
 * Routes WheelView events to the controller. The blue white-balance wheel sets wbBlue, stops
 * tracking when turned and saves its value when it stops. Any other wheel sets the zoom position
 * and queues CameraActionTask steps 0, 1 and 2 for change, start and finish. A double tap
 * schedules a reset step 200 ms later on the controller's handler.
 */
package app.camera;

import lv.brivirio.mcpro24fps.WheelView;
import lv.brivirio.mcpro24fps.red.R;

/**
 * Listener of vertical wheels: the blue white-balance wheel, which a double tap resets
 * (MainThreadTask 7, then DispatchRunnable 9), and the zoom drag that CameraActionTask runs for
 * it. currentValue and startValue keep the X and Y scales at the start of a drag, offset the wheel
 * offset computed from them.
 */
public final class WheelScrollListener extends WheelListener {
    public final CameraController owner;
    public int currentValue;
    public int startValue;
    public float offset;

    public WheelScrollListener(CameraController owner) {
        this.owner = owner;
    }

    /**
     * A zoom change that did not come from the user is ignored entirely, while the blue wheel's
     * value is stored either way and applied only when the user turned it.
     */
    @Override
    public final void onChanged(WheelView wheel, int value, boolean fromUser) {
        // The blue wheel is the blue factor; turned by hand it goes on the request at once.
        if (wheel.getId() == R.id.wb_blue) {
            CameraController.wbBlue = value;
            if (fromUser) {
                owner.applyWhiteBalance(true);
            }
        } else if (fromUser) {
            // The zoom wheel is the zoom position; the drag's follow-up runs on the executor.
            CameraController.zoomPosition = value;
            CameraController.applyZoom(owner);
            // Executing on a shut-down executor would throw RejectedExecutionException, so the
            // step is skipped in that case.
            if (!CameraController.executor.isShutdown()) {
                CameraController.executor.execute(new CameraActionTask(this, 0));
            }
        }
    }

    @Override
    public final void onScrollingStarted(WheelView wheel) {
        // Turning the blue wheel, the white balance stops following the results.
        if (wheel.getId() == R.id.wb_blue) {
            owner.whiteBalanceTracking = false;
        } else if (!CameraController.executor.isShutdown()) {
            CameraController.executor.execute(new CameraActionTask(this, 1));
        }
    }

    @Override
    public final void onScrollingFinished(WheelView wheel) {
        if (wheel.getId() == R.id.wb_blue) {
            // The blue and green values are saved together once the wheel stops, not on every
            // change.
            owner.storage.saveWbBlueGreen();
        } else if (!CameraController.executor.isShutdown()) {
            CameraController.executor.execute(new CameraActionTask(this, 2));
        }
    }

    /** A double tap: the reset runs 200 ms later, as for the horizontal white-balance wheels. */
    @Override
    public final void onScrollStart(WheelView wheel) {
        // Without a handler, a double tap does nothing.
        if (owner.handler == null) {
            return;
        }
        owner.handler.postDelayed(new MainThreadTask(this, 7, wheel), 200);
    }
}
