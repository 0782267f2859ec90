/*
 * Handles touches on the preview settings controls. Each event goes first to a GestureDetector
 * that wraps TouchGestureListener with code 2, and the per-view switch runs only when the detector
 * does not claim the event. Help controls show their overlay while held and hide it on release,
 * and they save values only on release. The saturation type button toggles on release, and the
 * focus and zoom limit buttons show a pressed state. Every path returns true, so the view never
 * handles the touch stream itself.
 */
package app.camera;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import lv.brivirio.mcpro24fps.red.R;

/**
 * Touch listener for preview settings Controls.
 */
public final class PreviewTouchListener2 implements View.OnTouchListener {
    public final CameraController host;
    public final android.view.GestureDetector gestureDetector;
    public int touchedViewId;

    public PreviewTouchListener2(CameraController host) {
        this.host = host;
        // The detector is bound to the host activity and to this listener, and it is built once
        // per listener.
        gestureDetector = new GestureDetector(host.activity, new TouchGestureListener(this, 2));
    }

    /**
     * On touch action.
     *
     * @param v - Touched view
     * @param motionEvent - MotionEvent
     * @return boolean - always true
     */
    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {

        // The touched id is stored before the detector runs, so it is set on this object while the
        // detector handles the event.
        touchedViewId = v.getId();

        // When the detector reports the event as handled, the per-view logic below is skipped for
        // that event.
        if (gestureDetector.onTouchEvent(motionEvent)) {
            return true;
        }

        switch (touchedViewId) {
            // Both white balance controls share press-and-hold behaviour; other actions such as
            // ACTION_MOVE change nothing.
            case R.id.manual_wb_a:
            case R.id.temporary_wb_help:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    CameraController.setWbHelpVisible(host, true);
                    return true;
                } else if ((motionEvent.getAction() == MotionEvent.ACTION_UP)) {
                    CameraController.setWbHelpVisible(host, false);
                        // White balance blue and green are saved only on release, not on every
                        // press.
                        host.storage.saveWbBlueGreen();
                }
                return true;
            case R.id.manual_exposure_help:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    CameraController.setExposureHelpVisible(host, true);
                    return true;
                } else if ((motionEvent.getAction() == MotionEvent.ACTION_UP)) {
                    CameraController.setExposureHelpVisible(host, false);
                    // On release the exposure values and ISO are saved, in that order.
                    host.storage.saveNiExpo();
                    host.storage.saveIso();
                }
                return true;
            case R.id.preset_saturation_type:
                // Toggles on ACTION_UP only: 1 becomes 0 and any other value becomes 1, so 0 gives
                // 1, 1 gives 0 and 2 gives 1.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    host.saturationTypeButton.setPressed(false);
                    if (CameraController.saturationType == 1) {
                        CameraController.saturationType = 0;
                    } else {
                        CameraController.saturationType = 1;
                    }
                    // A null handler skips the UI update, and a failing post is only printed, so
                    // the executor task and the saved value still go ahead.
                    if (host.handler != null) {
                        try {
                            host.handler.post( new CameraUiTask(host,16));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Calling execute on a shut-down executor would throw
                    // RejectedExecutionException, and the check avoids that.
                    if (!CameraController.executor.isShutdown()) {
                        CameraController.executor.execute(new CameraUiTask( host,17));
                    }
                    // Persists the new type under "saturation_type" after both tasks have been
                    // queued.
                    host.storage.putInt("saturation_type", CameraController.saturationType);
                }
                return true;
            case R.id.focus_zoom_start:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // The pressed state is shown while the button is held and cleared on
                    // ACTION_UP.
                    host.focusZoomStartButton.setPressed(true);
                    return true;
                } else if ((motionEvent.getAction() == MotionEvent.ACTION_UP)) {
                    host.focusZoomStartButton.setPressed(false);
                }
                return true;
            case R.id.focus_top_limit:
                // The limit buttons are set pressed on ACTION_DOWN only; later actions in this
                // listener just return true.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    host.focusTopLimitButton.setPressed(true);
                    return true;
                }
                return true;
            case R.id.focus_bottom_limit:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    host.focusBottomLimitButton.setPressed(true);
                    return true;
                }
                return true;
            case R.id.zoom_top_limit:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    host.zoomTopLimitButton.setPressed(true);
                    return true;
                }
                return true;
            case R.id.zoom_bottom_limit:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    host.zoomBottomLimitButton.setPressed(true);
                    return true;
                }
                return true;
            default:
                return true;
        }
    }
}
