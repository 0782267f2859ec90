/*
 * A TimerTask that on each tick moves one static position of CameraController by a fixed step and
 * clamps it. Mode 0 moves focusPosition with firstStep, and any other mode moves zoomPosition with
 * secondStep. When a bound is hit, the task either notifies the controller or stops its own timer.
 * It then refreshes the controller's position and may post a follow-up task to the controller's
 * handler.
 */
package app.camera;

import android.os.Handler;

import java.util.TimerTask;

public final class ProgressTimerTask extends TimerTask {
    /**
     * 0 selects focus with firstTimer and ResetTask; any other value selects zoom with secondTimer
     * and SecondProgressPostTask.
     */
    public final int mode;
    public final CameraController controller;
    /**
     * When true, reaching a bound calls onPositionLimit and leaves the timer to the controller.
     * When false, this task stops its own timer.
     */
    public final boolean notifyOnLimit;
    /**
     * Takes precedence over notifyOnLimit when choosing which post-task mode to send, 0 or 1.
     */
    public final boolean postUpdate;

    public ProgressTimerTask(CameraController cameraController, boolean notifyOnLimit, boolean postUpdate, int mode) {
        this.mode = mode;
        this.controller = cameraController;
        this.notifyOnLimit = notifyOnLimit;
        this.postUpdate = postUpdate;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // The step is added as-is, so a negative firstStep moves toward the lower bound.
                CameraController.focusPosition = CameraController.focusPosition + (long) this.controller.firstStep;
                // Clamp the position; reaching a limit ends the timer or notifies the controller
                boolean limitReached = true;
                // Checks run in this order: upper limit, defaultMaxValue, lower limit, then 0. A limit
                // of -1 is disabled. Landing exactly on a bound counts as reaching it. For
                // example, upper limit 500, position 480 and step 40 gives 500.
                if (CameraController.focusUpperLimit > -1 && CameraController.focusPosition >= CameraController.focusUpperLimit) {
                    CameraController.focusPosition = CameraController.focusUpperLimit;
                } else if (CameraController.focusPosition >= CameraController.defaultMaxValue) {
                    CameraController.focusPosition = CameraController.defaultMaxValue;
                } else if (CameraController.focusLowerLimit > -1 && CameraController.focusPosition <= CameraController.focusLowerLimit) {
                    // For example, lower limit 100, position 120 and step -30 gives 90, which is
                    // clamped to 100.
                    CameraController.focusPosition = CameraController.focusLowerLimit;
                } else if (CameraController.focusPosition <= 0) {
                    CameraController.focusPosition = 0L;
                } else {
                    limitReached = false;
                }
                // With notifyOnLimit false, the timer is stopped, purge removes cancelled tasks
                // from its queue, and the controller's reference to this task is dropped, so no
                // further ticks run.
                if (limitReached) {
                    if (this.notifyOnLimit) {
                        this.controller.onPositionLimit();
                    } else {
                        this.controller.stopFirstTimer();
                        this.controller.firstTimer.purge();
                        this.controller.focusMoveTask = null;
                    }
                }
                // Runs on every tick, including the tick that hit a bound.
                this.controller.updateFirstPosition();
                // The follow-up runs on the controller's handler. A null handler posts nothing,
                // and an exception from post is only logged.
                if (this.postUpdate) {
                    Handler handler = this.controller.handler;
                    if (handler != null) {
                        try {
                            handler.post(new ResetTask(this, 0));
                            return;
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            return;
                        }
                    } else {
                        return;
                    }
                } else if (this.notifyOnLimit) {
                    Handler handler2 = this.controller.handler;
                    if (handler2 != null) {
                        try {
                            handler2.post(new ResetTask(this, 1));
                            return;
                        } catch (Exception exception3) {
                            exception3.printStackTrace();
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            default: {
                // The zoom path mirrors the focus path with the zoom limits, secondStep,
                // secondTimer and zoomMoveTask.
                CameraController.zoomPosition = CameraController.zoomPosition + (long) this.controller.secondStep;
                boolean limitReached = true;
                if (CameraController.zoomUpperLimit > -1 && CameraController.zoomPosition >= CameraController.zoomUpperLimit) {
                    CameraController.zoomPosition = CameraController.zoomUpperLimit;
                } else if (CameraController.zoomPosition >= CameraController.defaultMaxValue) {
                    CameraController.zoomPosition = CameraController.defaultMaxValue;
                } else if (CameraController.zoomLowerLimit > -1 && CameraController.zoomPosition <= CameraController.zoomLowerLimit) {
                    CameraController.zoomPosition = CameraController.zoomLowerLimit;
                } else if (CameraController.zoomPosition <= 0) {
                    CameraController.zoomPosition = 0L;
                } else {
                    limitReached = false;
                }
                if (limitReached) {
                    if (this.notifyOnLimit) {
                        // As with focus, notifying leaves the second timer running for the
                        // controller to handle.
                        this.controller.onPositionLimit();
                    } else {
                        this.controller.stopSecondTimer();
                        this.controller.secondTimer.purge();
                        this.controller.zoomMoveTask = null;
                    }
                }
                // Refreshed on every tick, before any follow-up is posted.
                this.controller.updateSecondPosition();
                if (this.postUpdate) {
                    Handler handler3 = this.controller.handler;
                    if (handler3 != null) {
                        try {
                            // Mode 0 follows postUpdate and mode 1 follows notifyOnLimit, the same
                            // split ResetTask gets for focus.
                            handler3.post(new SecondProgressPostTask(this, 0));
                            return;
                        } catch (Exception exception5) {
                            exception5.printStackTrace();
                            return;
                        }
                    } else {
                        return;
                    }
                } else if (this.notifyOnLimit) {
                    Handler handler4 = this.controller.handler;
                    if (handler4 != null) {
                        try {
                            handler4.post(new SecondProgressPostTask(this, 1));
                            return;
                        } catch (Exception exception7) {
                            exception7.printStackTrace();
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }
}
