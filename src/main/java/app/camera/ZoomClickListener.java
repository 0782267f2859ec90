/*
 * Handles a tap on a zoom preset. Mode 0 starts a lens switch: it stores pendingZoom, saves the
 * focal length, then posts a ZoomSwitchTask (0 when idle, 1 while recording) and runs task 2 on
 * the shared executor. Any other mode validates a digital zoom value through computeZoomValue and
 * either shows an error toast or applies it. Applying stores currentZoomValue, posts a
 * DispatchRunnable, saves it when not recording and ends with setZoom.
 */
package app.camera;

import android.view.View;
import android.widget.Toast;

import lv.brivirio.mcpro24fps.red.R;

/**
 * Click listener for zoom buttons: mode 0 switches to the lens for the zoom value,
 * any other mode applies the zoom value digitally.
 */
public final class ZoomClickListener implements View.OnClickListener {

    public final CameraController owner;
    /**
     * The preset's zoom factor. The range check below uses it multiplied by ten.
     */
    public final float zoomValue;
    public final int mode;

    public ZoomClickListener(CameraController owner, float zoomValue, int mode) {
        this.mode      = mode;
        this.owner     = owner;
        this.zoomValue = zoomValue;
    }

    @Override
    public void onClick(View v) {
        CameraController controller = this.owner;

        if (mode != 0) {
            // Digital zoom value
            float maxZoom = controller.maxZoom;
            float minZoom = controller.minZoom;
            float zoomStep = CameraController.zoomStep;
            // The computed dial value must fall between minZoomValue and the upper bound before it
            // is applied.
            long maxZoomVal = CameraController.computeZoomValue(maxZoom, minZoom, zoomStep, CameraController.dialRange,
                    CameraController.resolveZoomTag(CameraController.zoomTag), this.zoomValue,
                    CameraController.previewView, controller.frozen);

            // The upper bound is zoomLimit when set (above -1), else dialRange.
            long maxZoomVal2 = CameraController.zoomLimit > -1L ? CameraController.zoomLimit : CameraController.dialRange;

            // For example, zoomValue 2.5 gives 25, which must lie within [minZoom, maxZoom]. All
            // three rejections show the same toast.
            float zoomTimesTen = 10.0f * this.zoomValue;
            if (!(zoomTimesTen >= controller.minZoom && zoomTimesTen <= controller.maxZoom)) {
                controller.showToast(R.string.dcr240905_152558rect_zoom_valuenoi, Toast.LENGTH_SHORT);
            } else if (!(maxZoomVal <= maxZoomVal2)) {
                controller.showToast(R.string.dcr240905_152558rect_zoom_valuenoi, Toast.LENGTH_SHORT);
            } else if (maxZoomVal < CameraController.minZoomValue) {
                controller.showToast(R.string.dcr240905_152558rect_zoom_valuenoi, Toast.LENGTH_SHORT);
            } else {
                // The stored value is set before prepareZoomChange, and the optional applyZoomMode
                // runs only in zoom mode 1.
                CameraController.currentZoomValue = maxZoomVal;
                controller.prepareZoomChange();
                if (CameraController.zoomModeValue == 1) {
                    controller.applyZoomMode();
                }
                // With a null handler the post is skipped. An exception from post is printed and
                // swallowed.
                if (controller.handler != null) {
                    try {
                        controller.handler.post(new DispatchRunnable(0, this));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (!controller.isRecording) {
                    controller.storage.saveZoom();
                }
                controller.setZoom(this.zoomValue);
            }
        } else {
            // Runs even when the switch is then refused below.
            controller.prepareZoomChange();

            // One device model string, compared case-insensitively, refuses the lens switch while
            // recording, and the rest of this branch is skipped.
            if (CameraController.deviceModel.equalsIgnoreCase("d060") && controller.isRecording) {
                controller.showMessage("Cannot switch during recording", Toast.LENGTH_SHORT);
            } else {
                // pendingZoom and the saved focal length are in place before any ZoomSwitchTask
                // runs.
                CameraController.pendingZoom = this.zoomValue;
                controller.storage.saveFocalLength();
                if (!controller.isRecording) {
                    if (controller.handler != null) {
                        try {
                            controller.handler.post(new ZoomSwitchTask(this, 0));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else if (controller.handler != null) {
                    try {
                        controller.handler.post(new ZoomSwitchTask(this, 1));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // Task 2 is skipped once the static executor has been shut down.
                if (!CameraController.executor.isShutdown()) {
                    CameraController.executor.execute(new ZoomSwitchTask(this, 2));
                }
            }
        }

    }
}
