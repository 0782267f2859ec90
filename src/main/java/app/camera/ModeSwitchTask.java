/*
 * Runs the final step of a mode switch on the owner's controller. Mode 0 clears switchingMode,
 * then resets and prepares mediaPipeline before switching with true. Any other mode switches with
 * false and leaves the pipeline alone. The static useAlternateSwitch picks switchModeAlternate or
 * switchMode, and flag passes through unchanged.
 */
package app.camera;

public final class ModeSwitchTask implements java.lang.Runnable {
    public final int mode;

    public final int flag;

    public final EncoderCallback owner;

    public ModeSwitchTask(EncoderCallback owner, int flag, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            EncoderCallback task = owner;
            // The pipeline is reset and then prepared before the switch call, so the switch runs
            // against a freshly prepared pipeline.
            task.controller.switchingMode = false;
            task.controller.mediaPipeline.reset();
            task.controller.mediaPipeline.prepare();
            if (CameraController.useAlternateSwitch) {
                CameraController.switchModeAlternate(task.controller,true, flag);
            } else {
                CameraController.switchMode(task.controller,true, flag);
            }
        } else {
            if (CameraController.useAlternateSwitch) {
                CameraController.switchModeAlternate(owner.controller,false, flag);
            } else {
                CameraController.switchMode(owner.controller,false, flag);
            }
        }
    }
}
