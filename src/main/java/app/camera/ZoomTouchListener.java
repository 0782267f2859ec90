/*
 * Drags the zoom/offset point with one finger when touchZoomMode is 0. It writes the shared
 * CameraController.offsetXScale and offsetYScale on a 0 to 2000 scale, with Y inverted. Down
 * records the finger's distance from the current point, move keeps that distance while clamping to
 * the view, and up saves and ends the drag.
 */
package app.camera;

import android.view.MotionEvent;
import android.view.View;

public final class ZoomTouchListener implements View.OnTouchListener {
    public final CameraController owner;
    /**
     * View size is cached at touch-down and used to clamp and scale every later move.
     */
    public float viewWidth, viewHeight;
    public float dragStartX, dragStartY;
    public float touchX, touchY;
    /**
     * The finger's distance from the point's on-screen position, fixed at touch-down.
     */
    public float offsetX, offsetY;

    public ZoomTouchListener(CameraController owner) {
        this.owner = owner;
        this.touchX = 0.0f;
        this.touchY = 0.0f;
        this.dragStartX = 0.0f;
        this.dragStartY = 0.0f;
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        CameraController controller = this.owner;
        // touchZoomMode is compared with equals against a boxed 0. For any other mode, false is
        // returned so the event is not consumed.
        if (!(CameraController.touchZoomMode.equals(0))) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            CameraController.beginZoomDrag(controller);
            this.viewWidth = (float) view.getWidth();
            this.viewHeight = (float) view.getHeight();
            this.touchX = event.getX();
            if (this.touchX < 0.0f) this.touchX = 0.0f;
            if (this.touchX > this.viewWidth) this.touchX = this.viewWidth;
            this.touchY = event.getY();
            if (this.touchY < 0.0f) this.touchY = 0.0f;
            if (this.touchY > this.viewHeight) this.touchY = this.viewHeight;
            // Example: width 1000 and offsetXScale 500 place the point at x=250. A touch at x=300
            // gives offsetX 50 and dragStartX 250.
            this.offsetX = this.touchX - this.viewWidth * ((float) CameraController.offsetXScale / 2000.0f);
            this.offsetY = this.touchY - this.viewHeight * (1.0f - ((float) CameraController.offsetYScale / 2000.0f));
            this.dragStartX = this.touchX - this.offsetX;
            this.dragStartY = this.touchY - this.offsetY;
            controller.touchInProgress = false;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Touch and zoom are saved only while not recording. endZoomDrag always runs.
            if (!controller.isRecording) {
                controller.storage.saveTouchPoint();
                controller.storage.saveZoom();
            }
            controller.endZoomDrag();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Subtracting the offset moves the point with the finger without jumping to it, and
            // the result is then clamped to the view.
            this.touchX = event.getX() - this.offsetX;
            if (this.touchX < 0.0f) this.touchX = 0.0f;
            if (this.touchX > this.viewWidth) this.touchX = this.viewWidth;
            this.touchY = event.getY() - this.offsetY;
            if (this.touchY < 0.0f) this.touchY = 0.0f;
            if (this.touchY > this.viewHeight) this.touchY = this.viewHeight;
            // Y is inverted: touchY 0 gives 2000, and touchY equal to viewHeight gives 0.
            CameraController.offsetYScale = Math.round(((1.0f - (this.touchY / this.viewHeight)) * 2000.0f));
            CameraController.offsetXScale = Math.round(((this.touchX / this.viewWidth) * 2000.0f));
            float dragThreshold = 1.0f;
            // A commit happens only after moving more than 1 px on either axis since the last
            // commit, and then the baseline moves to the current point.
            if (!((Math.abs(this.dragStartX - this.touchX) <= dragThreshold) && (Math.abs(this.dragStartY - this.touchY) <= dragThreshold))) {
                controller.commitZoomDrag();
                this.dragStartX = this.touchX;
                this.dragStartY = this.touchY;
            }
            controller.applyDragZoom();
            controller.refreshZoomState(true);
            controller.updatePending = true;
        }
        // Consumes every action, including unhandled ones, once touchZoomMode is 0.
        return true;
    }
}
