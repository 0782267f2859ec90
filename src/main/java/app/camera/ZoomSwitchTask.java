/*
 * Runs one step of a lens switch for the CameraController behind a ZoomClickListener. Id 0 clears
 * the selection and starts a "selectFocalLength" switch, id 1 clears the selection and raises
 * updatePending, and any other id finishes the zoom change.
 */
package app.camera;

public final class ZoomSwitchTask implements Runnable {
    public final int taskId;
    public final ZoomClickListener owner;

    public ZoomSwitchTask(ZoomClickListener owner, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int taskId = this.taskId;
        ZoomClickListener owner = this.owner;
        switch (taskId) {
            case 0: {
                owner.owner.clearZoomSelection();
                owner.owner.startZoomSwitch(0, "selectFocalLength", false);
                return;
            }
            case 1: {
                owner.owner.clearZoomSelection();
                owner.owner.updatePending = true;
                return;
            }
            default: {
                owner.owner.finishZoomChange();
                return;
            }
        }
    }
}
