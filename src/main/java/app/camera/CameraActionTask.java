/*
 * Runs one step of a wheel-driven zoom drag on the CameraController that is reached through the
 * owning WheelScrollListener. taskId picks the step.
 */
package app.camera;

/**
 * Tasks for the zoom wheel: 0 applies the dragged zoom, 1 begins a drag,
 * any other id ends the zoom session.
 */
public final class CameraActionTask implements Runnable {
    public final int taskId;
    public final WheelScrollListener owner;

    public CameraActionTask(WheelScrollListener owner, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int taskId = this.taskId;
        WheelScrollListener owner = this.owner;
        CameraController controller;

        // Id 0 refreshes the zoom state, raises updatePending and then commits the drag. Id 1
        // begins a drag, and every other id ends it.
        if (taskId == 0) {
            controller = owner.owner;
            controller.refreshZoomState(true);
            owner.owner.updatePending = true;
            owner.owner.commitZoomDrag();
            return;
        } else if (taskId != 1) {
            controller = owner.owner;
            controller.finishZoomSession();
            owner.owner.endZoomDrag();
            return;
        } else {
            controller = owner.owner;
            CameraController.beginZoomDrag(controller);
            // Copies the shared static X/Y scales into the listener right after beginZoomDrag.
            // computeWheelOffset takes the Y scale first and the X scale second.
            owner.currentValue = CameraController.offsetXScale;
            owner.startValue = CameraController.offsetYScale;
            owner.offset = CameraController.computeWheelOffset(CameraController.offsetYScale, CameraController.offsetXScale);
            // Clears touchInProgress before resetDragState, the same as a touch-down in
            // ZoomTouchListener.
            controller.touchInProgress = false;
            controller.resetDragState();
            return;
        }
    }
}
