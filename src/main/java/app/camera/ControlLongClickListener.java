/*
 * Routes long presses on camera control buttons to the matching action on the shared
 * CameraController, chosen by the pressed view's id.
 */
package app.camera;

import android.view.View;

import lv.brivirio.mcpro24fps.red.R;

public final class ControlLongClickListener implements View.OnLongClickListener {
    public final CameraController host;

    // Longclick listener for Controls.
    public ControlLongClickListener(CameraController host) {
        this.host = host;
    }

    /**
     * Controls long click action.
     *
     * @param button - Clicked View
     * @return boolean - always true
     */
    @Override
    public final boolean onLongClick(View button) {
        // Every branch returns true, so each long press is consumed and the view's normal click
        // does not follow; the ISO buttons and unknown ids are consumed with no action.
        switch (button.getId()) {
            case R.id.iso_up:
            case R.id.iso_down:
                return true;
            case R.id.video:
                host.onVideoLongClick();
                return true;
            // Both screen LUT buttons share one handler.
            case R.id.set_screen_lut:
            case R.id.set_screen_lut2:
                CameraController.onScreenLutLongClick(host);
                return true;
            case R.id.focus_manual:
                CameraController.onFocusManualLongClick(host);
                return true;
            case R.id.focus_zoom:
                // The extra true is passed straight through to the zoom handler.
                CameraController.onFocusZoomLongClick(host,true);
                return true;
            default:
                return true;
        }
    }
}
