package app.camera;

import lv.brivirio.mcpro24fps.WheelView;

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

    @Override
    public final void onChanged(WheelView wheel, int value, boolean fromUser) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    @Override
    public final void onScrollingStarted(WheelView wheel) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    @Override
    public final void onScrollingFinished(WheelView wheel) {
        throw new UnsupportedOperationException("Manual controls: focus, zoom, ISO, shutter, exposure, white balance, wheels, dials, touch, hardware keys");
    }

    /** A double tap: the reset runs 200 ms later, as for the horizontal white-balance wheels. */
    @Override
    public final void onScrollStart(WheelView wheel) {
        if (owner.handler == null) {
            return;
        }
        owner.handler.postDelayed(new MainThreadTask(this, 7, wheel), 200);
    }
}
